/*
 * Handles one-off UI effects. A NavigateAndData effect hides the keyboard, saves its data on the
 * current back stack entry, then passes its string to onNavigate; every other effect is ignored.
 */
package com.garvovel.plantphoto.ui.screen.search

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.data.entity.SearchPlantDetailEntity
import com.lorvalio.base.composecommon.mvi.common.NormalEffect

/**
 * 普通 Effect 处理
 * */
internal class NormalEffectHandler(
    val keyboardController: SoftwareKeyboardController?,
    val navController: NavHostController,
    val onNavigate: (String) -> Unit,
) {
    suspend fun handle(effect: NormalEffect) {
        when (effect) {
            is NormalEffect.NavigateAndData<*> -> {
                // The cast below throws unless data is a SearchPlantDetailEntity. Nothing is saved
                // when there is no current entry. Saving runs before onNavigate, so the value is
                // already stored when navigation starts.
                keyboardController?.hide()
                //  data 数据传递到 详情页
                navController.currentBackStackEntry?.savedStateHandle?.set(
                    key = "SEARCH_DETAIL_PLANT_ENTITY",
                    value = effect.data as SearchPlantDetailEntity
                )
                //  跳转
                onNavigate(effect.str)
            }

            else -> {}
        }
    }
}
