/*
 * Outcome callbacks for an order check: success, error or timeout.
 */
package com.garvovel.google.interfaces;

public interface OrderCheckInterfaces {
    void orderSuccess();

    void orderError(String mag);

    void orderTimeOut();
}
