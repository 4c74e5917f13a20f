package com.elnorio.baseinfo.utils;

import android.os.SystemClock;

public class UtilsClick {
    private static long lastClick;

    /** True when this click may go through: none went through in the last 500 ms. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < 500) return false;
        lastClick = now;
        return true;
    }
}
