/*
 * Shows today's plant-care tasks from the view model's to-do list, grouped into watering,
 * spraying, fertilizing and repotting sections, or an empty-state message when none are due.
 * Tapping a task opens a care sheet, and confirming it sends an update intent for that one task
 * id. Effects collected from the view model drive a second flow: a queue of notification entries
 * shown one at a time. Each entry can be marked done as a batch of ids, postponed to a chosen time
 * today, or dismissed. Remembered flags decide which sheet or dialog is visible, and
 * nextNotification moves the queue index on once an entry is finished.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list.today

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.ToDoListEntity
import com.garvovel.plantphoto.ui.bottom_sheet.CarePlantDoneSheet
import com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list.NotificationEntity
import com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list.NotificationLaterSheet
import com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list.NotificationSheet
import com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list.ToDayItem
import com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list.ToDoListIntent
import com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list.ToDoListViewModel
import com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list.TodoListEffect
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.widget.NormalSuccessDialog
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun ToDoListToDayScreen(viewModel: ToDoListViewModel) {
    // The activity is passed into the view model intents below; the cast throws if no activity is
    // provided to the composition.
    val activity = LocalActivity.current as Activity
    // Scope tied to this composition, used to hide the success dialog after a delay.
    val coroutineScope = rememberCoroutineScope()

    // Read on each composition, so the four filtered lists below are rebuilt from the current
    // state every time.
    val toDoList: List<ToDoListEntity> = viewModel.uiState.value.toDoList
    // A task counts as due today only when its intervalDays contains 0. For example, type
    // "WATERING" with intervalDays [0, 7] lands here, while [3] does not. Type strings must match
    // exactly, and any other type appears in no section.
    val wateringList = toDoList.filter {
        it.type == "WATERING" && it.intervalDays.contains(0)
    }
    val sprayingList = toDoList.filter {
        it.type == "SPRAYING" && it.intervalDays.contains(0)
    }
    val fertilizingList = toDoList.filter {
        it.type == "FERTILIZING" && it.intervalDays.contains(0)
    }
    val repottingList = toDoList.filter {
        it.type == "REPOTTING" && it.intervalDays.contains(0)
    }
    var showCarePlantSheet by remember { mutableStateOf(false) }
    var showNotificationCareSheet by remember { mutableStateOf(false) }
    var showCompleteDialog by remember { mutableStateOf(false) }
    // Id of the task last tapped in a section, read when the single-task care sheet is confirmed.
    var selectedTodoId by remember { mutableStateOf("") }
    var selectedTodoIdList by remember { mutableStateOf(listOf("")) }

    // Position in notificationToDoEntityList of the entry currently shown.
    var notificationListIndex by remember { mutableIntStateOf(0)  }
    var notificationToDoEntityList by remember { mutableStateOf(listOf<NotificationEntity>()) }
    var showNotificationSheet by remember { mutableStateOf(false) }
    var showLaterSheet by remember { mutableStateOf(false) }
    // Set from each ShowNotificationSheet effect and handed to the later sheet as its starting
    // time.
    var notificationTime by remember { mutableStateOf(LocalTime.now()) }
    // Moves the notification queue on: the sheet reopens for the next entry while entries remain;
    // otherwise the queue is cleared and the index reset.
    val nextNotification: () -> Unit = {
        notificationListIndex += 1
        if (notificationToDoEntityList.size > notificationListIndex) {
            // With three entries, moving the index from 0 to 1 or from 1 to 2 reopens the sheet,
            // while moving it from 2 to 3 fails the size check and clears the queue.
            showNotificationSheet = true
        } else {
            notificationToDoEntityList = emptyList()
            notificationListIndex = 0
        }
    }
    // Closing the notification care sheet moves the queue on to its next entry.
    val closeNotificationCareSheet: () -> Unit = {
        showNotificationCareSheet = false
        nextNotification()
    }

    // Keyed on Unit, so collection starts once when the screen enters composition and stops when
    // it leaves.
    LaunchedEffect(Unit) {
        viewModel.effectFlow.collectLatest { effect ->
            when (effect) {
                is TodoListEffect.CompleteToDoSuccess -> {
                    showCompleteDialog = true
                    // Launched in a separate scope rather than awaited here, so the 1500 ms delay
                    // neither holds up effect handling nor is cancelled when collectLatest
                    // receives the next effect.
                    coroutineScope.launch {
                        delay(1500)
                        showCompleteDialog = false
                    }
                    // A batch done from the notification queue closes its sheet and moves on to
                    // the next entry, as dismissing it does.
                    if (effect.isNotificationList) closeNotificationCareSheet()
                }
                is TodoListEffect.ShowNotificationSheet -> {
                    // A new batch replaces any queue in progress and restarts at its first entry.
                    notificationToDoEntityList = effect.list
                    notificationTime = effect.notificationTime
                    notificationListIndex = 0
                    showNotificationSheet = true
                }
                is TodoListEffect.LaterToDoSuccess -> {
                    // A successful postpone finishes the current entry, so the queue moves on just
                    // as it does after a dismissal.
                    nextNotification()
                }
                else -> {}
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F3F5)),
        contentAlignment = Alignment.TopStart
    ) {
        //没有
        if (wateringList.isEmpty() && sprayingList.isEmpty()
            && fertilizingList.isEmpty() && repottingList.isEmpty()) {
            // Reached only when all four lists are empty.
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_to_do_list_empty),
                    contentDescription = null,
                    modifier = Modifier.size(56.dp),
                    contentScale = ContentScale.FillWidth
                )
                Text(
                    text = stringResource(R.string.no_reminders_today_your_plants_are_enjoying_a_day_off),
                    modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp),
                    color = colorTextBlack,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 19.sp
                )
            }
        } else {
            // Sections stack in a fixed order of watering, spraying, fertilizing and repotting,
            // and each appears only if it has tasks.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 0.dp, vertical = 10.dp)
            ) {
                if (wateringList.isNotEmpty()) {
                    ToDayItem(
                        list = wateringList,
                        type = "WATERING"
                    ) { item ->
                        selectedTodoId = item.todoId
                        // All four sections share one care sheet and one selectedTodoId, so the
                        // sheet acts on whichever task was tapped last.
                        showCarePlantSheet = true
                    }
                }
                if (sprayingList.isNotEmpty()) {
                    ToDayItem(
                        list = sprayingList,
                        type = "SPRAYING"
                    ) { item ->
                        selectedTodoId = item.todoId
                        showCarePlantSheet = true
                    }
                }
                if (fertilizingList.isNotEmpty()) {
                    ToDayItem(
                        list = fertilizingList,
                        type = "FERTILIZING"
                    ) { item ->
                        selectedTodoId = item.todoId
                        showCarePlantSheet = true
                    }
                }
                if (repottingList.isNotEmpty()) {
                    ToDayItem(
                        list = repottingList,
                        type = "REPOTTING"
                    ) { item ->
                        selectedTodoId = item.todoId
                        showCarePlantSheet = true
                    }
                }
            }
        }
        if (showCarePlantSheet) {
            // The sheet closes before UpdateToDo is sent with the day value the sheet reports.
            CarePlantDoneSheet(
                onDismissRequest = {
                    showCarePlantSheet = false
                },
                onConfirm = { day ->
                    showCarePlantSheet = false
                    viewModel.sendUiIntent(ToDoListIntent.UpdateToDo(
                        activity, selectedTodoId, day
                    ))
                }
            )
        }
        //从通知栏点进来的关心植物
        if (showNotificationCareSheet) {
            // Unlike the single-task sheet, confirming does not close this one. It stays open
            // until a CompleteToDoSuccess effect with isNotificationList arrives and closes it.
            CarePlantDoneSheet(
                onDismissRequest = closeNotificationCareSheet,
                onConfirm = { day ->
                    viewModel.sendUiIntent(ToDoListIntent.UpdateToDoList(
                        activity, selectedTodoIdList, day
                    ))
                }
            )
        }
        // Opened by the completion effect and closed either by the 1500 ms timer or by the user
        // dismissing it.
        if (showCompleteDialog) {
            NormalSuccessDialog(
                text = stringResource(R.string.dis_dialog_task_complete),
                onDismissRequest = {
                    showCompleteDialog = false
                }
            )
        }
        //从通知栏点进来的bottom sheet
        if (showNotificationSheet) {
            // Keyed on the index and the batch, so each queued entry shows its own title and care type.
            val title = remember(notificationListIndex, notificationToDoEntityList) {
                // An empty queue gives an empty title instead of indexing into the list.
                mutableStateOf(
                    if (notificationToDoEntityList.isEmpty()) "" else notificationToDoEntityList.get(
                        notificationListIndex
                    ).titlePart
                )
            }
            val content = remember(notificationListIndex, notificationToDoEntityList) {
                mutableStateOf(
                    if (notificationToDoEntityList.isEmpty()) "" else notificationToDoEntityList.get(
                        notificationListIndex
                    ).careType
                )
            }
            // Dismissing the sheet skips the current entry and moves on to the next one.
            NotificationSheet(
                onDismissRequest = {
                    showNotificationSheet = false
                    nextNotification()
                },
                titlePart = title.value,
                careType = content.value,
                didOnClick = {
                    if (notificationToDoEntityList.size > notificationListIndex) {
                        // The bounds check guards this lookup. The care sheet takes over from this
                        // sheet, and the index advances only when that sheet closes.
                        selectedTodoIdList = notificationToDoEntityList.get(notificationListIndex).todoIdList
                        showNotificationCareSheet = true
                    }
                    showNotificationSheet = false
                },
                laterOnClick = {
                    selectedTodoIdList = notificationToDoEntityList.get(notificationListIndex).todoIdList
                    showNotificationSheet = false
                    showLaterSheet = true
                }
            )
        }
        //通知栏点进来之后点击稍后
        if (showLaterSheet) {
            // Dismissing skips to the next entry, while onReturnClick reopens the notification
            // sheet for the same entry without moving the index. onSureClick joins the chosen time
            // to today's date in the pattern yyyy-MM-dd HH:mm:ss, so 18:30 becomes today's date
            // followed by " 18:30:00". The queue then moves on only once LaterToDoSuccess arrives.
            NotificationLaterSheet(
                notificationTime = notificationTime,
                onDismissRequest = {
                    showLaterSheet = false
                    nextNotification()
                },
                onReturnClick = {
                    showNotificationSheet = true
                    showLaterSheet = false
                },
                onSureClick = { time ->
                    showLaterSheet = false
                    val dateNow = LocalDate.now()
                    val dateTime = LocalDateTime.of(dateNow, time)
                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                    val formatted = dateTime.format(formatter)
                    viewModel.sendUiIntent(ToDoListIntent.LaterToDoList(
                        activity, selectedTodoIdList, formatted
                    ))
                }
            )
        }
    }
}
