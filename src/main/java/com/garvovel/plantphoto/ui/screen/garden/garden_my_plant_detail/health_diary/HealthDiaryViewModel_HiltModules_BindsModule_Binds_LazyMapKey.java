/*
 * Keeps the fully qualified HealthDiaryViewModel class name as a string, which serves as the lazy
 * map key for the BindsModule entry.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.health_diary;

public final class HealthDiaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HealthDiaryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.health_diary.HealthDiaryViewModel";
}
