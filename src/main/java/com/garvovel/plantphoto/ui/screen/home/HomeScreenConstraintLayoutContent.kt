/*
 * Builds one article card inside a ConstraintLayout scope: a thumbnail, a title, a summary and an
 * arrow image, all read from the given entity. Before laying anything out it writes to the
 * content-tracking state and the composition-source ref, both passed in by the caller. It then
 * resets the scope and creates fresh references, so constraints are rebuilt on every composition.
 * After composition commits, it sends a signal on the channel. The start and end states are held
 * but never used in the shown code.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil3.compose.AsyncImage
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.HomeArticleEntity
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import kotlinx.coroutines.channels.Channel

class HomeScreenConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val entity: HomeArticleEntity,
) {
    @Composable
    operator fun invoke() {
        // Marks the content as read so the layout recomposes with it
        contentTracker.value = Unit
        // Only the Unknown value is changed to Content; any other value already set is left as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the scope before createRefs, so each recomposition starts from a new set of
        // references instead of adding to the previous one.
        scope.reset()
        // Destructuring takes the first four references, in the order image, title, summary,
        // arrow.
        val (imageRef, titleRef, summaryRef, arrowRef) = scope.createRefs()
        with(scope) {
            AsyncImage(
                model = entity.thumbnail,
                contentDescription = null,
                modifier = Modifier
                    .size(width = 122.dp, height = 138.dp)
                    .constrainAs(imageRef) {
                        // Pins the fixed 122×138dp thumbnail to the bottom-end corner, 8dp in from
                        // each side.
                        end.linkTo(parent.end, margin = 8.dp)
                        bottom.linkTo(parent.bottom, margin = 8.dp)
                    },
                contentScale = ContentScale.FillBounds,
            )
            Text(
                text = entity.title,
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top, margin = 8.dp)
                    // The title spans from the parent start to the image start, and
                    // fillToConstraints sizes it to that gap. For example, on a 360dp parent the
                    // image starts at 230dp, so the title runs from 8dp to 222dp and is 214dp
                    // wide.
                    end.linkTo(imageRef.start, margin = 8.dp)
                    start.linkTo(parent.start, margin = 8.dp)
                    width = Dimension.fillToConstraints
                },
                color = colorTextBlack,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = entity.summary,
                modifier = Modifier.constrainAs(summaryRef) {
                    // With both a top and a bottom link, the summary is centred vertically between
                    // the title and the parent bottom.
                    top.linkTo(titleRef.bottom, margin = 8.dp)
                    end.linkTo(imageRef.start, margin = 8.dp)
                    start.linkTo(parent.start, margin = 8.dp)
                    bottom.linkTo(parent.bottom, margin = 8.dp)
                    width = Dimension.fillToConstraints
                },
                color = color65,
                fontSize = 12.sp,
                lineHeight = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Image(
                painter = painterResource(id = R.mipmap.ic_home_article_arrow),
                contentDescription = null,
                modifier = Modifier
                    .size(width = 77.dp, height = 30.dp)
                    .constrainAs(arrowRef) {
                        // The arrow is placed relative to the parent only, centred horizontally
                        // and 8dp above the bottom, so it does not depend on the other references.
                        centerHorizontallyTo(parent)
                        bottom.linkTo(parent.bottom, margin = 8.dp)
                    },
            )
        }
        // Notifies the layout that the constraints were rebuilt
        SideEffect {
            // SideEffect runs after each composition that succeeds, and trySend returns without
            // suspending even if the channel cannot take the value.
            channel.trySend(Unit)
        }
    }
}
