/*
 * Abstract RequestCallback that adds no members; subclasses still implement success and onError.
 */
package com.elnorio.baseinfo.ext;

import com.elnorio.baseinfo.interfaces.RequestCallback;

public abstract class RequestCallbackByMyLogin implements RequestCallback {
}
