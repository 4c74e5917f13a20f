/*
 * Fully qualified so the call reaches the library isVip, not itself.
 */
package com.garvovel.plantphoto.ext

import com.elnorio.baseinfo.bean.AccountInfo

fun isVip(accountInfo: AccountInfo): Boolean = com.lorvalio.basecommon.ext.isVip(accountInfo)
