/*
 * Stores HomeViewModel's full class name, used as the key module entry's lazy key, plus a field of
 * that type.
 */
package com.garvovel.plantphoto.ui.screen.home;

public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.garvovel.plantphoto.ui.screen.home.HomeViewModel";

  static HomeViewModel keepFieldType;
}
