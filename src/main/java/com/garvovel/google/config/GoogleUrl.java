package com.garvovel.google.config;

/**
 * Endpoint paths only; each value starts with "/" and has no host.
 */
public class GoogleUrl {
    //获取 问题 地址
    public static final String feedbackQuestion = "/app/feedback/getSupportCenter";
}
