package com.elnorio.baseinfo.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * Key-value store of the API layer (account id, token, saved account info, cancel URL).
 */
public class BnSPUtils {
    private static final BnSPUtils INSTANCE = new BnSPUtils();

    public static BnSPUtils getInstance() { return INSTANCE; }

    public void put(String key, String value) { SPUtils.getInstance("bn_sp").put(key, value); }

    public String getString(String key) { return SPUtils.getInstance("bn_sp").getString(key); }
}
