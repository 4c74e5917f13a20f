package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.common.AppConstants
import com.garvovel.plantphoto.ui.bottom_sheet.AddToDoSheet
import com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.PlantDetailTabItem
import com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list.recent.ToDoListRecentScreen
import com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list.today.ToDoListToDayScreen
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * 待办花园主页面
 */
@Composable
fun ToDoListScreen(
    onToDoListAmountChange: (Int) -> Unit,
    model: ToDoListViewModel = hiltViewModel(),
    initialPage: Int = 0
) {

    // This activity is passed inside every intent sent to the view model on this screen.
    val activity = LocalActivity.current as Activity

    val showAddToDoSheetState = model.uiState.value.showAddToDoSheet

    val myPlantList = model.uiState.value.myPlantList

    // This is read during composition, before the first effect clears the constant. So the
    // GetToDoList request made on first composition still carries the notification's to-do id,
    // while later reruns read an empty id.
    val todoId = AppConstants.notificationTodoId

    val isLogin = appViewModel.uiState.value.isLogin

    LaunchedEffect(Unit) {
        AppConstants.notificationTodoId = ""
        model.sendUiIntent(ToDoListIntent.GetMyPlantList(activity = activity))

        // collectLatest suspends for as long as this effect lives. The plant-list request must
        // therefore come before it, and any code placed after it would not run while the flow is
        // still emitting.
        model.effectFlow.collectLatest { effect ->
            when (effect) {
                is TodoListEffect.TodoListAmountChange -> {

                    onToDoListAmountChange(effect.amount)

                }

                else -> {
                    // no-op
                }

            }
        }
    }

    LaunchedEffect(isLogin) {
        // Emptying the plant list hides the add button until the list is set again.
        model.updateUiState { it.copy(myPlantList = emptyList()) }
        model.sendUiIntent(ToDoListIntent.GetToDoList(activity = activity, todoId = todoId))
    }

    val scope = rememberCoroutineScope()

    Box(modifier = Modifier.fillMaxSize()) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // There are two fixed pages in the same order as the tabs below: 0 is today and 1 is
            // recent. initialPage chooses which page opens first.
            val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { 2 })

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                val pageIndex: Int = pagerState.currentPage

                PlantDetailTabItem(pageIndex == 0, stringResource(R.string.today)) {
                    // scrollToPage suspends, so it runs in the remembered scope. It jumps to the
                    // page without animating.
                    scope.launch {
                        pagerState.scrollToPage(0)
                    }
                }

                PlantDetailTabItem(pageIndex == 1, stringResource(R.string.recent)) {
                    scope.launch {
                        pagerState.scrollToPage(1)
                    }
                }

            }


            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize(),
            ) { page ->

                when (page) {
                    // Both pages receive this same model, so they read and change the state this
                    // screen observes.
                    0 -> ToDoListToDayScreen(viewModel = model)
                    1 -> ToDoListRecentScreen(viewModel = model)
                }
            }
        }

        // The button is shown only when there is at least one plant, because the sheet it opens
        // receives this same list to choose from.
        if (myPlantList.isEmpty().not()) {
            SmallFloatingActionButton(
                onClick = {
                    model.updateUiState { it.copy(showAddToDoSheet = true) }
                },
                modifier = Modifier
                    .padding(end = 12.dp, bottom = 90.dp)
                    .align(Alignment.BottomEnd),
                shape = RoundedCornerShape(20.dp),
                containerColor = Color(0xFF00AF67),
                contentColor = Color.White,
            ) {
                Text(
                    text = "+", fontSize = 20.sp, fontWeight = FontWeight.Bold
                )
            }
        }

        // The sheet stays open while the flag is true, and dismissing it sets the flag back to
        // false.
        if (showAddToDoSheetState) {
            AddToDoSheet(
                plantBeanArrayList = myPlantList,
                onDismissRequest = {
                    model.updateUiState { it.copy(showAddToDoSheet = false) }
                },
            ) {
                // The trailing lambda receives the care entry built in the sheet and sends it to
                // the view model as an AddTodo intent.
                model.sendUiIntent(
                    uiIntent = ToDoListIntent.AddTodo(
                        activity = activity,
                        careInfoEntity = it
                    )
                )
            }
        }

    }

}
