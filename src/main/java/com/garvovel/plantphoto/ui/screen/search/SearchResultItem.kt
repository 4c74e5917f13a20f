/*
 * Renders one row of a search-results lazy list: it shows the entry's image thumbnail, its name
 * and scientific name, and a trailing arrow, and makes the row clickable. The class is built once
 * with the result list and the objects needed to submit a search. Each invoke call reads the entry
 * at the given index and pairs it with those same objects in a remembered SearchSubmitAction,
 * which becomes the row's click handler. Callers must pass an index within the bounds of items.
 */
package com.garvovel.plantphoto.ui.screen.search

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.PlantSearchCategoryDetailResult
import com.garvovel.plantphoto.ui.theme.colorF5
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor values stay fixed for the instance's lifetime, so a changed query or list needs
 * a new SearchResultItem.
 */
class SearchResultItem(
    private val items: List<PlantSearchCategoryDetailResult>,
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val searchStr: String,
    private val viewModel: SearchViewModel,
    private val activity: Activity
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Indexing the list directly throws IndexOutOfBoundsException when index is outside 0
        // until items.size.
        val result = items[index]

        // All six inputs are remember keys, so a new action is built only when one of them
        // changes, such as a new searchStr. Otherwise recompositions reuse the same instance for
        // this row.
        val itemClick = remember(keyboardController, scope, searchStr, viewModel, activity, result) {
            SearchSubmitAction(
                keyboardController,
                scope,
                searchStr,
                viewModel,
                activity,
                result
            )
        }

        // Modifier order matters here: background is drawn on the full row, but clickable comes
        // after padding. The tap target is therefore only the inner area, not the 8dp and 20dp
        // padded edge.
        Row(
            modifier = Modifier
                .background(color = colorF5, shape = RoundedCornerShape(12.dp))
                .padding(start = 8.dp, top = 8.dp, end = 20.dp, bottom = 8.dp)
                .clickable(onClick = itemClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Clipping comes before background so the grey fill also gets the 12dp rounded
            // corners, inside a fixed 72dp square.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(color = Color(0xF5EEEEEE))
                    .size(72.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The same placeholder drawable is used while loading and on failure, so a missing
                // or broken plantImage still fills the thumbnail.
                AsyncImage(
                    modifier = Modifier
                        .fillMaxWidth(),
                    model = result.plantImage,
                    placeholder = painterResource(R.mipmap.ic_search_placeholder),
                    contentDescription = null,
                    error = painterResource(R.mipmap.ic_search_placeholder),
                    contentScale = ContentScale.Crop
                )
            }
            // weight(1f) gives the text column whatever width is left after the 72dp thumbnail and
            // the 26dp arrow.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.padding(
                        start = 10.dp,
                        top = 6.dp,
                        end = 10.dp,
                        bottom = 0.dp
                    ),
                    text = result.plantTitle,
                    color = colorTextBlack,
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 16.sp,
                    lineHeight = 19.sp,
                )
                Text(
                    modifier = Modifier.padding(
                        start = 10.dp,
                        top = 10.dp,
                        end = 10.dp,
                        bottom = 0.dp
                    ),
                    text = result.plantScientificTitle,
                    color = color65,
                    fontWeight = FontWeight.Medium,
                    fontSize = 13.sp,
                    lineHeight = 15.sp,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // This overrides the row's Top alignment, so the arrow is vertically centred while the
            // thumbnail and texts stay top-aligned.
            Image(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(26.dp),
                painter = painterResource(R.mipmap.ic_mine_arrow),
                contentDescription = null
            )
        }
    }

}
