/*
 * Click callback that just forwards to the supplied cancel action.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

class CancelClickHandler(
    private val onCancelClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onCancelClick.invoke()
    }
}
