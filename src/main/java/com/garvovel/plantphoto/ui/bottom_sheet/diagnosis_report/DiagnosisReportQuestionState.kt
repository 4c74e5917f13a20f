/*
 * Immutable UI state for the diagnosis report questions: an index, plantName, localStr, one
 * selection slot per option group, and the option texts. The defaults read string resources
 * through App.instance when a state is built, so that instance must already exist.
 */
package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.app.App
import com.lorvalio.base.composecommon.mvi.base.IUiState

data class DiagnosisReportQuestionState(
    val index: Int = 0,
    val plantName: String = "",
    val localStr: String = "",
    val itemIndexSelectList: SnapshotStateList<Int> = mutableStateListOf(-1, -1, -1),
    val contentList: List<List<String>> = listOf(
        listOf(
            App.instance.getString(R.string.dis_sh_diagnosis_rep_item_1_1),
            App.instance.getString(R.string.dis_sh_diagnosis_rep_item_1_2),
            App.instance.getString(R.string.dis_sh_diagnosis_rep_item_1_3),
            App.instance.getString(R.string.dis_sh_diagnosis_rep_item_1_4)
        ),
        listOf(
            App.instance.getString(R.string.dis_sh_diagnosis_rep_item_2_1),
            App.instance.getString(R.string.dis_sh_diagnosis_rep_item_2_2),
            App.instance.getString(R.string.dis_sh_diagnosis_rep_item_2_3)
        ),
        listOf(
            App.instance.getString(R.string.dis_sh_diagnosis_rep_item_3_1),
            App.instance.getString(R.string.dis_sh_diagnosis_rep_item_3_2),
            App.instance.getString(R.string.dis_sh_diagnosis_rep_item_3_3),
            App.instance.getString(R.string.dis_sh_diagnosis_rep_item_3_4),
            App.instance.getString(R.string.dis_sh_diagnosis_rep_item_3_5),
            App.instance.getString(R.string.dis_sh_diagnosis_rep_item_3_6)
        )
    )
) : IUiState
