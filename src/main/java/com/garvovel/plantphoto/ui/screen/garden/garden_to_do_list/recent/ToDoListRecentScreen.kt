/*
 * Builds the upcoming-tasks view of the garden to-do list from the view model's task list.
 * Whenever that list changes, an effect rebuilds a remembered state list with one group for each
 * day offset from 1 to 30 that has tasks, and splits each group's tasks by their type string. The
 * lazy column then draws one header and up to four type sections per group. When no day in that
 * range has a task, a centered image and message are shown instead.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list.recent

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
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
import com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list.RecentItemItem
import com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list.ToDoListViewModel
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.colorTextBlack

@Composable
fun ToDoListRecentScreen(viewModel: ToDoListViewModel) {
    // Reading uiState.value during composition ties this screen to that state, and the list object
    // read here becomes the effect's key.
    val toDoList = viewModel.uiState.value.toDoList
    // The list survives recomposition and is filled only by the effect below, so the first frame
    // sees it empty and draws the empty state.
    val recentList = remember {
        mutableStateListOf<RecentItemEntity>()
    }
    LaunchedEffect(toDoList) {
        recentList.clear()
        // Group upcoming tasks by day and type for the next 30 days
        for (i in 1..30) {
            // A task joins every day its intervalDays contains, so intervalDays of [1, 3] puts it
            // in both the day 1 and day 3 groups.
            val filter = toDoList.filter { it.intervalDays.contains(i) }
            if (filter.isNotEmpty()) {
                // The title holds the day number as text and is parsed back with toInt when the
                // header is built.
                val name = "$i"
                // A day counts as non-empty if any task matches it, but only these four exact type
                // strings reach a section, so a day whose tasks all have other types shows just
                // its header.
                val wateringFilter = filter.filter { it.type == "WATERING" }
                val sprayingFilter = filter.filter { it.type == "SPRAYING" }
                val fertilizingFilter = filter.filter { it.type == "FERTILIZING" }
                val repottingFilter = filter.filter { it.type == "REPOTTING" }
                // Days are added in ascending order, so groups appear from 1 up to 30.
                recentList.add(
                    RecentItemEntity(
                        name,
                        wateringFilter,
                        sprayingFilter,
                        fertilizingFilter,
                        repottingFilter
                    )
                )
            }
        }
    }
    Box(Modifier.fillMaxSize().background(Color(0xFFF2F3F5))) {
        if (recentList.isNotEmpty()) {
            LazyColumn(
                Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                itemsIndexed(recentList) { index, item ->
                    Column(
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The group's day offset: 1 shows the tomorrow string, otherwise it fills the format.
                        val indexDay = if(item.title == "1") stringResource(R.string.tomorrow) else stringResource(
                            R.string.index_days_later, item.title.toInt())
                        // The header reads either the tomorrow string or the days-later format
                        // filled with the offset.
                        Text(
                            text = indexDay,
                            color = color65,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        // The sections keep a fixed order: watering, spraying, fertilizing,
                        // repotting. Each one is drawn only when its list has tasks.
                        if (item.wateringList.isNotEmpty()) {
                            RecentItemItem(item.wateringList, "WATERING")
                        }
                        if (item.sprayingList.isNotEmpty()) {
                            RecentItemItem(item.sprayingList, "SPRAYING")
                        }
                        if (item.fertilizingList.isNotEmpty()) {
                            RecentItemItem(item.fertilizingList, "FERTILIZING")
                        }
                        if (item.repottingList.isNotEmpty()) {
                            RecentItemItem(item.repottingList, "REPOTTING")
                        }
                    }
                }
            }
        } else {
            // This branch also covers tasks whose offsets are all outside 1 to 30, because those
            // never create a group.
            Column(
                Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image is passed a null content description.
                Image(
                    painter = painterResource(R.mipmap.ic_to_do_list_empty),
                    null,
                    Modifier.size(56.dp),
                    contentScale = ContentScale.FillWidth
                )
                Text(
                    modifier = Modifier.padding(top = 10.dp),
                    text = stringResource(R.string.no_reminders_today_your_plants_are_enjoying_a_day_off),
                    color = colorTextBlack,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 19.sp
                )
            }

        }
    }
}
