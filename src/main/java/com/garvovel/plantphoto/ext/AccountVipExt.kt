/*
 * Lets account info call isVip() on itself by passing itself to isVip.
 */
package com.garvovel.plantphoto.ext

import com.elnorio.baseinfo.bean.AccountInfo

fun AccountInfo.isVip(): Boolean = isVip(this)
