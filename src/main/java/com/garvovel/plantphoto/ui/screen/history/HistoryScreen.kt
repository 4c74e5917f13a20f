/*
 * Shows the user's identification history: local records kept in a Room table and remote records
 * loaded by HistoryViewModel, drawn as two sections of one list. State is read from
 * HistoryViewModel, the app-wide appViewModel and an activity-scoped LoadingViewModel, whose
 * Navigate effects are forwarded to onNavigate. When the login flag changes, both lists are
 * cleared and reloaded. A delete first stores the record type and index in HistoryViewModel state
 * and then opens HistoryDeleteDialog. On confirm, that stored pair picks the row to remove, so it
 * must be set before the dialog appears.
 */
package com.garvovel.plantphoto.ui.screen.history

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.documentfile.provider.DocumentFile
import androidx.hilt.navigation.compose.hiltViewModel
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.data.room.DatabaseManager
import com.garvovel.plantphoto.ext.useVipFunction
import com.garvovel.plantphoto.route.DialogRoute
import com.garvovel.plantphoto.ui.dialog.HistoryDeleteDialog
import com.garvovel.plantphoto.ui.screen.loading.LoadingViewIntent
import com.garvovel.plantphoto.ui.screen.loading.LoadingViewModel
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.widget.BackBar
import com.lorvalio.base.composecommon.mvi.common.NormalEffect
import com.lorvalio.basecommon.ext.dismissLoadingExt
import com.lorvalio.basecommon.ext.showLoadingExt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun HistoryScreen(
    onNavigate: (String) -> Unit,
    onNavigateUp: () -> Unit,
    loadingViewModel: LoadingViewModel = hiltViewModel<LoadingViewModel>(LocalActivity.current as MainActivity),
    viewModel: HistoryViewModel = hiltViewModel<HistoryViewModel>(),
) {
    val scope = rememberCoroutineScope()
    val mActivity = LocalActivity.current
    // Runs on every recomposition and makes the status bar icons dark to suit the white background
    // below.
    val windowInsetsController = WindowCompat
        .getInsetsController((mActivity as Activity).window, mActivity.window.decorView)
    windowInsetsController.isAppearanceLightStatusBars = true

    val historyList = viewModel.uiState.value.historyList
    val localHistoryList = viewModel.uiState.value.localHistoryList
    val selectedHistoryType = viewModel.uiState.value.selectedHistoryType
    val loading: Boolean = viewModel.uiState.value.isLoading

    val isDeleteDialogShow = remember { mutableStateOf(false) }
    val isLogin = appViewModel.uiState.value.isLogin
    // Keyed on the app login flag, so it runs on first composition and again on each login or
    // logout. The comparison with HistoryViewModel's own copy skips a reload when both already
    // agree.
    LaunchedEffect(isLogin) {
        if (viewModel.uiState.value.isLogin != appViewModel.uiState.value.isLogin) {
            viewModel.updateUiState {
                // Setting isLoading hides the whole list until the reload ends, so records from
                // the previous account are not shown meanwhile.
                copy(isLogin = appViewModel.uiState.value.isLogin, isLoading = true)
            }
            // Both lists are emptied in place before the request, so fetched records are not mixed
            // with those of the previous account.
            viewModel.uiState.value.localHistoryList.clear()
            viewModel.uiState.value.historyList.clear()
            viewModel.sendUiIntent(HistoryIntent.GetHistoryList(mActivity))
        }
    }
    LaunchedEffect(Unit) {
        // Collects for as long as the screen is composed; this is how the detail request sent from
        // a remote item's click leads to navigation. Other effect types are ignored.
        loadingViewModel.effectFlow.collectLatest { effect ->
            when (effect) {
                is NormalEffect.Navigate -> onNavigate(effect.str)
                else -> null
            }
        }
    }


    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .safeDrawingPadding(),
    ) {
        BackBar(
            Modifier.padding(top = 8.dp),
            title = stringResource(R.string.title_history),
            onBackClick = onNavigateUp,
        )
        // While loading, only the back bar is drawn, with neither the list nor the empty state.
        if (!loading) {
            // The empty placeholder appears only when both lists are empty.
            if (localHistoryList.isNotEmpty() || historyList.isNotEmpty()) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(20.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                ) {
                    // Only local records with at least one image that still exists are shown
                    val localHistoryExisting = localHistoryList.filter { localHistoryEntity ->
                        localHistoryEntity.imgUriList.any { uri ->
                            DocumentFile.fromSingleUri(
                                mActivity,
                                uri
                            )?.exists() == true
                        }
                    }
                    if (localHistoryExisting.isNotEmpty()) {
                        // Local rows have no key, so they are tracked by position in the filtered
                        // list.
                        itemsIndexed(localHistoryExisting) { _, item ->
                            LocalHistoryItem(
                                item,
                                onDeleteClick = {
                                    viewModel.updateUiState {
                                        // The index is taken from the full localHistoryList, not
                                        // the filtered one, because the confirm handler removes by
                                        // index from localHistoryList.
                                        copy(
                                            selectedHistoryType = "LOCAL",
                                            selectedIndex = localHistoryList.indexOf(item)
                                        )
                                    }
                                    isDeleteDialogShow.value = true
                                },
                                onItemClick = {
                                    mActivity.showLoadingExt()
                                    useVipFunction(mActivity, item.type, onCantUse = {
                                        appViewModel.updateUiState {
                                            // Used when the function cannot be used: the record is
                                            // stored for later identification, and the dialog
                                            // route gets false for both path arguments.
                                            it.copy(needIdentifyEntity = item)
                                        }
                                        onNavigate(DialogRoute.CantUseFunctionDialog.route + "/false" + "/false")
                                    }) { freeTimesIsEmpty ->
                                        appViewModel.updateUiState {
                                            // Used when the function is allowed: the same record
                                            // is stored before the loading indicator is dismissed
                                            // and the dialog opens.
                                            it.copy(needIdentifyEntity = item)
                                        }
                                        mActivity.dismissLoadingExt()
                                        // The first path argument is the callback's flag and the
                                        // second is fixed, so freeTimesIsEmpty = true gives route
                                        // + "/true/true".
                                        onNavigate(DialogRoute.CantUseFunctionDialog.route + "/$freeTimesIsEmpty" + "/true")
                                    }
                                }
                            )
                        }
                    }

                    if (historyList.isNotEmpty()) {
                        // Rows are keyed by identifyId, so ids must be unique within historyList,
                        // because LazyColumn rejects a repeated key.
                        itemsIndexed(
                            historyList,
                            key = { _, item -> item.identifyId },
                        ) { index, item ->
                            HistoryItem(
                                item,
                                onDeleteClick = {
                                    viewModel.updateUiState {
                                        // Here the index is the row's position in historyList
                                        // itself, which is the list the confirm handler reads.
                                        copy(
                                            selectedHistoryType = "INTERNET",
                                            selectedIndex = index
                                        )
                                    }
                                    isDeleteDialogShow.value = true
                                },
                                onItemClick = {
                                    loadingViewModel.sendUiIntent(
                                        LoadingViewIntent.GetHistoryDetail(
                                            mActivity,
                                            item.identifyType,
                                            item.identifyId,
                                            item.classifyId
                                        )
                                    )
                                }
                            )
                        }
                    }
                }
            } else {
                // Empty state: a centred icon and message filling the space below the back bar.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(20.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_his_empty),
                        contentDescription = null,
                        modifier = Modifier.Companion.size(56.dp),
                    )
                    Text(
                        text = stringResource(R.string.no_records_yet),
                        modifier = Modifier.Companion.padding(top = 20.dp),
                        color = colorTextBlack,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Companion.Bold,
                        lineHeight = 19.sp,
                    )
                }
            }
        }
    }
    // Drawn after the Column, so the dialog sits over the screen rather than inside the list.
    if (isDeleteDialogShow.value) {
        HistoryDeleteDialog(
            {
                // Cancel only hides the dialog; the stored type and index stay as they are.
                isDeleteDialogShow.value = false
            },
            {
                // Compares the type read at the top of this composition, which the delete click
                // has already set.
                if (selectedHistoryType == "LOCAL") {
                    // Runs in the composition's scope, so the job is cancelled if the screen
                    // leaves. The database row is deleted first, and then the in-memory entry at
                    // the same index is removed. Both steps depend on localHistoryList not
                    // changing in between.
                    scope.launch {
                        val dao = DatabaseManager.localHistoryDb.localHistoryEntityDao
                        dao.delete(localHistoryList[viewModel.uiState.value.selectedIndex])
                        viewModel.uiState.value.localHistoryList.removeAt(
                            viewModel.uiState.value.selectedIndex
                        )
                        // The dialog stays open until the database delete and the list removal
                        // have finished.
                        isDeleteDialogShow.value = false
                    }
                } else if (selectedHistoryType == "INTERNET") {
                    // The remote record is read here, at confirm time, using the stored index, and
                    // its three ids go into the delete intent.
                    val item = historyList[viewModel.uiState.value.selectedIndex]
                    viewModel.sendUiIntent(
                        HistoryIntent.DeleteIdentifyHistory(
                            mActivity,
                            item.classifyId,
                            item.identifyType,
                            item.identifyId
                        )
                    )
                    // Unlike the local path, the dialog closes at once without waiting for the
                    // request; removing the row from historyList is left to HistoryViewModel.
                    isDeleteDialogShow.value = false
                }
            },
        )
    }
}
