/*
 * Composes one pass of the main feed's constraint layout and passes the resulting constraints on
 * to the layout. Each call of the operator resets the shared scope, creates three references and
 * places the selected page, a 70 dp bottom bar and a 60 dp camera image through it. A SideEffect
 * then turns the scope's recorded constraints into a RawConstraintSet, which either seeds the
 * start and end states or is sent down the channel. The suppressions let the file reach library
 * members that normal Kotlin visibility rules would hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.main_feed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.navigation.NavHostController

import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.screen.diagnosis.DiagnosisScreen
import com.garvovel.plantphoto.ui.screen.garden.GardenScreen
import com.garvovel.plantphoto.ui.screen.home.HomeScreen

import kotlinx.coroutines.channels.Channel

/**
 * Content of the main feed's constraint layout: the selected page, the bottom
 * navigation bar and the camera button placed over it.
 */
internal class MainFeedConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val onNavigate: (String) -> Unit,
    private val navIndex: Int,
    private val viewModel: MainFeedViewModel,
    private val navController: NavHostController
) {
    /**
     * Must run inside the ConstraintLayout content, because it writes the shared states and the
     * scope that the layout then reads.
     */
    @Composable
    operator fun invoke() {
        // Writing the tracker state on every pass records that content was recomposed, even though
        // the value is always Unit.
        contentTracker.value = Unit
        // Only the first pass changes the source from Unknown to Content, so a source that is
        // already set is left as it is.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset comes before createRefs so that each pass starts from an empty scope and gets a
        // fresh set of three references.
        scope.reset()
        val (ref,ref2,ref3) = scope.createRefs()
        val state = rememberScrollState()
        val stateCamera = rememberScrollState()
        Box(
            modifier = with(scope) {
                Modifier.fillMaxWidth().constrainAs(ref2) {
                    // The page box starts at the parent's top.
                    top.linkTo(parent.top, margin = 0.0.dp)
                }
            },
            contentAlignment = Alignment.TopStart,
            content = {
                when (navIndex) {
                    // Only indices 1, 2 and 4 show a page, so the page box stays empty for index 3
                    // or any other value.
                    1 -> HomeScreen(onNavigate, state, mainFeedViewModel = viewModel)
                    2 -> DiagnosisScreen(onNavigate, stateCamera)
                    4 ->GardenScreen(navController, onNavigate)
                }

            }
        )
        Row(
            modifier = with(scope) {
                // zIndex 4 draws the bar above the page box, and the camera image at zIndex 5 is
                // drawn above the bar.
                Modifier.zIndex(4f)
                    .shadow(4.dp)
                    .background(Color.White)
                    .fillMaxWidth()
                    .height(70.dp)
                    .constrainAs(ref, BottomToParentBottomConstraints)
            },
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            NavItem(
                selected = navIndex == 1,
                selectedIcon = R.mipmap.ic_nav_1,
                unselectedIcon = R.mipmap.ic_nav_1_no,
                text = stringResource(R.string.home),
                onClick = SelectNavItem1(viewModel)
            )
            NavItem(
                navIndex == 2,
                selectedIcon = R.mipmap.ic_nav_2,
                unselectedIcon = R.mipmap.ic_nav_2_no,
                text = stringResource(R.string.diagnosis),
                onClick = SelectNavItem2(viewModel)
            )
            // Gap under the camera button
            Box(modifier = Modifier.width(60.dp))
            // Unlike the other items, this one does not go through the view model; it navigates
            // through onNavigate instead.
            NavItem(
                selected = navIndex == 3,
                selectedIcon = R.mipmap.ic_nav_3,
                unselectedIcon = R.mipmap.ic_nav_3_no,
                text = stringResource(R.string.expert),
                onClick = NavigateToQuestionDetail(onNavigate)
            )
            NavItem(
                navIndex == 4,
                selectedIcon = R.mipmap.ic_nav_4,
                unselectedIcon = R.mipmap.ic_nav_4_no,
                text = stringResource(R.string.garden),
                onClick = SelectNavItem4(viewModel)
            )
        }
        Image(
            painter = painterResource(R.mipmap.ic_nav_camera),
            contentDescription = null,
            modifier = with(scope) {
                // The 60 dp size matches the empty 60 dp box in the row, so the button fills that
                // gap between the second and third items.
                Modifier.zIndex(5f).constrainAs(
                    ref3,
                    NavBarCenterConstraints(ref)
                ).size(60.dp).clickable(
                    onClick = NavigateToPlantIdentification(onNavigate)
                )
            }
        )
        // Hand the recorded constraints to the layout once composition is applied
        SideEffect {
            // The set is taken only after all three children have recorded their constraints, and
            // it wraps a clone of the scope's container rather than the container itself.
            val set = RawConstraintSet(scope.containerObject.clone())
            // trySend does not suspend, which lets it be called from the non-suspending SideEffect
            // block.
            if (start.value != null && end.value != null) {
                channel.trySend(set)
            } else {
                // On the first pass, or whenever either state is null, both states are set to the
                // same set, so start and end begin identical.
                start.value = set
                end.value = start.value
            }
        }
    }
}
