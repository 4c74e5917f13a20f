package com.garvovel.google.bean;

/**
 * Purchase verification reply: resultCode SUCCESS, PROCESS (still checking) or another value with resultMsg.
 */
public class OrderCheckBean {
    private String resultCode;
    private String resultMsg;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
