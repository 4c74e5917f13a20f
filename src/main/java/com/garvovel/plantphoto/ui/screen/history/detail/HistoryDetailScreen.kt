/*
 * Shows one history list page. The list comes from the view model's current UI state only when
 * identifyType is exactly "PLANT_IDENTIFICATION"; any other value gives an empty list. An empty
 * list fills the screen with a placeholder built from emptyText and emptyIcon and stops there.
 * Otherwise a fixed two-column lazy grid draws one cell per entity. The caller owns the
 * LazyGridState, so the scroll position survives recomposition as long as the same instance is
 * passed in.
 */
package com.garvovel.plantphoto.ui.screen.history.detail

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garvovel.plantphoto.ui.screen.history.HistoryEmptyView
import com.garvovel.plantphoto.ui.screen.history.HistoryGridItem
import com.garvovel.plantphoto.ui.screen.history.HistoryViewModel

/**
 * 通用：历史记录列表详情页
 * @param identifyType 历史类型（识别结果分类标识）
 * @param emptyText    空数据提示文字
 * @param emptyIcon    空数据图标资源Id
 */
@Composable
fun HistoryDetailScreen(
    viewModel: HistoryViewModel,
    onNavigate: (String) -> Unit,
    rememberScrollState: LazyGridState,
    identifyType: String,
    emptyText: String,
    emptyIcon: Int,
) {
    val activity = LocalActivity.current as Activity
    // 核心：通过类型动态取不同列表
    val historyList = if (identifyType == "PLANT_IDENTIFICATION") {
        viewModel.uiState.value.historyList
    } else {
        // Any other identifyType, including a different letter case of the same word, ends up here
        // and shows the placeholder.
        emptyList()
    }

    // 空列表显示
    if (historyList.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            HistoryEmptyView(
                emptyText,
                emptyIcon
            )
        }
        // Returning early skips the grid, so the passed-in scroll state is not attached while the
        // list is empty.
        return
    }

    // 固定两列网格
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        state = rememberScrollState,
        modifier = Modifier,
        contentPadding = PaddingValues(
            horizontal = 12.dp,
            vertical = 20.dp
        ),
        verticalArrangement = Arrangement.spacedBy(11.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // No item key is given, so cells are tracked by their position in historyList.
        items(historyList) { entity ->
            HistoryGridItem(
                entity,
                {}
            )
        }
    }
}
