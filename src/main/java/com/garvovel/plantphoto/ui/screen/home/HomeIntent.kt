/*
 * Sealed base type for home-screen intents; HomeViewModel's handleIntent ignores every intent.
 */
package com.garvovel.plantphoto.ui.screen.home

import com.lorvalio.base.composecommon.mvi.base.IUiIntent

sealed class HomeIntent : IUiIntent
