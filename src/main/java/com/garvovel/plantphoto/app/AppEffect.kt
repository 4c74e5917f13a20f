/*
 * One-time UI effects sent by the app layer: a dialog with text, or a purchase success.
 */
package com.garvovel.plantphoto.app

import com.lorvalio.base.composecommon.mvi.base.IUiEffect

interface AppEffect : IUiEffect {
    data class ShowDialog(val str: String) : AppEffect
    object BuySuccess : AppEffect
}
