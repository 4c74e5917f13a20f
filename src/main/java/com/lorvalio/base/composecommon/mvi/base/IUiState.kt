/*
 * Marker type bounding the state held by the base view model.
 */
package com.lorvalio.base.composecommon.mvi.base

interface IUiState {
    //目前只是标识
}
