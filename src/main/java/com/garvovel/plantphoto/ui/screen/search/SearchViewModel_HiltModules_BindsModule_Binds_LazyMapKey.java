/*
 * Supplies SearchViewModel's fully qualified name as the string key for BindsModule's map entry.
 */
package com.garvovel.plantphoto.ui.screen.search;

public final class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName =
      "com.garvovel.plantphoto.ui.screen.search.SearchViewModel";

  static SearchViewModel keepFieldType;
}
