/*
 * Adapts KeyModule.provide to Dagger's Factory of Boolean: get boxes the primitive from the static
 * provide, which forwards to the module, and create returns one shared instance.
 */
package com.garvovel.plantphoto.ui.screen.identify.plant;

import dagger.internal.Factory;

public final class IdentifyDetailPlantViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IdentifyDetailPlantViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IdentifyDetailPlantViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized on first access from create.
   */
  private static final class InstanceHolder {
    static final IdentifyDetailPlantViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IdentifyDetailPlantViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
