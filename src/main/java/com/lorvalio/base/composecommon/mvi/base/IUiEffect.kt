package com.lorvalio.base.composecommon.mvi.base

/**
 * Just for Activity/Fragment Scope Events something like that;
 * Example： Toast、navigation、dialog
 */
interface IUiEffect {
}
