/*
 * Renders the garden screen: a white header with a title, two icons that pass routes to
 * onNavigate, and a two-segment tab bar, with the selected tab's content below. The selected tab
 * is held as tabIndex in the view model's uiState and is changed only through updateUiState,
 * whether by a tab click or by the notification effect. The to-do list reports its task count
 * upward through a callback into local state, and that state feeds the badge on the second tab.
 * The same view model is also passed to MyPlantsScreen.
 */
package com.garvovel.plantphoto.ui.screen.garden

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.common.AppConstants
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.screen.garden.garden_my_plants.MyPlantsScreen
import com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list.ToDoListScreen
import com.garvovel.plantphoto.ui.theme.colorTextBlack

@Composable
fun GardenScreen(
    navController: NavHostController,
    onNavigate: (String) -> Unit,
    viewModel: GardenViewModel = hiltViewModel()
) {
    val tabIndex = viewModel.uiState.value.tabIndex
    // This is read straight from AppConstants on each composition, and the effect below is keyed
    // on it, so the effect reruns only when the id changes, for example from empty to a non-empty
    // id.
    val notificationTodoId = AppConstants.notificationTodoId
    // Opened from a to-do notification: switch to the to-do list tab
    LaunchedEffect(notificationTodoId) {
        // An empty id means no notification is pending, so whatever tab is selected stays
        // selected.
        if (notificationTodoId.isNotEmpty()) {
            viewModel.updateUiState {
                copy(tabIndex = 1)
            }
        }
    }
    val taskCount = remember {
        mutableIntStateOf(0)
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The background is applied before safeDrawingPadding, so the white fill extends behind
        // the system bars while the header content sits inside the safe area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .safeDrawingPadding()
                .padding(top = 12.dp, start = 8.dp, end = 8.dp, bottom = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(start = 16.dp, top = 3.dp, end = 10.dp, bottom = 3.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight of 1f gives the title all remaining width, which pushes the two icons
                // to the end of the row.
                Text(
                    text = stringResource(R.string.my_garden),
                    modifier = Modifier.weight(1f),
                    color = colorTextBlack,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    lineHeight = 19.sp
                )
                Image(
                    painter = painterResource(id = R.mipmap.ic_history),
                    contentDescription = null,
                    modifier = Modifier
                        .size(34.dp)
                        .clickable {
                            onNavigate(Screen.HistoryScreen.route)
                        }
                )
                Image(
                    painter = painterResource(id = R.mipmap.ic_mine),
                    contentDescription = null,
                    modifier = Modifier
                        .size(34.dp)
                        .clickable {
                            onNavigate(Screen.MineScreen.route)
                        }
                )
            }
            Row(
                modifier = Modifier
                    .padding(start = 33.dp, top = 8.dp, end = 33.dp)
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(
                        color = Color(0xFFF3F3F3),
                        shape = RoundedCornerShape(12.dp)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The guard in onClick skips updateUiState when this tab is already selected, so
                // repeated taps do not copy the state again.
                GardenTabItem(
                    isSelected = tabIndex == 0,
                    text = stringResource(R.string.my_plants),
                    onClick = {
                        if (tabIndex != 0) {
                            viewModel.updateUiState {
                                copy(tabIndex = 0)
                            }
                        }
                    }
                )
                GardenTabItem(
                    isSelected = tabIndex == 1,
                    text = stringResource(R.string.tl_to_do_list),
                    badgeAmount = taskCount.intValue,
                    onClick = {
                        if (tabIndex != 1) {
                            viewModel.updateUiState {
                                copy(tabIndex = 1)
                            }
                        }
                    }
                )
            }
        }

        when (tabIndex) {
            0 -> MyPlantsScreen(
                navController,
                viewModel
            )

            1 -> ToDoListScreen(
                {
                    // Writing the reported count into taskCount recomposes the header so the badge
                    // shows the new number.
                    taskCount.intValue = it
                }
            )
        }
    }
}
