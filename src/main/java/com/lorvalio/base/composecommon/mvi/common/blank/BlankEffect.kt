/*
 * Empty sealed effect type implementing IUiEffect, declaring no variants.
 */
package com.lorvalio.base.composecommon.mvi.common.blank

import com.lorvalio.base.composecommon.mvi.base.IUiEffect

sealed class BlankEffect : IUiEffect {

}
