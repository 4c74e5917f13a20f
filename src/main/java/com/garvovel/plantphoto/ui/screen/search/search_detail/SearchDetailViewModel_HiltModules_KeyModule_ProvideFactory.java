/*
 * Exposes KeyModule.provide() as a shared factory. create() returns one lazily built instance, and
 * get() boxes the constant true that marks SearchDetailViewModel's entry.
 */
package com.garvovel.plantphoto.ui.screen.search.search_detail;

import dagger.internal.Factory;

public final class SearchDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static, so callers can read the flag without creating a factory.
   */
  public static boolean provide() {
    return SearchDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SearchDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
