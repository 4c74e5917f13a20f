/*
 * Groups a title fragment and care type with several to-do ids.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list

data class NotificationEntity(
    val titlePart: String,
    val careType: String,
    val todoIdList: List<String>
)
