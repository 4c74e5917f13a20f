/*
 * Exposes KeyModule.provide() as a shared factory. create() returns one lazily built instance, and
 * get() boxes the constant true that marks MainFeedViewModel's map entry.
 */
package com.garvovel.plantphoto.ui.screen.main_feed;

import dagger.internal.Factory;

public final class MainFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MainFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static, so callers can read the value without a factory instance.
   */
  public static boolean provide() {
    return MainFeedViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MainFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainFeedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
