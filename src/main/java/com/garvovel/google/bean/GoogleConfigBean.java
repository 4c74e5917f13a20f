/*
 * Carries three public mutable fields set by the constructor; OpenActivityConfig reads isblack to
 * pick Black or White screens.
 */
package com.garvovel.google.bean;

public class GoogleConfigBean {
    public boolean isblack;
    public String packageName;
    public String serverClientId;

    public GoogleConfigBean(boolean isblack, String packageName, String serverClientId) {
        this.isblack = isblack;
        this.packageName = packageName;
        this.serverClientId = serverClientId;
    }
}
