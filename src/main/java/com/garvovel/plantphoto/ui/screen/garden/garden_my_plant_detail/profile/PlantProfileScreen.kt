/*
 * Shows a plant profile from the shared detail view model, requesting the identify record only
 * when its state holds none yet.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.PlantDetailIntent
import com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.PlantDetailViewModel
import com.garvovel.plantphoto.ui.screen.identify.plant.IdentifyDetailPlantColumn

@Composable
fun PlantProfileScreen(
    identifyId: String,
    onNavigate: (String) -> Unit,
    viewModel: PlantDetailViewModel,
) {
    // 如果已有数据
    val identifyEntity = viewModel.uiState.value.identifyEntity

    // 得到数据
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once when the screen enters composition, so a cached entity
        // skips the request.
        if (identifyEntity == null) viewModel.sendUiIntent(
            PlantDetailIntent.GetIdentifyPlantDetail(
                identifyId = identifyId
            )
        )
    }

    // identifyEntity may be null until loading finishes, and the column receives it as is;
    // isPreview is fixed to true here.
    IdentifyDetailPlantColumn(
        Modifier.fillMaxSize().background(Color(0xFFF2F3F5)),
        identifyEntity,
        onNavigate,
        isPreview = true
    )
}
