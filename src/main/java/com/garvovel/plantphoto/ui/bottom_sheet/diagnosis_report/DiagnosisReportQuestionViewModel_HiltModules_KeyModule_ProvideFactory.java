/*
 * Wraps KeyModule's constant map value in a Dagger factory. get() boxes the result of provide(),
 * which delegates to KeyModule.provide() and so always yields true. Every create() call returns
 * the same lazily built instance.
 */
package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DiagnosisReportQuestionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DiagnosisReportQuestionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DiagnosisReportQuestionViewModel_HiltModules.KeyModule.provide();
  }

  // Loaded on first use, so INSTANCE is created once per class loader.
  private static final class InstanceHolder {
    static final DiagnosisReportQuestionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiagnosisReportQuestionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
