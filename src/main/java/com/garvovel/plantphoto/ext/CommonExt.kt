/*
 * Debounces clicks and back navigation with shared top-level timestamps, and checks cached flags
 * to decide whether a review screen or dialog may show. The timestamps are global, so one accepted
 * click blocks every noRepeatClick caller for 1.5 seconds.
 */
package com.garvovel.plantphoto.ext

import com.lorvalio.basecommon.utils.CacheUtils

var lastClickTimeMillis = 0L
var lastNavigateUpTimeMillis = 0L

fun noRepeatClick(onClick: () -> Unit) {
    if (System.currentTimeMillis() - lastClickTimeMillis > 1500) {
        onClick()
        // The time is recorded after onClick, so if onClick throws the next click is not blocked.
        lastClickTimeMillis = System.currentTimeMillis()
    }
}

fun noRepeatNavigateUp(onNavigateUp: () -> Unit) {
    if (System.currentTimeMillis() - lastNavigateUpTimeMillis > 200) {
        // The time is recorded before onNavigateUp runs, so a nested call from inside the callback
        // is rejected.
        lastNavigateUpTimeMillis = System.currentTimeMillis()
        onNavigateUp()
    }
}

/**
 * Needs all three: no opt-out flag, fewer than 3 counted shows, and more than 24 hours since the
 * last screen show.
 */
fun isNeedReviewScreenShow() =
    !CacheUtils.instance.getBoolean("REVIEW_SHOW_NOT_AGAIN") &&
            CacheUtils.instance.getInt("REVIEW_SCREEN_SHOW_TIME") < 3 &&
            System.currentTimeMillis() -
            CacheUtils.instance.getLong("REVIEW_SHOW_SCREEN_LAST_TIME_MILLIS") > 1000 * 60 * 60 * 24

fun isNeedReviewDialogShow() =
    !CacheUtils.instance.getBoolean("REVIEW_SHOW_NOT_AGAIN") &&
            CacheUtils.instance.getInt("REVIEW_SCREEN_SHOW_TIME") < 3 &&
            System.currentTimeMillis() -
            CacheUtils.instance.getLong("REVIEW_SHOW_DIALOG_LAST_TIME_MILLIS") > 1000 * 60 * 60 * 24
