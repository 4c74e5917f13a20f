/*
 * States of a single load: Idle, Loading and Success are singletons, while Error carries a
 * message.
 */
package com.lorvalio.base.composecommon.mvi.common

import androidx.compose.runtime.Stable

@Stable
sealed class LoadUiState {
    @Stable
    data object Idle : LoadUiState()

    @Stable
    data object Loading : LoadUiState()

    @Stable
    data object Success : LoadUiState()

    @Stable
    data class Error(val msg:String): LoadUiState()
}
