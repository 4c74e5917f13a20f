/*
 * Holds HistoryViewModel's full class name as the key module entry's lazy key, plus a field of
 * that type.
 */
package com.garvovel.plantphoto.ui.screen.history;

public final class HistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.garvovel.plantphoto.ui.screen.history.HistoryViewModel";

  static HistoryViewModel keepFieldType;
}
