/*
 * A saved plant, parcelable so it can be put in intents and bundles; every text field defaults to
 * empty except status and timeUnit, which may be null.
 */
package com.garvovel.plantphoto.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MyPlantEntity(
    val plantId: String = "",
    val identifyId: String = "",
    val nickname: String = "",
    val title: String = "",
    val originalImage: String = "",
    val status: String? = null,
    val createTime: String = "",
    val timeUnit: String? = null
) : Parcelable
