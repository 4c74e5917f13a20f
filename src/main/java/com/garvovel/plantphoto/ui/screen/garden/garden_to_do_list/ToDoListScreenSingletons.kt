/*
 * Keeps one shared composable lambda that draws the filled Add icon, so every caller reuses the
 * same instance.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val addIcon: @Composable (() -> Unit) = {
    Icon(Icons.Filled.Add, contentDescription = "")
}
