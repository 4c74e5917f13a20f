/*
 * Supplies DiagnosisReportQuestionViewModel objects to Dagger through one shared factory that
 * keeps no state. create() returns the single holder instance, while get() and newInstance() each
 * build a fresh view model with the no-argument constructor.
 */
package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DiagnosisReportQuestionViewModel_Factory implements Factory<DiagnosisReportQuestionViewModel> {
  @Override
  public DiagnosisReportQuestionViewModel get() {
    return newInstance();
  }

  public static DiagnosisReportQuestionViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiagnosisReportQuestionViewModel newInstance() {
    return new DiagnosisReportQuestionViewModel();
  }

  // The JVM builds INSTANCE only when create() first touches this holder, and then only once.
  private static final class InstanceHolder {
    static final DiagnosisReportQuestionViewModel_Factory INSTANCE = new DiagnosisReportQuestionViewModel_Factory();
  }
}
