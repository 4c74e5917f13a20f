/*
 * Lists shared one-off UI effects under IUiEffect: toast text, navigation with optional typed
 * data, navigating up, and showing a dialog.
 */
package com.lorvalio.base.composecommon.mvi.common

import com.lorvalio.base.composecommon.mvi.base.IUiEffect

/**
 * 描述　: 常规Effect
 */
sealed class NormalEffect : IUiEffect {
    /**
     * 吐司
     */
    data class ToastShow(val str: String) : NormalEffect()
    /**
     * str defaults to empty, so Navigate() needs no argument.
     */
    data class Navigate(val str: String = "") : NormalEffect()
    data class NavigateAndData<T>(
        val str: String = "",
        val data: T,
    ) : NormalEffect()
    data object NavigateUp : NormalEffect()
    data class ShowDialog(val str: String = "") : NormalEffect()
}
