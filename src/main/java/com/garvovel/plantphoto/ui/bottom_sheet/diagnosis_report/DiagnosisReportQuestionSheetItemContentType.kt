package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report

class DiagnosisReportQuestionSheetItemContentType(
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    // All items share the default (null) content type.
    override fun invoke(index: Int): Any? {
        // Out-of-range indices still throw here, though the item itself is unused.
        items[index]
        return null
    }
}
