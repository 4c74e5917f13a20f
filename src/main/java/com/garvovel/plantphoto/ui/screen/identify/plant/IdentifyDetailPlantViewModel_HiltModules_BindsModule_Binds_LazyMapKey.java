/*
 * Stores IdentifyDetailPlantViewModel's full class name as the lazy key of the binds entry, along
 * with a field of that type.
 */
package com.garvovel.plantphoto.ui.screen.identify.plant;

public final class IdentifyDetailPlantViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.garvovel.plantphoto.ui.screen.identify.plant.IdentifyDetailPlantViewModel";

  static IdentifyDetailPlantViewModel keepFieldType;
}
