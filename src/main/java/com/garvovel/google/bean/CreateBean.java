package com.garvovel.google.bean;

/**
 * Order creation reply: status SUCCESS, DEALING (an earlier order is still open) or another value with content as the reason.
 */
public class CreateBean {
    private String status;
    private String orderId;
    private String content;

    public String getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getContent() {
        return content;
    }
}
