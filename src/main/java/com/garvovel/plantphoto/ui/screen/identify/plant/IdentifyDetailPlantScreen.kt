/*
 * Shows the details of an identified plant and lets the user add it to their plants. The entity
 * comes from this screen's view model. When that is still empty, it is copied once from the
 * activity-scoped LoadingViewModel's identifyV2Entity, so the loading screen must have stored a
 * result there first. Tapping the add button sends a Collect intent to the view model. The success
 * dialog is driven by showSuccessDialog and plantCollectEntity in the same ui state.
 */
package com.garvovel.plantphoto.ui.screen.identify.plant

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.screen.loading.LoadingViewModel
import com.garvovel.plantphoto.ui.widget.BackBar
import com.garvovel.plantphoto.ui.widget.ColorButtonWithImg
import com.garvovel.plantphoto.ui.widget.PlantCollectSuccessDialog
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog

@Composable
fun IdentifyDetailPlantScreen(
    navController: NavController,
    onNavigate: (String) -> Unit,
    onNavigateUp: () -> Unit,
    loadingViewModel: LoadingViewModel = hiltViewModel(LocalActivity.current as MainActivity),
    viewModel: IdentifyDetailPlantViewModel = hiltViewModel()
) {
    // While entity is null, the screen shows only the back bar.
    val entity = viewModel.uiState.value.entity
    val showSuccessDialog = viewModel.uiState.value.showSuccessDialog

    // Keyed on Unit, so this runs once each time the screen enters composition. The null check
    // keeps an entity the view model already holds instead of overwriting it with the loading
    // result. The show event is logged on every run.
    LaunchedEffect(Unit) {
        if (viewModel.uiState.value.entity == null) {
            viewModel.updateUiState {
                copy(
                    entity = loadingViewModel.uiState.value.identifyV2Entity
                )
            }
        }

        analyticsFirebaseLog(MainActivity.firebaseAnalytics,
            "an_xiangqing_show",
            bundleOf("from" to "zhiwu")
        )
    }

    val activity = LocalActivity.current as Activity
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .safeDrawingPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BackBar(
            title = stringResource(R.string.tl_identify_detail_plant),
            onBackClick = onNavigateUp
        )

        entity?.let { entity ->
            IdentifyDetailPlantColumn(Modifier.weight(1F), entity, onNavigate, false)
            // The add button appears only while plantId is null or empty, so an entity that has a
            // plantId gets no button.
            if (entity.plantId.isNullOrEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(color = Color.White)
                        .padding(start = 12.dp, end = 12.dp, top = 10.dp, bottom = 34.dp)
                        .navigationBarsPadding()
                ) {
                    ColorButtonWithImg(
                        text = stringResource(R.string.btn_add_to_my_plants),
                        onClick = {
                            analyticsFirebaseLog(MainActivity.firebaseAnalytics,
                                "an_xiangqing_tianjia_click"
                            )

                            viewModel.sendUiIntent(
                                IdentifyDetailPlantIntent.Collect(
                                    activity = activity, entity.plantName ?: "",
                                    entity.identifyId ?: ""
                                )
                            )
                        },
                        modifier = Modifier
                            .height(50.dp)
                            .fillMaxWidth(),
                        imgResId = R.mipmap.ic_btn_association
                    )
                }
            }
        }
    }

    if (showSuccessDialog) {
        // The dialog needs both the flag and a non-null plantCollectEntity. If the flag is set but
        // there is no entity, nothing is shown.
        viewModel.uiState.value.plantCollectEntity?.let { entity ->
            PlantCollectSuccessDialog(
                onDismissRequest = {
                    viewModel.updateUiState {
                        // Only the flag is cleared, so plantCollectEntity stays in the ui state.
                        copy(
                            showSuccessDialog = false
                        )
                    }
                },
                navController = navController,
                plantCollectEntity = entity
            )
        }
    }
}
