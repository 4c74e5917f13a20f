/*
 * Declares no methods, so implementers have nothing to provide.
 */
package com.garvovel.google.interfaces;

public interface QueryPurchasesAsyncInterfaces {
}
