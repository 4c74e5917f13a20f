package com.garvovel.plantphoto.ui.screen.diagnosis

import com.garvovel.plantphoto.app.App
import com.garvovel.plantphoto.data.entity.DiagnosisFAQEntity
import com.lorvalio.base.composecommon.mvi.base.BaseViewModel
import com.lorvalio.base.composecommon.mvi.base.IUiIntent
import com.lorvalio.base.composecommon.mvi.common.blank.BlankIntent
import com.lorvalio.basecommon.ext.getLocalJsonList
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Common plant problems for the diagnosis tab, read from the asset diagnosis_faq.json: the list for
 * the device language, or the English one when there is none.
 */
@HiltViewModel
class DiagnosisViewModel @Inject constructor() : BaseViewModel<DiagnosisState, BlankIntent>() {

    override fun initUiState(): DiagnosisState {
        val all = getLocalJsonList<DiagnosisFAQEntity>(App.instance, "diagnosis_faq.json", typeOf<List<DiagnosisFAQEntity>>().javaType)
        val faq = all.find { it.language == Locale.getDefault().language } ?: all.find { it.language == "en" }
        return DiagnosisState(faqList = faq?.list ?: emptyList())
    }

    override fun handleIntent(intent: IUiIntent) {}
}
