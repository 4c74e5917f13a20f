/*
 * A no-argument callback that, when invoked, passes its stored to-do entity to the given click
 * handler.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list

import com.garvovel.plantphoto.data.entity.ToDoListEntity

internal class ItemClickAction(
    private val onItemClick: (ToDoListEntity) -> Unit,
    private val toDoListEntity: ToDoListEntity
) : () -> Unit {
    override fun invoke() {
        onItemClick(toDoListEntity)
    }
}
