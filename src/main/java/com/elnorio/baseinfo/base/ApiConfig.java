/*
 * Builds one shared instance on the first getInstance call and restores the account from the JSON
 * stored under ACCOUNT_INFO. isLogin and isVip read that in-memory account. cleanAccount replaces
 * it and blanks the stored keys, so a restart also finds no account.
 */
package com.elnorio.baseinfo.base;

import android.content.Context;

import com.elnorio.baseinfo.bean.AccountInfo;
import com.elnorio.baseinfo.bean.BnConfigBean;
import com.elnorio.baseinfo.utils.BnSPUtils;
import com.elnorio.baseinfo.utils.TextUtils;
import com.google.gson.Gson;

/**
 * Process-wide API state: the settings (bnConfigBean), the account (restored from the last saveInfo) and the app context.
 */
public class ApiConfig {
    private static ApiConfig instance;
    public BnConfigBean bnConfigBean = new BnConfigBean();
    public AccountInfo accountInfo;
    public Context context;

    private ApiConfig() {
        String saved = BnSPUtils.getInstance().getString("ACCOUNT_INFO");
        // An empty or missing saved string gives a fresh AccountInfo whose token is empty, so
        // isLogin stays false until a login fills it.
        accountInfo = TextUtils.isEmpty(saved) ? new AccountInfo() : new Gson().fromJson(saved, AccountInfo.class);
    }

    public static synchronized ApiConfig getInstance() {
        if (instance == null) instance = new ApiConfig();
        return instance;
    }

    public boolean isTestUrl() {
        // The test is a case-sensitive substring match, so an empty baseUrl gives false and an
        // upper-case TEST would not match.
        return bnConfigBean.baseUrl.contains("test");
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(accountInfo.token);
    }

    public boolean isVip() {
        return accountInfo.isVip();
    }

    public void cleanAccount() {
        accountInfo = new AccountInfo();
        BnSPUtils.getInstance().put("TOKEN", "");
        BnSPUtils.getInstance().put("ACCOUNT_ID", "");
        BnSPUtils.getInstance().put("ACCOUNT_INFO", "");
    }
}
