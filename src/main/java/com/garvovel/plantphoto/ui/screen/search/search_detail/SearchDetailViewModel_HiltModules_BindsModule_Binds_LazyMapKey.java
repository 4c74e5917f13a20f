/*
 * Supplies SearchDetailViewModel's fully qualified name as the string key for BindsModule's map
 * entry.
 */
package com.garvovel.plantphoto.ui.screen.search.search_detail;

public final class SearchDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName =
      "com.garvovel.plantphoto.ui.screen.search.search_detail.SearchDetailViewModel";

  static SearchDetailViewModel keepFieldType;
}
