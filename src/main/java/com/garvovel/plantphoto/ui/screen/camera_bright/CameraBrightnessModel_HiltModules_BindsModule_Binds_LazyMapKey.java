/*
 * Holds the BindsModule map key as the model's full class name, beside a field typed with that
 * class.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright;

public final class CameraBrightnessModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CameraBrightnessModel keepFieldType;

  public static String lazyClassKeyName = "com.garvovel.plantphoto.ui.screen.camera_bright.CameraBrightnessModel";
}
