/*
 * Shows a plant's care tab as four care rows in fixed order (watering, spraying, fertilizing,
 * repotting), followed by a photometer entry and up to three dialogs driven by local flags. On
 * first composition it asks the view model to load care info when the list is empty. It also
 * collects effects from both the screen view model and the app view model to raise those flags.
 * Row callbacks either open the care sheet through ui state or send an update intent with push
 * turned off.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.care_info

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.app.AppEffect
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.data.entity.CareInfoEntity
import com.garvovel.plantphoto.data.entity.MyPlantEntity
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.PlantDetailIntent
import com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.PlantDetailViewModel
import com.garvovel.plantphoto.ui.screen.vip.BuyVipSuccessDialog
import com.garvovel.plantphoto.ui.widget.NormalSuccessDialog
import com.garvovel.plantphoto.ui.widget.PhotometerView
import com.lorvalio.base.composecommon.mvi.common.NormalEffect
import com.lorvalio.basecommon.utils.CacheUtils
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog
import kotlinx.coroutines.flow.collectLatest
import unnamed.CareInfoIntroDialog

@Composable
fun CareInfoScreen(
    onNavigate: (String) -> Unit,
    viewModel: PlantDetailViewModel,
    entity: MyPlantEntity,
    introShown: Boolean?
) {
    val context = LocalActivity.current as Activity
    // Read from uiState.value on each recomposition, but the effect below captures the value from
    // the first composition for its emptiness check.
    val careInfoList = viewModel.uiState.value.careInfoList

    val showSuccessDialog = remember { mutableStateOf(false) }
    // The intro shows only when the cached finish flag is not true and introShown is not true, so
    // a null introShown still allows it. Being remembered, the cache is read once per entry into
    // composition.
    val showIntroDialog =
        remember { mutableStateOf(CacheUtils.getInstance().getBoolean("IS_INTRO_CARE_INFO_FINISH").not() && introShown != true) }

    val needShowVipRecommend = remember { mutableStateOf(false) }

    val showBuyVipSuccessDialog = remember { mutableStateOf(false) }
    // Keyed on Unit, so this runs once per entry into composition rather than on each
    // recomposition.
    LaunchedEffect(Unit, block = {
        if (careInfoList.isEmpty()) {
            viewModel.sendUiIntent(PlantDetailIntent.GetCareInfoList(entity.plantId))
        }

        viewModel.effectFlow.collectLatest {
            // collectLatest cancels an unfinished handler when a newer effect arrives. Every
            // ShowDialog effect opens the success dialog, and only str "vip" also sets the
            // recommend flag.
            when (it) {
                is NormalEffect.ShowDialog -> {
                    if (it.str == "vip") needShowVipRecommend.value = true
                    showSuccessDialog.value = true
                }
                else -> {}
            }
        }
    })

    // This is a separate effect because collectLatest suspends for as long as the flow is active,
    // so code placed after the first collection would never run.
    LaunchedEffect(key1 = Unit, block = {
        appViewModel.effectFlow.collectLatest {
            when (it) {
                is AppEffect.ShowDialog -> {
                    // This is an exact, case-sensitive match on "VIP", unlike the lowercase "vip"
                    // checked above.
                    if (it.str == "VIP") {
                        showBuyVipSuccessDialog.value = true
                    }
                }
            }
        }
    })
    LazyColumn(
        Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 30.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Each type missing from the list becomes a default entity with only careType set, so all
        // four rows always appear. For example, an empty list yields four default rows. If a type
        // appears more than once, find takes the first match.
        val watering = careInfoList.find { it.careType == "WATERING" }
            ?: CareInfoEntity(careType = "WATERING")
        val spraying =
            careInfoList.find { it.careType == "SPRAYING" }
                ?: CareInfoEntity(careType = "SPRAYING")
        val fertilizing =
            careInfoList.find { it.careType == "FERTILIZING" }
                ?: CareInfoEntity(careType = "FERTILIZING")
        val repotting =
            careInfoList.find { it.careType == "REPOTTING" }
                ?: CareInfoEntity(careType = "REPOTTING")

        // The lambda's entity shadows the function parameter of the same name, so the callbacks
        // below act on the row's care entity.
        items(
            listOf(
                watering,
                spraying,
                fertilizing,
                repotting
            )
        ) { entity ->
            CareInfoItem(entity) {
                // true opens the add-care form for this row's type; false sends a copy with
                // pushStatus set to "NO", leaving its other fields unchanged.
                if (it) {
                    analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_zhiwu_yanghu_anpai_click")
                    viewModel.updateUiState { it.copy(showCareSheet = true, showCareType = entity.careType) }
                } else {
                    viewModel.sendUiIntent(
                        PlantDetailIntent.UpdateCareInfo(
                            context,
                            entity.copy(pushStatus = "NO")
                        )
                    )
                }
            }
        }
            // The photometer item always follows the four care rows, and tapping it navigates to
            // the photometer route.
            item {
                PhotometerView(Modifier.padding(top = 10.dp), true) {
                    onNavigate(Screen.PhotometerScreen.route)
                }
            }
        }
        // Each dialog's dismiss lambda clears its own flag, which removes that dialog on the next
        // recomposition.
        if (showSuccessDialog.value) {
            NormalSuccessDialog(stringResource(id = R.string.dis_dialog_reminder_set_success)) {
                showSuccessDialog.value = false
            }
        }
        if (showIntroDialog.value) {
            CareInfoIntroDialog {
                showIntroDialog.value = false
            }
        }
        if (showBuyVipSuccessDialog.value) {
            BuyVipSuccessDialog {
                showBuyVipSuccessDialog.value = false
            }
        }
    }
