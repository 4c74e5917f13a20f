/*
 * Plain holder for three strings (a pre-cancel time, an apply time and a mobile number), each read
 * and written through an unchecked getter and setter, with the fields declared after their
 * accessors.
 */
package com.garvovel.google.bean;

public class CancelUserBean {
    public String getPreCancelTime() {
        return preCancelTime;
    }

    public void setPreCancelTime(String preCancelTime) {
        this.preCancelTime = preCancelTime;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private String preCancelTime;

    private String applyTime;

    private String mobile;

}
