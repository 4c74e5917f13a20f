/*
 * Gates paid features on the remaining credit count and on day numbers, and starts VIP or credit
 * purchases. calculateDaysSinceEpoch turns a date into a day count, and CacheUtils keeps those
 * counts as ints under string keys. dayLastBeforeToday uses that stored count to run an action at
 * most once per day for each key. buyVipAndNeedLogin sends users without a token to the login
 * sheet, and otherwise logs an analytics event and hands a BuyVip intent to appViewModel.
 */
package com.garvovel.plantphoto.ext

import android.app.Activity
import androidx.core.os.bundleOf
import com.elnorio.baseinfo.base.ApiConfig
import com.garvovel.google.bean.ProductGlobalBean
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.app.AppIntent
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.route.BottomSheet
import com.lorvalio.basecommon.utils.CacheUtils
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

internal fun needShowVipRecommendOrCredits(
    showVipRecommend: () -> Unit,
    showCredits: () -> Unit,
): Boolean {
    // The gate triggers only when no credits remain and today's day number is not later than the
    // one stored under FREE_TIME_BY_DAY_LAST_TIME. Returning true means exactly one callback ran;
    // false means neither did.
    if (ApiConfig.getInstance().accountInfo.times < 1 &&
        calculateDaysSinceEpoch(
            LocalDateTime.now(),
        ) <= CacheUtils.getInstance()
            .getInt("FREE_TIME_BY_DAY_LAST_TIME")
    ) {
        if (!ApiConfig.getInstance().isVip) {
            showVipRecommend()
        } else {
            showCredits()
        }
        return true
    }
    return false
}

internal fun needConsumeCredits() =
    ApiConfig.getInstance().accountInfo.times > 0

fun calculateDaysSinceEpoch(localDateTime: LocalDateTime): Long {
    val localDate = localDateTime.toLocalDate()
    // Counts from 0001-01-01, not the Unix epoch, and ignores the time of day, so 0001-01-02 at
    // any hour gives 1.
    return ChronoUnit.DAYS.between(LocalDate.of(1, 1, 1), localDate)
}

fun dayLastBeforeToday(
    cacheKey: String,
    isNotToDo: () -> Unit = {},
    needToDo: () -> Unit,
) {
    val currentDate = calculateDaysSinceEpoch(LocalDateTime.now())
    val lastTimeDate = CacheUtils.getInstance().getInt(cacheKey)
    // 当前日期大于记录日期 进行判断
    if (currentDate > lastTimeDate) {
        needToDo()
        // The day is stored only after needToDo returns, so if needToDo throws, the action runs
        // again on the next call.
        CacheUtils.getInstance().put(cacheKey, currentDate)
    } else {
        isNotToDo()
    }
}

fun buyVipAndNeedLogin(
    activity: Activity,
    productEntity: ProductGlobalBean,
    onNavigate: (String) -> Unit,
    analyticsValue: String,
    isCredits: Boolean = false,
) {
    // An empty token means the user is not logged in, so only the login sheet opens and no
    // purchase starts.
    if (appViewModel.uiState.value.accountInfo.value.token.isEmpty()) {
        onNavigate(BottomSheet.LoginSheet.route)
        return
    } else if (isCredits || appViewModel.uiState.value.accountInfo
            .value.vipType.isEmpty() || "NORMAL" == appViewModel.uiState.value.accountInfo.value.vipType
    ) {
        // Credit purchases always proceed. A VIP purchase proceeds only when vipType is empty or
        // "NORMAL"; any other vipType makes the call do nothing. The bundle key is "click" for
        // credits and "fromm" for VIP.
        analyticsFirebaseLog(
            MainActivity.firebaseAnalytics,
            if (isCredits) "an_vip_jifen_click" else "an_vip_vip_click",
            bundleOf(if (isCredits) "click" to analyticsValue else "fromm" to analyticsValue),
        )
        appViewModel.sendUiIntent(AppIntent.BuyVip(activity, productEntity, analyticsValue, isCredits))
    }
}
