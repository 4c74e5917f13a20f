/*
 * Supplies MainFeedViewModel's fully qualified name as the string key for KeyModule's map entry;
 * it is the same string as the BindsModule key.
 */
package com.garvovel.plantphoto.ui.screen.main_feed;

public final class MainFeedViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName =
      "com.garvovel.plantphoto.ui.screen.main_feed.MainFeedViewModel";

  static MainFeedViewModel keepFieldType;
}
