/*
 * Holds the KeyModule entry's key string, the view model's full class name.
 */
package com.garvovel.plantphoto.ui.screen.diagnosis;

public final class DiagnosisViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DiagnosisViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garvovel.plantphoto.ui.screen.diagnosis.DiagnosisViewModel";
}
