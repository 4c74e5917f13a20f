/*
 * Holds one string bind flag behind a plain getter and setter.
 */
package com.garvovel.google.bean;

public class BindIndexBean {
    private String bindFlag ;

    public String getBindFlag() {
        return bindFlag;
    }

    public void setBindFlag(String bindFlag) {
        this.bindFlag = bindFlag;
    }
}
