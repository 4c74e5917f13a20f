/*
 * Serves KeyModule's marker value to Dagger as a boxed Boolean. Both get() and the static
 * provide() delegate to KeyModule.provide(), so the result is always true. create() hands out one
 * shared instance that is built lazily.
 */
package com.garvovel.plantphoto.ui.screen.camera;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CameraViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CameraViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CameraViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CameraViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CameraViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
