/*
 * Screen state holding the FAQ entries and the selected index, which defaults to -1, outside any
 * list index.
 */
package com.garvovel.plantphoto.ui.screen.diagnosis

import com.garvovel.plantphoto.data.entity.DiagnosisFAQItemEntity
import com.lorvalio.base.composecommon.mvi.base.IUiState

data class DiagnosisState(
    val faqList: List<DiagnosisFAQItemEntity> = emptyList(),
    val faqSelectedIndex: Int = -1,
): IUiState
