/*
 * Names GardenViewModel as a string, used as the lazy map key for the BindsModule entry.
 */
package com.garvovel.plantphoto.ui.screen.garden;

public final class GardenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static GardenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garvovel.plantphoto.ui.screen.garden.GardenViewModel";
}
