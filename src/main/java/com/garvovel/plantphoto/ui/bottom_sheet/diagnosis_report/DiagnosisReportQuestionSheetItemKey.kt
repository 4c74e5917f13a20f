/*
 * Turns a key of (index, item) into one of index alone by reading items[index].
 */
package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report

class DiagnosisReportQuestionSheetItemKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
