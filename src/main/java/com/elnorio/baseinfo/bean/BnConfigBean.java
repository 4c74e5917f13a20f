package com.elnorio.baseinfo.bean;

/**
 * App settings the API layer reads (filled at app start): backend address, AES keys, app and device identity, look.
 */
public class BnConfigBean {
    public String baseUrl = "";
    public String bodyKey = "";
    public String headerKey = "";
    public String ossEndpoint = "";
    public String ipLookupUrl = "";
    public String language = "en";
    public String appName = "";
    public String showAppName = "";
    public String packageName = "";
    public String versionName = "";
    public String channel = "";
    public String uuid = "";
    public String overSeaFlag = "YES";
    public String albumBtnStr = "";
    public int albumColor;
    public boolean isBlack;
}
