/*
 * Sealed MVI intent type whose only case, NextStep, carries the current Activity.
 */
package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report

import android.app.Activity
import com.lorvalio.base.composecommon.mvi.base.IUiIntent

sealed class DiagnosisReportQuestionIntent : IUiIntent {

    data class NextStep(val activity : Activity) : DiagnosisReportQuestionIntent()
}
