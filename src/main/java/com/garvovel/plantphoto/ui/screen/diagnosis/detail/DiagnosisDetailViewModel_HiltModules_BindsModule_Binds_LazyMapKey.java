/*
 * Holds the DiagnosisDetailViewModel class name as a string, serving as the lazy map key for the
 * BindsModule entry.
 */
package com.garvovel.plantphoto.ui.screen.diagnosis.detail;

public final class DiagnosisDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DiagnosisDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garvovel.plantphoto.ui.screen.diagnosis.detail.DiagnosisDetailViewModel";
}
