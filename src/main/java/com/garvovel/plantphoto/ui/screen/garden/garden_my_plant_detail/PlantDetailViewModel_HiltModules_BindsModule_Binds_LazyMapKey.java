/*
 * Stores the fully qualified PlantDetailViewModel class name, used as the lazy map key for the
 * BindsModule entry.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail;

public final class PlantDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PlantDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.PlantDetailViewModel";
}
