/*
 * Login reply fields. isNew arrives as text, not a boolean, so callers must compare its string
 * value.
 */
package com.elnorio.baseinfo.bean;

public class LoginBean {
    private String token;
    private String accountId;
    private String isNew;

    public String getToken() { return token; }
    public String getAccountId() { return accountId; }
    public String isNew() { return isNew; }
}
