/*
 * The token decides login state in ApiConfig, and vipType decides VIP state. saveInfo writes every
 * field as Gson JSON under ACCOUNT_INFO, and ApiConfig reads that back when it is first built.
 */
package com.elnorio.baseinfo.bean;

import com.elnorio.baseinfo.utils.BnSPUtils;
import com.google.gson.Gson;

/**
 * The signed-in (or device) account as the app holds it in memory; saveInfo stores it for the next start.
 */
public class AccountInfo {
    public String token = "";
    public String accountId = "";
    public String dataid = "";
    public String mAvatar;
    public String mMobile;
    public String mNickName;
    public String mVipExpireTime;
    public String email;
    public String wechatNickname;
    public String facebookUserEmail;
    public String googleUserEmail;
    public String realnameStatus;
    public String freeFlag;
    public String firstPriceFlag;
    public String subscriptionType;
    public String vipType = "";
    public String autoPay;
    public String remainTimeSeconds;
    public String wordage;
    public String vipExpireDays;
    public int times;
    public boolean isNew;

    public boolean isVip() {
        // An empty vipType and the value NORMAL both mean not VIP; any other non-empty type counts
        // as VIP.
        return !vipType.isEmpty() && !"NORMAL".equals(vipType);
    }

    public void saveInfo() {
        BnSPUtils.getInstance().put("ACCOUNT_INFO", new Gson().toJson(this));
    }
}
