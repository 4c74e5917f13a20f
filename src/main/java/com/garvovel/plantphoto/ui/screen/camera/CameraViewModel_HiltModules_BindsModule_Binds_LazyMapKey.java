/*
 * Holds the string key of the BindsModule map entry, which is the view model's full class name.
 */
package com.garvovel.plantphoto.ui.screen.camera;

public final class CameraViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CameraViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garvovel.plantphoto.ui.screen.camera.CameraViewModel";
}
