/*
 * Shows the plant search screen, which has three modes: an initial view with recent searches and a
 * two-column grid of plant types, a live text search, and a list of results for a selected
 * category. The view model's uiState supplies the search text, the category list and the selected
 * category, while the local hadEnterStr flag and history list decide which sections are shown. On
 * entry the screen loads history, shows cached categories at once and asks the view model to fetch
 * fresh ones. Each keystroke or history tap sends a SearchList intent. Back, from the system or
 * the toolbar icon, first leaves category mode and only then navigates up.
 */
package com.garvovel.plantphoto.ui.screen.search

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.garvovel.plantphoto.app.App
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.SearchEntity
import com.garvovel.plantphoto.data.room.search_history.SearchHistory
import com.garvovel.plantphoto.ext.addSearchHistory
import com.garvovel.plantphoto.ext.deleteSearchHistory
import com.garvovel.plantphoto.ext.getSearchHistory10Limit
import com.garvovel.plantphoto.ui.navigation.PlantPhotoDestinations
import com.garvovel.plantphoto.ui.theme.color65
import com.lorvalio.basecommon.utils.CacheUtils
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 搜索页面
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalStdlibApi::class)
@Composable
fun SearchScreen(
    onNavigate: (String) -> Unit,
    onNavigateUp: () -> Unit,
    viewModel: SearchViewModel = hiltViewModel(),
    navController: NavHostController,
) {
    // The screen must be hosted in an Activity, because a null value makes this non-null cast
    // throw; the Activity is used only when building result rows.
    val activity = LocalActivity.current as Activity
    val coroutineScope = rememberCoroutineScope()
    // These values are read during composition, so each recomposition sees the view model's
    // current text and categories; callbacks below use the values from the composition that
    // created them.
    val searchStr = viewModel.uiState.value.searchStr
    val categoryList = viewModel.uiState.value.categoryList
    // Becomes true once the user types or taps a history chip, and stays true even if the field is
    // cleared again. While it is true, history and the plant-type grid are hidden. Only leaving
    // category mode resets it.
    val hadEnterStr = remember { mutableStateOf(false) }
    val searchHistoryList: SnapshotStateList<SearchHistory> = remember {
        mutableStateListOf()
    }
    // Remembered so the same FocusRequester stays attached to the text field across
    // recompositions; the search pill's click handler uses it to move focus into the field.
    val searchFR = remember {
        mutableStateOf(FocusRequester())
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, so it runs once when the screen enters composition. The list is cleared first
    // so that entering again does not append a second copy of the history.
    LaunchedEffect(Unit) {
        searchHistoryList.clear()
        getSearchHistory10Limit(coroutineScope) {
            searchHistoryList.addAll(it)
        }
        // typeOf with javaType keeps the element type of List<SearchEntity>, which erasure would
        // otherwise drop, so the cache can rebuild typed entries; this is why
        // ExperimentalStdlibApi is opted in.
        val mType = typeOf<List<SearchEntity>>().javaType
        CacheUtils.getInstance().getList<SearchEntity>("SEARCH_CATEGORY_LIST", mType)?.let {
            // An empty or missing cache leaves the current category list untouched, so the grid
            // waits for the GetCategory result instead of showing nothing.
            if (it.isNotEmpty()) {
                viewModel.updateUiState { oldState ->
                    oldState.copy(categoryList = it)
                }
            }
        }
        viewModel.sendUiIntent(SearchIntent.GetCategory)
    }

    // A non-null selected category switches the screen into results mode and changes what Back
    // does.
    val categoryS = viewModel.uiState.value.selectedCategory

    // Back is always intercepted. In results mode it restores the initial view: it resets the
    // flag, clears the text and category, and reloads history. Otherwise it leaves the screen. The
    // toolbar back icon repeats this logic, so both must change together.
    BackHandler(
        enabled = true, onBack = {
            if (categoryS != null) {
                hadEnterStr.value = false
                viewModel.updateUiState {
                    it.copy(
                        searchStr = "",
                        selectedCategory = null
                    )
                }
                searchHistoryList.clear()
                getSearchHistory10Limit(coroutineScope) {
                    searchHistoryList.addAll(it)
                }
            } else {
                onNavigateUp()
            }
        }
    )
    // Effects are collected in their own effect, separate from loading. collectLatest cancels the
    // handling of one effect if a newer effect arrives before it finishes.
    LaunchedEffect(Unit) {
        viewModel.effectFlow.collectLatest { effect ->
            NormalEffectHandler(keyboardController, navController, onNavigate).handle(effect)
        }
    }
    // safeDrawingPadding keeps content clear of system bars, cutouts and the on-screen keyboard.
    Column(
        modifier = Modifier
            .background(Color.White)
            .safeDrawingPadding()
            .padding(top = 28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .padding(bottom = 15.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(R.mipmap.ic_back_black),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(40.dp)
                    .clickable {
                        // Same reset as the system Back handler, so the icon and the gesture
                        // behave alike.
                        if (categoryS != null) {
                            hadEnterStr.value = false
                            viewModel.updateUiState {
                                it.copy(
                                    searchStr = "",
                                    selectedCategory = null
                                )
                            }
                            searchHistoryList.clear()
                            getSearchHistory10Limit(coroutineScope) {
                                searchHistoryList.addAll(it)
                            }
                        } else {
                            onNavigateUp()
                        }
                    }
            )

            // clickable comes before background and the inner padding, so a tap anywhere on the
            // rounded pill focuses the field, not only a tap on the text itself.
            Row(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .weight(1f)
                    .clickable {
                        searchFR.value.requestFocus()
                    }
                    .background(
                        Color(if (searchStr.isEmpty()) 0xF5F5F5F5 else 0xFFEDF9D8),
                        RoundedCornerShape(20.dp)
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_search),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(
                        Color(0xFF898989)
                    ),
                )


                // Each change stores the new text and sends a SearchList intent at once, so
                // results follow every keystroke. The keyboard Search action only records the
                // current text in history and does not start another search.
                BasicTextField(
                    value = searchStr,
                    onValueChange = {
                        if (!hadEnterStr.value) {
                            hadEnterStr.value = true
                        }
                        viewModel.updateUiState { oldState ->
                            oldState.copy(searchStr = it)
                        }
                        viewModel.sendUiIntent(SearchIntent.SearchList(it))
                    },
                    modifier = Modifier.focusRequester(searchFR.value),
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Search,
                    ),
                    keyboardActions = KeyboardActions(onSearch = {
                        addSearchHistory(coroutineScope, searchStr)
                    }),
                    maxLines = 1,
                    decorationBox = { innerTextField ->

                        if (searchStr.isEmpty()) {
                            Text(
                                text = stringResource(R.string.search_for_plants_here),
                                color = Color(0xFF898989),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                        innerTextField()
                    }
                )

            }
        }

        // Recent searches appear only in the initial view, when history exists and nothing has
        // been typed or chosen.
        if (searchHistoryList.isNotEmpty() && !hadEnterStr.value && categoryS == null) {
            Row(
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, top = 20.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(R.string.recent_searches),
                    modifier = Modifier.weight(1f),
                    color = color65,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                Image(
                    painter = painterResource(R.mipmap.ic_search_history_trash),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .clickable {
                            // The local list is cleared together with the stored history, so the
                            // section disappears at once without reloading.
                            deleteSearchHistory(coroutineScope)
                            searchHistoryList.clear()
                        }
                )
            }

            FlowRow(
                modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                searchHistoryList.forEach { item ->
                    Text(
                        text = item.searchContent,
                        modifier = Modifier
                            .clickable {
                                // A chip fills the field and runs the same search that typing
                                // does, but unlike the keyboard action it does not add a history
                                // entry.
                                hadEnterStr.value = true
                                viewModel.updateUiState { oldState ->
                                    oldState.copy(searchStr = item.searchContent)
                                }
                                viewModel.sendUiIntent(SearchIntent.SearchList(item.searchContent))
                            }
                            .background(
                                Color(0xF5EDEDED),
                                RoundedCornerShape(20.dp)
                            )
                            .padding(horizontal = 14.dp, vertical = 10.dp),
                        color = Color(0xFF898989),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 16.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

        }
        // The plant-type grid belongs to the initial view only and is hidden while typing or while
        // viewing a category.
        if (!hadEnterStr.value && categoryS == null) {
            Text(
                text = stringResource(id = R.string.plant_types),
                modifier = Modifier.padding(start = 20.dp, top = 20.dp),
                color = color65,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            // With GridCells.Fixed(2), cells fill two per row; for example, 5 categories give 3
            // rows, and the last row holds one cell.
            LazyVerticalGrid(
                modifier = Modifier.fillMaxWidth(),
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(
                    start = 12.dp,
                    end = 12.dp,
                    bottom = 20.dp,
                    top = 20.dp
                ),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Each cell gets the whole category list and its index, and its content is built
                // inside the SearchGridItemContent scope.
                items(categoryList.size) { with(SearchGridItemContent(categoryList, viewModel)) { Content(it) } }
            }
        }

        if (categoryS != null) {
            // With no results, an empty-state image and message are shown above the list. The
            // LazyColumn below is still composed, but it has zero items.
            if (categoryS.plantSearchCategoryDetailResults.isEmpty()) {
                Column(
                    modifier = Modifier.padding(start = 35.dp, end = 35.dp, top = 86.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.mipmap.ic_search_empty),
                        contentDescription = null,
                        alignment = Alignment.TopCenter,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .size(120.dp)
                    )
                    Text(
                        text = stringResource(R.string.dis_search_empty),
                        modifier = Modifier.padding(top = 24.dp),
                        color = color65,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                }
            }
            LazyColumn(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(
                    start = 12.dp,
                    end = 12.dp,
                    top = 16.dp,
                    bottom = 16.dp
                ),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The result is invoked with the LazyItemScope receiver and the row index, and it
                // receives the current search text, keyboard controller and Activity for the row's
                // own actions.
                items(categoryS.plantSearchCategoryDetailResults.size) {
                    SearchResultItem(categoryS.plantSearchCategoryDetailResults, keyboardController, coroutineScope, searchStr, viewModel, activity)(this, it)
                }
            }
        }
    }

}
