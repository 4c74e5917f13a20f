/*
 * Provides CameraBrightnessModel objects to Dagger. create() returns a single lazily built
 * factory, and each get() call goes through newInstance() to construct a new model with no
 * arguments.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CameraBrightnessModel_Factory implements Factory<CameraBrightnessModel> {
  @Override
  public CameraBrightnessModel get() {
    return newInstance();
  }

  public static CameraBrightnessModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CameraBrightnessModel newInstance() {
    return new CameraBrightnessModel();
  }

  private static final class InstanceHolder {
    static final CameraBrightnessModel_Factory INSTANCE = new CameraBrightnessModel_Factory();
  }
}
