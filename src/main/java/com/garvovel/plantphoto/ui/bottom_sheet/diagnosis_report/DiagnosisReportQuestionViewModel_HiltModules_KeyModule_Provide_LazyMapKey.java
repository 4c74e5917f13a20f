/*
 * Holds the string map key for the KeyModule entry, which is the view model's full class name,
 * beside a field typed with that class.
 */
package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report;

public final class DiagnosisReportQuestionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DiagnosisReportQuestionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report.DiagnosisReportQuestionViewModel";
}
