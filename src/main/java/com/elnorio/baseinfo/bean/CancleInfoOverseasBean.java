/*
 * Holds account-cancellation state as Gson reads it from the reply. cancelStatus is empty when the
 * JSON omits it, and the other two fields stay null.
 */
package com.elnorio.baseinfo.bean;

public class CancleInfoOverseasBean {
    private String cancelStatus = "";
    private String vipStatus;
    private String thirdAccountStatus;

    public String getCancelStatus() { return cancelStatus; }
    public String getVipStatus() { return vipStatus; }
    public String getThirdAccountStatus() { return thirdAccountStatus; }
}
