/*
 * Renders one answer option of a diagnosis report question as a rounded, shadowed card in a lazy
 * list. The option texts, shared selection list, question index and view model are fixed when the
 * item is built, and Content passes them on to DiagnosisReportQuestionOption.
 */
package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.dp

class DiagnosisReportQuestionItem(
    private val items: List<String>,
    private val itemIndexSelectList: SnapshotStateList<Int>,
    private val index: Int,
    private val viewModel: DiagnosisReportQuestionViewModel
) {
    @Composable
    fun LazyItemScope.Content(itemIndex: Int) {

        // itemIndex must lie within items, or this lookup throws IndexOutOfBoundsException.
        val item = items[itemIndex]

        Surface(
            shape = RoundedCornerShape(18.dp),
            shadowElevation = 8.dp,
        ) {
            DiagnosisReportQuestionOption(
                itemIndex, itemIndexSelectList, index, viewModel, item
            )
        }

    }
}
