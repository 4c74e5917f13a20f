/*
 * Exposes the search detail screen's route as a constant for navigation callers.
 */
package com.garvovel.plantphoto.ui.navigation

import com.garvovel.plantphoto.route.Screen

object PlantPhotoDestinations {
    val SEARCH_DETAIL_SCREEN = Screen.SearchDetailScreen.route
}
