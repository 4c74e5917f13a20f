/*
 * Each create builds a new client and Retrofit through ApiManager.retrofit, using this object's
 * timeouts and the base URL read at that moment. Nothing is cached, and the interceptor,
 * converters and main-thread callbacks match ApiManager.
 */
package com.elnorio.baseinfo.request;

import com.elnorio.baseinfo.base.ApiConfig;

/**
 * ApiManager with the caller's read / write / connect timeouts (seconds), for long uploads.
 */
public class ApiManager2 {
    private final int readTime, writeTime, connectTime;

    private ApiManager2(int readTime, int writeTime, int connectTime) {
        this.readTime = readTime;
        this.writeTime = writeTime;
        this.connectTime = connectTime;
    }

    /**
     * Returns a new object on every call.
     */
    public static ApiManager2 getInstance(int readTime, int writeTime, int connectTime) {
        return new ApiManager2(readTime, writeTime, connectTime);
    }

    public <S> S create(Class<S> service) {
        return ApiManager.retrofit(ApiConfig.getInstance().bnConfigBean.baseUrl, readTime, writeTime, connectTime).create(service);
    }
}
