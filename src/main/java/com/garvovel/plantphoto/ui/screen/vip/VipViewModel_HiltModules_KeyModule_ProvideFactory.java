/*
 * Dagger factory exposing KeyModule.provide() as a Boolean. get() delegates to the static
 * provide(), so every call yields true, and create() returns one shared instance.
 */
package com.garvovel.plantphoto.ui.screen.vip;

import dagger.internal.Factory;

public final class VipViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to fit Factory<Boolean>.
    return provide();
  }

  public static VipViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VipViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final VipViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VipViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
