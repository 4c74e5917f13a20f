/*
 * Shows the detail page for one saved plant: a header with its photo and nickname, a three-tab bar
 * bound to a pager for the care schedule, health diary and profile, and sheets and dialogs drawn
 * over them. Every open or closed flag lives in the view model's uiState. Clicks flip these flags
 * through updateUiState, while changes to data go through sendUiIntent with the activity, the
 * plant id and, where needed, navController. The nickname is copied from the entity once when the
 * screen appears, and the "isCollectPlantSuccess" key is removed from the back stack's saved state
 * when the screen leaves.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail

import android.app.Activity
import android.net.Uri

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import coil3.compose.AsyncImage

import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.CareInfoEntity
import com.garvovel.plantphoto.data.entity.MyPlantEntity
import com.garvovel.plantphoto.ui.bottom_sheet.PlantCareSheet
import com.garvovel.plantphoto.ui.bottom_sheet.PlantMoreMenuSheet
import com.garvovel.plantphoto.ui.bottom_sheet.CollectIdentifySheet
import com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.care_info.CareInfoScreen
import com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.health_diary.HealthDiaryScreen
import com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.profile.PlantProfileScreen
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.widget.ConfirmDialog

import kotlinx.coroutines.launch

@Composable
fun PlantDetailScreen(
    onNavigate: (String) -> Unit,
    onNavigateUp: () -> Unit,
    entity: MyPlantEntity,
    model: PlantDetailViewModel = hiltViewModel<PlantDetailViewModel>(),
    navController: NavHostController,
    isCollectPlantSuccess: Boolean?
) {
    // The cast throws if no activity is in scope; the activity is needed by the intents sent from
    // the sheets and dialogs below.
    val activity = LocalActivity.current as Activity
    val scope = rememberCoroutineScope()

    // The page count is fixed at 3, and it must stay in step with the three tabs and the when
    // branches 0, 1 and 2 in the pager.
    val pagerState = rememberPagerState { 3 }

    // All the flags below are read from this one snapshot, so a change to uiState appears only
    // after this function recomposes.
    val uiState = model.uiState.value

    val showCareSheet = uiState.showCareSheet
    val showCareType = uiState.showCareType
    val careInfoList = uiState.careInfoList

    val showEditNameSheet = uiState.showEditNameSheet

    val showMoreMenuSheet = uiState.showMoreMenuSheet

    val showDeadConfirmDialog = uiState.showDeadConfirmDialog
    val showDeleteConfirmDialog = uiState.showDeleteConfirmDialog

    // Keyed on Unit, this runs once when the screen enters composition, so a nickname later edited
    // in the view model is not overwritten on recomposition.
    LaunchedEffect(Unit) {
        model.updateUiState { it.copy(nickName = entity.nickname) }
    }

    // The key is removed from whichever entry is current at the moment onDispose runs, not from
    // the entry that was current when the effect started.
    DisposableEffect(Unit) {
        onDispose {
            navController.currentBackStackEntry?.savedStateHandle?.remove<Boolean>("isCollectPlantSuccess")
        }
    }

    val nickName = uiState.nickName

    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxSize()
            .background(color = Color(0xFFF2F3F5))
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The background image stretches from the top of the parent to the name row, so the
            // header backdrop grows with the photo and the name.
            val (bgRef, headerRef, moreRef, nameRef) = createRefs()

            Image(
                painterResource(id = R.mipmap.bg_plant_detail),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(ref = bgRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(nameRef.bottom, margin = (-20).dp)
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    },
                contentScale = ContentScale.Crop
            )

            // The status bar inset is applied outside the 155dp square, so the white rounded frame
            // starts below the bar.
            Box(
                modifier = Modifier
                    .statusBarsPadding()
                    .size(155.dp)
                    .constrainAs(ref = headerRef) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    }
                    .background(color = Color.White, shape = RoundedCornerShape(25.dp))
            ) {
                // Centering a 145dp image in the 155dp box leaves a 5dp white border on each side,
                // since (155 - 145) / 2 = 5, and the 20dp clip sits inside the 25dp outer corners.
                AsyncImage(
                    model = entity.originalImage,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(145.dp)
                        .clip(RoundedCornerShape(20.dp)),
                    contentScale = ContentScale.Crop
                )
            }

            // safeDrawingPadding keeps the back button clear of system bars and cutouts, and the
            // 16dp and 8dp offsets are added inside that inset.
            Image(
                painterResource(id = R.mipmap.ic_back_black),
                contentDescription = null,
                modifier = Modifier
                    .safeDrawingPadding()
                    .padding(start = 16.dp, top = 8.dp)
                    .size(40.dp)
                    .clickable { onNavigateUp() }
            )

            // This only sets showMoreMenuSheet; the menu itself is drawn at the end of the
            // function.
            Image(
                painterResource(id = R.mipmap.ic_plant_detail_menu),
                contentDescription = null,
                modifier = Modifier
                    .safeDrawingPadding()
                    .size(40.dp)
                    .constrainAs(ref = moreRef) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .clickable {
                        model.updateUiState { it.copy(showMoreMenuSheet = true) }
                    }
            )

            // The name row is pinned under the photo box, and its 31dp bottom padding adds space
            // under the name inside the area the background stretches to reach.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, bottom = 31.dp)
                    .constrainAs(ref = nameRef) {
                        top.linkTo(headerRef.bottom)
                    },
                horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Bottom
            ){
                // The 69dp taken from the screen width equals the row's 20dp + 20dp side padding,
                // the 24dp edit icon and the 5dp gap, so a long name ends in an ellipsis instead
                // of pushing the icon off the row. On a 360dp screen the name can take up to
                // 291dp.
                Text(
                    text = nickName,
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 20.sp,
                    color = colorTextBlack,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .widthIn(max = (LocalConfiguration.current.screenWidthDp - 69).dp)
                )

                Image(
                    painterResource(id = R.mipmap.ic_plant_detail_edit),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            // This opens the rename sheet, which is drawn further down in the
                            // function.
                            model.updateUiState { it.copy(showEditNameSheet = true) }
                        }
                )
            }
        }

        // Each tab is selected when its index equals the pager's current page. scrollToPage is a
        // suspend call, so it runs in the remembered scope, and it jumps to the page without
        // animation.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
        ) {
            PlantDetailTabItem(
                isSelected = pagerState.currentPage == 0,
                text = stringResource(R.string.tl_care_scheduler),
                onClick = {
                    scope.launch {
                        pagerState.scrollToPage(0)
                    }
                }
            )
            PlantDetailTabItem(
                isSelected = pagerState.currentPage == 1,
                text = stringResource(R.string.tl_health_diary),
                onClick = {
                    scope.launch {
                        pagerState.scrollToPage(1)
                    }
                }
            )
            PlantDetailTabItem(
                isSelected = pagerState.currentPage == 2,
                text = stringResource(R.string.tl_plant_profile),
                onClick = {
                    scope.launch {
                        pagerState.scrollToPage(2)
                    }
                }
            )
        }

        // CareInfoScreen and PlantProfileScreen share this screen's view model, while
        // HealthDiaryScreen gets only the plant id. isCollectPlantSuccess is passed on as
        // introShown and may be null.
        HorizontalPager(state = pagerState) {
            when(it){
                0 -> CareInfoScreen(
                    onNavigate = onNavigate,
                    viewModel = model,
                    entity = entity,
                    introShown = isCollectPlantSuccess
                )
                1 -> HealthDiaryScreen(onNavigate = onNavigate, plantId = entity.plantId)
                2 -> PlantProfileScreen(identifyId = entity.identifyId, onNavigate = onNavigate, viewModel = model)
            }
        }
    }

    // If no care info in the list matches showCareType, a new CareInfoEntity is built from that
    // type, so the sheet always has an entity to edit. onSave writes this plant's id onto the
    // edited entity before sending UpdateCareInfo.
    if (showCareSheet) {
        PlantCareSheet(
            showCareType,
            careInfoList.find { careInfo ->
                careInfo.careType == showCareType
            } ?: CareInfoEntity(showCareType),
            onDismissRequest = {
                model.updateUiState { it.copy(showCareSheet = false) }
            },
            onSave = {
                it.plantId = entity.plantId
                model.sendUiIntent(PlantDetailIntent.UpdateCareInfo(activity, it))
            }
        )
    }

    // The plant's stored image string is parsed as the sheet's picture. Saving sends the new name
    // with navController, and dismissing only clears the flag.
    if (showEditNameSheet) {
        CollectIdentifySheet(
            onDismissRequest = {
                model.updateUiState { it.copy(showEditNameSheet = false) }
            },
            speciesPic = Uri.parse(entity.originalImage),
            isEdit = true,
            onSave = {
                model.sendUiIntent(PlantDetailIntent.EditPlantName(activity, entity.plantId, it, navController))
            }
        )
    }

    // Delete and dead each close the menu and open their confirm dialog in one updateUiState call,
    // so the menu and the dialog are never shown together.
    if (showMoreMenuSheet) {
        PlantMoreMenuSheet(
            onDismissRequest = {
                model.updateUiState { it.copy(showMoreMenuSheet = false) }
            },
            onDeleteClick = {
                model.updateUiState { it.copy(showMoreMenuSheet = false, showDeleteConfirmDialog = true) }
            },
            onDeadClick = {
                model.updateUiState { it.copy(showMoreMenuSheet = false, showDeadConfirmDialog = true) }
            }
        )
    }

    // One lambda only hides the dialog. The other sends RemovePlant with navController, and this
    // screen does not clear the flag itself.
    if (showDeleteConfirmDialog) {
        ConfirmDialog(
            stringResource(R.string.dis_dialog_delete_plant_confirm),
            {
                model.updateUiState { it.copy(showDeleteConfirmDialog = false) }
            },
            {
                model.sendUiIntent(PlantDetailIntent.RemovePlant(activity, entity.plantId, navController))
            }
        )
    }

    // This mirrors the delete dialog, but the confirm action sends DeadPlant for the same plant
    // id.
    if (showDeadConfirmDialog) {
        ConfirmDialog(
            stringResource(R.string.dis_dialog_dead_plant_confirm),
            {
                model.updateUiState { it.copy(showDeadConfirmDialog = false) }
            },
            {
                model.sendUiIntent(PlantDetailIntent.DeadPlant(activity, entity.plantId, navController))
            }
        )
    }
}
