/*
 * Displays a stored plant health diagnosis and lets the user link it to, or unlink it from, one of
 * their plants. The diagnosis entity comes from the activity-scoped LoadingViewModel, so this
 * screen reads results that another screen in the same activity produced. The link and unlink
 * buttons send intents to DiagnosisDetailViewModel. That view model's uiState flags decide which
 * bottom sheet or success dialog is overlaid on the screen. Each overlay is closed by calling
 * updateUiState to copy its own flag back to false. An analytics event is logged once when the
 * screen enters composition.
 */
package com.garvovel.plantphoto.ui.screen.diagnosis.detail

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.bottom_sheet.AssociationSheet
import com.garvovel.plantphoto.ui.bottom_sheet.NoPlantSheet
import com.garvovel.plantphoto.ui.screen.loading.LoadingViewModel
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.widget.BackBar
import com.garvovel.plantphoto.ui.widget.ColorButtonWithImg
import com.garvovel.plantphoto.ui.widget.NormalSuccessDialog
import com.garvovel.plantphoto.ui.widget.RateView
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog

/**
 * The default loadingViewModel is resolved against the current activity cast to MainActivity, so
 * the screen must be hosted by MainActivity; any other host makes that cast throw. The default
 * detail view model is scoped to the navigation destination.
 */
@Composable
fun DiagnosisDetailScreen(
    onNavigateUp: () -> Unit,
    loadingViewModel: LoadingViewModel = hiltViewModel(LocalActivity.current as MainActivity),
    viewModel: DiagnosisDetailViewModel = hiltViewModel()
) {
    val uiStateForDetailEntry = loadingViewModel.uiState
    // A null entity hides the scrolling content and the action bar, leaving only the background
    // and BackBar.
    val identifyV2Entity = uiStateForDetailEntry.value.identifyV2Entity
    // This activity is passed into every intent below and is a key of the remembered click
    // lambdas.
    val context = LocalActivity.current as Activity

    val uiStateForDetail = viewModel.uiState
    val showMyPlantListSheet = uiStateForDetail.value.showMyPlantListSheet
    val showNoPlantSheet = uiStateForDetail.value.showNoPlantSheet
    val showSuccessDialogForDetail = uiStateForDetail.value.showSuccessDialogForDetail
    val showCancelSuccessDialogForDetail = uiStateForDetail.value.showCancelSuccessDialogForDetail
    // The Unit key runs this effect only when the screen first enters composition, so
    // recompositions do not log the event again.
    LaunchedEffect(Unit) {
        analyticsFirebaseLog(
            MainActivity.firebaseAnalytics, "an_xiangqing_show", bundleOf("from" to "zhenduan")
        )
    }
    // The children of this Box are drawn in order, so BackBar and the sheets and dialogs after the
    // Column are layered over the content.
    Box(
        modifier = Modifier
            .background(Color(0xFFE7EEEB))
    ) {
        // statusBarsPadding keeps the content below the status bar, and BackBar adds its own inset
        // so it sits at the same height.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
        ) {
            // apply puts the entity's fields, such as originalImage, diagnosisSummary and plantId,
            // directly in scope for the rest of this block.
            identifyV2Entity?.apply {
                val scrollState = rememberScrollState()
                // weight(1F) gives this scrolling column all the height left over after the bottom
                // action bar is measured, so the button stays fixed while the report scrolls.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1F)
                        .verticalScroll(scrollState)
                        .navigationBarsPadding(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // The header image sets the top backdrop, and the report column is drawn over
                    // it from the top-left corner.
                    Box(contentAlignment = Alignment.TopStart) {
                        Image(
                            painter = painterResource(R.mipmap.bg_diag_rep_detail_top),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.FillWidth
                        )
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                        ) {
                            // The 68dp top padding pushes the 80dp photo down over the header
                            // image. A 40dp corner radius on an 80dp square makes the photo a
                            // circle.
                            AsyncImage(
                                model = originalImage,
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(top = 68.dp)
                                    .clip(RoundedCornerShape(40.dp))
                                    .size(80.dp),
                                contentScale = ContentScale.Crop
                            )
                            // The score section receives the whole entity rather than single
                            // fields.
                            DiagnosisRepScore(modifier = Modifier.padding(top = 10.dp), identifyV2Entity)
                            // Null text fields become empty strings here and in the following
                            // sections, so each section still renders with just its icon and
                            // title.
                            DiagnosisRepNormalText(
                                modifier = Modifier.padding(top = 10.dp),
                                icon = R.mipmap.ic_diag_rep_detail_sum,
                                stringResource(R.string.dis_diag_rep_detail_sum),
                                diagnosisSummary ?: ""
                            )
                            DiagnosisRepNormalText(
                                icon = R.mipmap.ic_diag_rep_detail_symptoms,
                                title = stringResource(R.string.dis_diag_rep_detail_symptoms),
                                text = inferredSymptoms ?: ""
                            )
                            DiagnosisRepNormalText(
                                icon = R.mipmap.ic_diag_rep_detail_plant_env,
                                title = stringResource(R.string.dis_diag_rep_detail_plant_env),
                                text = plantGrowthEnvironment ?: ""
                            )
                            DiagnosisRepNormalText(
                                icon = R.mipmap.ic_diag_rep_detail_care,
                                title = stringResource(R.string.dis_diag_rep_detail_care),
                                text = isPlantCareReasonable ?: ""
                            )
                            // The prevention tips get one heading and two sub-headings, pairing
                            // the short-term and long-term suggestion fields in that order.
                            DiagnosisRepNormal2Text(
                                R.mipmap.ic_diag_rep_detail_tips,
                                stringResource(R.string.dis_diag_rep_detail_tips),
                                stringResource(R.string.dis_diag_rep_detail_tips_short),
                                stringResource(R.string.dis_diag_rep_detail_tips_long),
                                shortTermPreventiveSuggestions ?: "",
                                longTermPreventiveSuggestions ?: "",
                            )
                            // This is a fixed information card with an icon and a resource string;
                            // it uses nothing from the entity.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color.White, RoundedCornerShape(12.dp))
                                    .padding(12.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                Image(
                                    painter = painterResource(R.mipmap.ic_diag_rep_detial_1),
                                    contentDescription = null,
                                    modifier = Modifier.size(50.dp),
                                )
                                Text(
                                    stringResource(R.string.dis_diag_rep_detail_1),
                                    modifier = Modifier.padding(start = 8.dp),
                                    color = color65,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 16.sp,
                                )
                            }
                            // The rating is tagged with the constant type "HEALTH_DIAGNOSIS". A
                            // missing identifyId is sent as an empty string.
                            RateView(
                                Modifier.padding(top = 10.dp),
                                evaluation = evaluation ?: "",
                                identifyId = identifyId ?: "",
                                identifyType = "HEALTH_DIAGNOSIS"
                            )
                        }
                    }
                }
                // The bottom padding of 34dp is added on top of the navigation bar inset, so the
                // button stays clear of the gesture area.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(Color.White)
                        .padding(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 34.dp)
                        .navigationBarsPadding(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // A non-empty plantId means the diagnosis is already associated with a plant,
                    // so the unlink button is shown. A null or empty plantId shows the link button
                    // instead.
                    if (!plantId.isNullOrEmpty()) {
                        // The remember keys keep the same click lambda across recompositions until
                        // the view model, activity, entity or loading view model changes. A stale
                        // entity is therefore never captured.
                        ColorButtonWithImg(
                            Modifier
                                .height(50.dp)
                                .fillMaxWidth(),
                            stringResource(R.string.btn_unlink),
                            imgResId = R.mipmap.ic_btn_disconnect,
                            onClick = remember(viewModel, context, identifyV2Entity, loadingViewModel) {
                                {
                                    // CancelAssociation receives the loading view model along with
                                    // the entity, so the view model handling the intent can reach
                                    // the shared state that holds this entity.
                                    viewModel.sendUiIntent(
                                        DiagnosisDetailIntent.CancelAssociation(
                                            context,
                                            identifyV2Entity,
                                            loadingViewModel
                                        )
                                    )
                                }
                            }
                        )
                    } else {
                        // This lambda captures only the view model and activity, so only those two
                        // are its remember keys.
                        ColorButtonWithImg(
                            Modifier
                                .height(50.dp)
                                .fillMaxWidth(),
                            stringResource(R.string.btn_related_to_my_plants),
                            imgResId = R.mipmap.ic_btn_association,
                            onClick = remember(viewModel, context) {
                                {
                                    // The click is logged before the plant list is requested, so
                                    // the event is recorded even if the request later fails.
                                    analyticsFirebaseLog(
                                        MainActivity.firebaseAnalytics,
                                        "an_xiangqing_guanlian_click"
                                    )
                                    // The view model handles this intent; the list sheet or the
                                    // no-plant sheet below opens only when their flags in uiState
                                    // turn true.
                                    viewModel.sendUiIntent(DiagnosisDetailIntent.GetMyPlantList(context))
                                }
                            }
                        )
                    }
                }
            }

        }
        // The gradient is solid to 80 percent of the bar's height and then fades to transparent.
        // Scrolled content therefore shows through softly under the lower edge of the bar.
        BackBar(
            modifier = Modifier
                .background(
                    Brush.verticalGradient(
                        colorStops = arrayOf(
                            0F to Color(0xFFE7EEEB),
                            .8F to Color(0xFFE7EEEB),
                            1F to Color(0x00E7EEEB)
                        )
                    )
                )
                .statusBarsPadding()
                .padding(top = 8.dp),
            title = stringResource(R.string.tl_diag_rep_detail),
            onBackClick = onNavigateUp)
        // The sheet also needs a non-null entity because onSelect reads its identifyId. A missing
        // id is sent as an empty string along with the chosen plantId.
        if (showMyPlantListSheet && identifyV2Entity != null) {
            // Closing the sheet only clears its flag; choosing a plant sends an Association intent
            // and leaves closing the sheet to whatever the view model does with that intent.
            AssociationSheet(
                onDismiss = remember(viewModel) {
                    {
                        viewModel.updateUiState {
                            copy(showMyPlantListSheet = false)
                        }
                    }
                },
                uiStateForDetail.value.myPlantList,
                onSelect = remember(viewModel, context, identifyV2Entity, loadingViewModel) {
                    { plantId ->
                        viewModel.sendUiIntent(
                            DiagnosisDetailIntent.Association(
                                context, identifyV2Entity.identifyId ?: "", plantId, loadingViewModel
                            )
                        )
                    }
                },
            )
        }
        // The no-plant sheet's only callback clears its own flag.
        if (showNoPlantSheet) {
            NoPlantSheet(
                remember(viewModel) {
                    {
                        viewModel.updateUiState {
                            copy(showNoPlantSheet = false)
                        }
                    }
                }
            )
        }
        // The link-success and unlink-success dialogs have separate flags and messages. If both
        // flags are true, both dialogs are composed, and each clears only its own flag.
        if (showSuccessDialogForDetail) {
            val tips = stringResource(R.string.dis_dialog_disease_ass_success)
            NormalSuccessDialog(tips, onDismissRequest = remember(viewModel) {
                {
                    viewModel.updateUiState {
                        copy(showSuccessDialogForDetail = false)
                    }
                }
            })
        }

        // This dialog shows the message for a successful unlink and clears
        // showCancelSuccessDialogForDetail when it is dismissed.
        if (showCancelSuccessDialogForDetail) {
            val tips = stringResource(R.string.dis_dialog_disease_cancel_ass_success)
            NormalSuccessDialog(tips, onDismissRequest = remember(viewModel) {
                {
                    viewModel.updateUiState {
                        copy(showCancelSuccessDialogForDetail = false)
                    }
                }
            })
        }

    }
}
