/*
 * Four empty marker classes; subscribers tell these events apart only by class, and none of them
 * carries data.
 */
package com.elnorio.baseinfo.bean;

/**
 * EventBus events about the account.
 */
public class EventBean {
    public static class LoginSuccessBean {}
    public static class RefreshAccountIdBean {}
    public static class RefreshUserInfoBean {}
    public static class OutLoginBean {}
}
