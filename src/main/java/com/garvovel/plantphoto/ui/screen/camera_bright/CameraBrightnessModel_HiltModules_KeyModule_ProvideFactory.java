/*
 * Gives Dagger KeyModule's marker as a boxed Boolean. get() calls provide(), which forwards to
 * KeyModule.provide() and therefore always returns true. One shared instance, created on first
 * access of its holder, is returned by every create() call.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CameraBrightnessModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CameraBrightnessModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CameraBrightnessModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CameraBrightnessModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CameraBrightnessModel_HiltModules_KeyModule_ProvideFactory();
  }
}
