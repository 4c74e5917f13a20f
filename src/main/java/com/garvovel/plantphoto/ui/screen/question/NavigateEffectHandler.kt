/*
 * Forwards a navigation effect's route string to onNavigate and ignores every other kind of
 * effect.
 */
package com.garvovel.plantphoto.ui.screen.question

import com.lorvalio.base.composecommon.mvi.common.NormalEffect

class NavigateEffectHandler(
    private val onNavigate: (String) -> Unit,
) {
    suspend operator fun invoke(effect: NormalEffect) {
        if (effect is NormalEffect.Navigate) {
            onNavigate(effect.str)
        }
    }
}
