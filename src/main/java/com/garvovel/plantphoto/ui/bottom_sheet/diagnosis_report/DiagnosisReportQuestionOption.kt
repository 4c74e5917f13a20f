/*
 * Draws one answer choice for the question at index as a rounded white card with a green border
 * when its itemIndex matches the selection stored for that question. A tap writes itemIndex into
 * the shared SnapshotStateList, so every option reading that slot recomposes, and then the view
 * model moves to the next question.
 */
package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovel.plantphoto.ui.theme.colorNormalGreen
import com.garvovel.plantphoto.ui.theme.colorTextBlack

@Composable
fun DiagnosisReportQuestionOption(
    itemIndex: Int,
    itemIndexSelectList: SnapshotStateList<Int>,
    index: Int,
    viewModel: DiagnosisReportQuestionViewModel,
    str: String
) {
    // itemIndexSelectList needs an entry at index, or the read throws. For example, if 2 is stored
    // there, only the option with itemIndex 2 gets the border.
    Box(
        modifier = Modifier
            .let { if (itemIndex == itemIndexSelectList[index]) it.border(2.dp, colorNormalGreen, RoundedCornerShape(18.dp)) else it }
            .fillMaxWidth()
            .heightIn(min = 80.dp)
            .background(Color.White, RoundedCornerShape(18.dp))
            .clickable {
                // clickable comes before padding in the chain, so the whole card, padding
                // included, takes the tap.
                itemIndexSelectList[index] = itemIndex
                // Choosing advances to the next question. On the last question index moves
                // one past it, e.g. index 4 gives 5.
                viewModel.updateUiState {
                    it.copy(index = index + 1)
                }
            }
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = str,
            color = colorTextBlack,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 19.sp
        )
    }
}
