/*
 * Shows the user's saved plants as a scrolling list, or an empty-state prompt once loading ends
 * with no plants. The list comes from the garden view model's UI state; effects reset that state
 * to loading with an empty list and send a fetch intent to the view model. Fetches happen on first
 * composition, on a login change, and when the current back stack entry's saved state holds the
 * NEED_REFRESH flag. The empty-state button opens the camera in plant identification mode.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plants

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.screen.garden.GardenIntent
import com.garvovel.plantphoto.ui.screen.garden.GardenViewModel
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.widget.ColorButton

@Composable
fun MyPlantsScreen(
    navController: NavHostController,
    viewModel: GardenViewModel
) {
    // The cast requires this screen to be hosted in an Activity; the activity is passed to the
    // fetch intent.
    val activity = LocalActivity.current as Activity
    val plantList = viewModel.uiState.value.myPlantList
    val isLoading = viewModel.uiState.value.isLoading
    val isLogin = appViewModel.uiState.value.isLogin
    val currentEntry = navController.currentBackStackEntry
    val handle = currentEntry?.savedStateHandle
    // Null when there is no current back stack entry; otherwise the flag is observed as state,
    // starting at false until the LiveData emits.
    val flag = handle?.getLiveData<Boolean>("NEED_REFRESH")?.observeAsState(false)
    // Reload the list when another screen has set the refresh flag, then clear it
    LaunchedEffect(flag,isLogin) {
        if (flag?.value == true) {
            viewModel.updateUiState {
                copy(isLoading = true, myPlantList = emptyList())
            }
            viewModel.sendUiIntent(GardenIntent.GetPlantList(activity))
            // Removing the key stops the next run of this effect from fetching again for the same
            // request.
            navController.currentBackStackEntry
                ?.savedStateHandle
                ?.remove<Boolean>("NEED_REFRESH")
        }
    }

    // Runs on first composition and again on each isLogin change; the list is cleared and loading
    // set before the fetch, so an old list is not shown while the new one loads.
    LaunchedEffect(isLogin) {
        viewModel.updateUiState {
            copy(isLoading = true, myPlantList = emptyList())
        }
        viewModel.sendUiIntent(GardenIntent.GetPlantList(activity))
    }

    // While loading, nothing is drawn: neither the empty prompt nor the list.
    if (!isLoading) {
        if (plantList.isEmpty()){
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painterResource(R.mipmap.ic_plants_empty),
                    contentDescription = null,
                    modifier = Modifier.size(56.dp)
                )
                Text(
                    stringResource(R.string.dis_plants_empty_1),
                    modifier = Modifier.padding(top = 10.dp),
                    color = colorTextBlack, fontSize = 16.sp, fontWeight = FontWeight.Bold,
                    lineHeight = 19.sp
                )
                Text(
                    stringResource(R.string.dis_plants_empty_2),
                    modifier = Modifier.padding(top = 8.dp),
                    color = color65, fontSize = 13.sp, fontWeight = FontWeight.W500,
                    lineHeight = 15.sp
                )
                // The route is the camera route with a PLANT_IDENTIFICATION segment appended,
                // which selects the camera's identification mode.
                ColorButton(
                    Modifier
                        .padding(top = 20.dp)
                        .size(width = 240.dp, height = 48.dp),
                    stringResource(R.string.btn_add_plants),
                    radius = 24.dp,
                    fontWeight = FontWeight.W600,
                    onClick = {
                        navController.navigate(
                            Screen.CameraScreen.route + "/PLANT_IDENTIFICATION"
                        )
                    }
                )
            }
        }else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color(0xFFF0F0F0)),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Each row gets its own click action built from the nav controller and that plant.
                items(plantList) { plant ->
                    MyPlantItem(plant, OpenPlantDetail(navController, plant))
                }
            }
        }
    }
}
