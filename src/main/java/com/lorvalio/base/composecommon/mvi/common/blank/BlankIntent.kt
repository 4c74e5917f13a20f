/*
 * Empty sealed intent type implementing IUiIntent, declaring no variants.
 */
package com.lorvalio.base.composecommon.mvi.common.blank

import com.lorvalio.base.composecommon.mvi.base.IUiIntent

sealed class BlankIntent : IUiIntent {

}
