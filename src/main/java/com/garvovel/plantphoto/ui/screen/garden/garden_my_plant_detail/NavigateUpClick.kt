/*
 * Wraps the navigate-up callback as a click handler that just calls it.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail

private class NavigateUpClick(
    private val onNavigateUp: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onNavigateUp()
    }
}
