/*
 * Draws the plant detail header inside a ConstraintLayoutScope: a cropped background, a white
 * rounded card with the plant's original image, a back button, a menu button, and a row holding
 * the nickname and an edit icon. Each call writes the content tracker, sets the composition source
 * to Content if it is still Unknown, and resets the scope before it creates references. This
 * rebuilds the constraints on every pass. After the children are emitted, a SideEffect runs an
 * ApplyConstraintSet object, which receives the scope, the start and end constraint-set states and
 * the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import coil3.compose.AsyncImage
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.MyPlantEntity
import com.garvovel.plantphoto.ui.theme.ColorTextBlack
import kotlinx.coroutines.channels.Channel

/**
 * Holds state shared with the surrounding layout (the tracker, the composition-source ref, the
 * start and end sets and the channel), the screen data and the callbacks that the children use.
 */
internal class PlantDetailConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val onNavigateUp: () -> Unit,
    private val viewModel: PlantDetailViewModel,
    private val entity: MyPlantEntity,
    private val nickName: String,
) {
    @Composable
    operator fun invoke() {
        // Writing the tracker makes its readers recompose in the same pass as the content.
        contentTracker.value = Unit
        // Only the Unknown value is replaced; any other source already recorded is left unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references and constraint blocks recorded in the previous pass, so this pass
        // rebuilds the same constraints instead of adding to them.
        scope.reset()

        with(scope) {
            // Destructuring assigns the four new references in order: background, card, menu,
            // nickname row.
            val (layoutBackground, layoutCard, menu, layoutNickName) = createRefs()
            Image(
                painter = painterResource(id = R.mipmap.bg_plant_detail),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .constrainAs(layoutBackground) {
                            top.linkTo(parent.top)
                            bottom.linkTo(layoutNickName.bottom)
                            // fillToConstraints makes the height span from the parent's top to the
                            // bottom of the nickname row, so the background grows with the card
                            // and the row below it.
                            height = Dimension.fillToConstraints
                        },
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )

            // The status bar padding comes before size, so the card's 155dp sits below the inset.
            // The white background is applied last and covers only the 155dp box. The 145dp image
            // in it leaves a 5dp white border on each side.
            Box(
                modifier =
                    Modifier
                        .statusBarsPadding()
                        .size(155.dp)
                        .constrainAs(layoutCard) {
                            top.linkTo(parent.top)
                            centerHorizontallyTo(parent)
                        }
                        .background(Color.White, RoundedCornerShape(25.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                AsyncImage(
                    modifier =
                        Modifier
                            .align(Alignment.Center)
                            .size(145.dp)
                            .clip(RoundedCornerShape(20.dp)),
                    contentScale = ContentScale.Crop,
                    model = entity.originalImage,
                    contentDescription = null,
                )
            }
            // This image has no constrainAs, so the layout places it at the parent's top start,
            // offset by the safe drawing insets and then by 16dp and 8dp.
            Image(
                painter = painterResource(id = R.mipmap.ic_back_black),
                modifier =
                    Modifier
                        .safeDrawingPadding()
                        .padding(start = 16.dp, top = 8.dp)
                        .size(40.dp)
                        .clickable(onClick = { onNavigateUp() }),
                contentDescription = null,
            )
            // Pinned to the parent's top end. FlagOnClick is built with the view model and passed
            // as the click handler.
            Image(
                painter = painterResource(id = R.mipmap.ic_plant_detail_menu),
                modifier =
                    Modifier
                        .safeDrawingPadding()
                        .size(40.dp)
                        .constrainAs(menu) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        }
                        .clickable(onClick = FlagOnClick(viewModel)),
                contentDescription = null,
            )
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, bottom = 31.dp)
                        .constrainAs(layoutNickName) {
                            // Only the top is linked. The 31dp bottom padding makes the row
                            // taller, and because the background ends at the row's bottom, the
                            // background reaches 31dp below the text.
                            top.linkTo(layoutCard.bottom)
                        },
                horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Bottom,
            ) {
                Text(
                    modifier =
                        Modifier
                            .widthIn(
                                max = (LocalConfiguration.current.screenWidthDp - 69).dp,
                            ),
                    text = nickName,
                    color = ColorTextBlack,
                    fontSize = 20.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    fontWeight = FontWeight.ExtraBold,
                )
                Image(
                    modifier =
                        Modifier
                            .size(24.dp)
                            .clickable(onClick = OtherFlagOnClick(viewModel)),
                    painter = painterResource(id = R.mipmap.ic_plant_detail_edit),
                    contentDescription = null,
                )
            }
        }
        // The remember call is keyed on the scope and the channel, so the same ApplyConstraintSet
        // object is reused until either one changes. SideEffect runs it after each composition
        // that is applied.
        SideEffect(
            remember(scope, channel) {
                ApplyConstraintSet(scope, start, end, channel)
            },
        )
    }
}
