/*
 * Pixel helpers that use the system resources' display metrics rather than those of a particular
 * window.
 */
package com.elnorio.baseinfo.utils;

import android.content.res.Resources;

public class DisplayUtils {
    public static int getWidthPx() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
