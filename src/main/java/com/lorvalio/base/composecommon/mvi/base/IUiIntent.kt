/*
 * Marker type for the user actions a view model handles.
 */
package com.lorvalio.base.composecommon.mvi.base

interface IUiIntent {
}
