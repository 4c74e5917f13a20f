/*
 * Turns KeyModule.provide into a Dagger Factory of Boolean: get boxes the result of the static
 * provide, which forwards to the module, and create returns one instance.
 */
package com.garvovel.plantphoto.ui.screen.loading;

import dagger.internal.Factory;

public final class LoadingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoadingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoadingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built lazily the first time create reads it.
   */
  private static final class InstanceHolder {
    static final LoadingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoadingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
