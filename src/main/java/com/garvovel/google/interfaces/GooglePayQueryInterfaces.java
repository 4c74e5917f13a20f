/*
 * Receives either an error message or the purchases a query found.
 */
package com.garvovel.google.interfaces;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface GooglePayQueryInterfaces {
    void error(String mag);

    void queryCheckOrder(List<Purchase> list);

}
