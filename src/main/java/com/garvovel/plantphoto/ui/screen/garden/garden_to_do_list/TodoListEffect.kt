/*
 * Sealed set of one-off UI effects for the to-do list, so a when over them can cover every case;
 * most of them carry data.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list

import com.lorvalio.base.composecommon.mvi.base.IUiEffect
import java.time.LocalTime

sealed class TodoListEffect: IUiEffect {
    data class CompleteToDoSuccess(val isNotificationList: Boolean=false): TodoListEffect()

    data class TodoListAmountChange(val amount: Int): TodoListEffect()

    data class ShowNotificationSheet(val list: List<NotificationEntity>, val notificationTime: LocalTime): TodoListEffect()

    data object LaterToDoSuccess: TodoListEffect()
}
