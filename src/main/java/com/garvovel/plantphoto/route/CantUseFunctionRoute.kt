/*
 * Shows CantUseFunctionDialog in one of three modes and maps its button to one navigation step per
 * mode, while closing the dialog navigates up.
 */
package com.garvovel.plantphoto.route

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elnorio.baseinfo.base.ApiConfig
import com.garvovel.plantphoto.ui.dialog.CantUseFunctionDialog

@Composable
fun CantUseFunctionRoute(controller: NavHostController, navBackStackEntry: NavBackStackEntry) {
    val closeDialog: () -> Unit = remember(controller) {
        { controller.navigateUp() }
    }

    // IS_CAN_UNLOCK set to true wins over the VIP check; missing arguments count as false, so a
    // VIP gets TIMES_LIMIT and everyone else gets NON_VIP.
    val mForm = if (navBackStackEntry.arguments?.getBoolean("IS_CAN_UNLOCK") == true) {
        "CAN_UNLOCK"
    } else {
        if (ApiConfig.getInstance().isVip) {
            "TIMES_LIMIT"
        } else {
            "NON_VIP"
        }
    }


    // The mode comes in from the dialog, so the remember keys only cover the controller and the
    // entry, and an unknown mode does nothing. For example, with IS_FREE_TIMES_CONSUME true,
    // CAN_UNLOCK navigates to LoadingViewScreen.route + "/true/false".
    val onButtonClick: (String) -> Unit = remember(controller, navBackStackEntry) {
        { vipForm: String ->
            when (vipForm) {
                "NON_VIP" -> {
                    controller.navigate(Screen.VipScreen.route)
                }

                "TIMES_LIMIT" -> {
                    controller.navigateUp()
                }

                "CAN_UNLOCK" -> {
                    controller.navigate(
                        Screen.LoadingViewScreen.route +
                                "/${navBackStackEntry.arguments?.getBoolean("IS_FREE_TIMES_CONSUME") == true}" +
                                "/false"
                    )
                }
            }
        }
    }

    CantUseFunctionDialog(closeDialog, onButtonClick, mForm)
}
