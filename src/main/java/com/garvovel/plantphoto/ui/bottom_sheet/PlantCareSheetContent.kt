package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.garvovel.plantphoto.data.entity.CareInfoEntity
import com.lorvalio.basecommon.utils.CacheUtils

/**
 * isIntroFinish is also the showState of SwitchableBottomSheet2, so writing it here switches the
 * sheet between its in and out content.
 */
class PlantCareSheetContent(
    private val onCancelClick: () -> Unit,
    private val isIntroFinish: MutableState<Boolean>,
    private val careType: String,
    private val entity: CareInfoEntity,
    private val onSureClick: (CareInfoEntity) -> Unit,
) {

    @Composable
    fun Content() {
        ConstraintLayout(modifier = Modifier
            .fillMaxSize()
            .clickable {
                // First tap ends the intro, the next one closes the sheet and remembers the intro as seen
                if (!isIntroFinish.value) {
                    isIntroFinish.value = true
                } else {
                    onCancelClick()
                    // The seen flag is written only on a tap after the intro has finished; closing
                    // through the inner onCancelClick never writes it.
                    CacheUtils.getInstance()
                        .put("IS_INTRO_CARE_INFO_SHEET_FINISH", true)
                }
            }) {
            //===== 提示框 =====
            if (!isIntroFinish.value) {
                // Composed only while the intro is unfinished.
                Text(
                    "asdf", modifier = Modifier
                        .padding(16.dp, top = 88.dp)
                        .padding(24.dp)
                )
            }
            // Both slots get the same arguments; the intro flag is isIntroFinish itself, true in
            // inContent and false in outContent. The sheet is dimmed to 0.6 during the intro.
            SwitchableBottomSheet2(showState = isIntroFinish,
                alpha = if (!isIntroFinish.value) 0.6f else 1f,
                inContent = {
                    PlantCareConstraintLayoutContent(
                        isIntroFinished = isIntroFinish,
                        careType = careType,
                        entity = entity,
                        onCancelClick = onCancelClick,
                        onSureClick = { onSureClick(it) }
                    )
                }, outContent = {
                    PlantCareConstraintLayoutContent(
                        isIntroFinished = isIntroFinish,
                        careType = careType,
                        entity = entity,
                        onCancelClick = onCancelClick,
                        onSureClick = { onSureClick(it) }
                    )
                })
        }
    }
}
