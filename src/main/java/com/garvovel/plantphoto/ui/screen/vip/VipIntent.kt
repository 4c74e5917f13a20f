/*
 * Sealed base type that the VIP screen's intents extend; the view model takes it as its intent
 * type.
 */
package com.garvovel.plantphoto.ui.screen.vip

import com.lorvalio.base.composecommon.mvi.base.IUiIntent

sealed class VipIntent : IUiIntent
