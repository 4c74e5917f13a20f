/*
 * Mutable static values shared by every screen and read or written directly, so they reset only
 * when the process restarts.
 */
package com.garvovel.plantphoto.common;

/** Process-wide flags shared between screens. */
public class AppConstants {
    /**
     * Starts empty; the setter below and any direct assignment replace it.
     */
    public static String analyticsVipFromValue = "";
    public static String notificationTodoId = "";
    public static boolean isFirstOpenToVip = true;
    public static boolean reviewConfigIsYes;
    public static boolean questionFirstOpen = true;
    public static boolean formHealthDiary;
    public static long lastCameraTimeMills;

    public static void setAnalyticsVipFromValue(String value) {
        analyticsVipFromValue = value;
    }
}
