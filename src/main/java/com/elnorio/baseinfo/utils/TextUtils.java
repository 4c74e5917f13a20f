/*
 * Null-safe emptiness check: null or zero length counts as empty, while a string of spaces does
 * not.
 */
package com.elnorio.baseinfo.utils;

public class TextUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
