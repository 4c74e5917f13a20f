package com.lorvalio.base.composecommon.mvi.common.blank

import com.lorvalio.base.composecommon.mvi.base.IUiState

/**
 * 描述　: 占位State，不发挥实际作用
 */
class BlankState : IUiState {

}
