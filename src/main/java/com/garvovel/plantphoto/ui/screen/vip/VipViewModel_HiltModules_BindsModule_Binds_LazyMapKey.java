/*
 * Holds, as a string, the class name used as the lazy map key of BindsModule.binds.
 */
package com.garvovel.plantphoto.ui.screen.vip;

public final class VipViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.garvovel.plantphoto.ui.screen.vip.VipViewModel";

  static VipViewModel keepFieldType;
}
