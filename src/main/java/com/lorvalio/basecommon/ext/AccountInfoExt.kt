/*
 * VIP check from vipType and login gates choosing between two callbacks.
 */
package com.lorvalio.basecommon.ext

import com.elnorio.baseinfo.bean.AccountInfo

fun isVip(accountInfo: AccountInfo): Boolean {
    // Empty type means not VIP; any other non-NORMAL value counts as VIP.
    return if (accountInfo.vipType.isEmpty()) {
        false
    } else {
        "NORMAL" != accountInfo.vipType
    }
}

fun needLogin(
    accountInfo: AccountInfo,
    isNotLoginToDo: () -> Unit = {},
    isLoginToDo: () -> Unit,
) {
    // A null or empty token counts as logged out.
    if (accountInfo.token.isNullOrEmpty()) {
        isNotLoginToDo()
    } else {
        isLoginToDo()
    }
}

fun needLogin(
    isLogin: Boolean,
    isNotLoginToDo: () -> Unit = {},
    isLoginToDo: () -> Unit,
) {
    if (!isLogin) {
        isNotLoginToDo()
    } else {
        isLoginToDo()
    }
}
