package com.garvovel.google.bean;

/**
 * Public-IP look-up reply; query is the caller's address.
 */
public class IpConfigBean {
    private String query;

    public String getQuery() {
        return query;
    }
}
