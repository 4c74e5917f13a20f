/*
 * A read-only user profile. The getters return fields exactly as Gson filled them, so any field
 * absent from the reply stays null. times is the exception and stays 0, and so is vipGroupInfos,
 * which keeps its initial empty list.
 */
package com.elnorio.baseinfo.bean;

import java.util.ArrayList;

public class UserInfoBean {
    private String dataId;
    private String headImg;
    private String mobile;
    private String nickname;
    private String vipExpireTime;
    /**
     * Because times is primitive, a missing value reads as 0 rather than null.
     */
    private int times;
    private String email;
    private String remainTimeSeconds;
    private String wordage;
    private String vipExpireDays;
    private String wechatNickname;
    private String facebookUserEmail;
    private String googleUserEmail;
    private String realnameStatus;
    private String freeFlag;
    private String firstPriceFlag;
    private String subscriptionType;
    /**
     * Starting with an empty list means getVipGroupInfos gives an empty list when the reply omits
     * the key. An explicit JSON null would still set the field to null.
     */
    private ArrayList<VipGroupInfos> vipGroupInfos = new ArrayList<>();

    public String getDataId() { return dataId; }
    public String getHeadImg() { return headImg; }
    public String getMobile() { return mobile; }
    public String getNickname() { return nickname; }
    public String getVipExpireTime() { return vipExpireTime; }
    public int getTimes() { return times; }
    public String getEmail() { return email; }
    public String getRemainTimeSeconds() { return remainTimeSeconds; }
    public String getWordage() { return wordage; }
    public String getVipExpireDays() { return vipExpireDays; }
    public String getWechatNickname() { return wechatNickname; }
    public String getFacebookUserEmail() { return facebookUserEmail; }
    public String getGoogleUserEmail() { return googleUserEmail; }
    public String getRealnameStatus() { return realnameStatus; }
    public String getFreeFlag() { return freeFlag; }
    public String getFirstPriceFlag() { return firstPriceFlag; }
    public String getSubscriptionType() { return subscriptionType; }
    public ArrayList<VipGroupInfos> getVipGroupInfos() { return vipGroupInfos; }

    /**
     * One profile can carry several entries. Each entry pairs a group type with the VIP type and
     * the auto-pay setting held in that group, all kept as strings.
     */
    public static class VipGroupInfos {
        private String groupType;
        private String vipType;
        private String autoPay;

        public String getGroupType() { return groupType; }
        public String getVipType() { return vipType; }
        public String getAutoPay() { return autoPay; }
    }
}
