/*
 * Registers VipViewModel in Hilt's view-model maps: BindsModule puts the instance under its class
 * key, and KeyModule maps that same key to true.
 */
package com.garvovel.plantphoto.ui.screen.vip;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VipViewModel_HiltModules {
  /**
   * The private constructor keeps this container class from being instantiated.
   */
  private VipViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The VipViewModel supplied by Dagger becomes the map value, typed as ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(VipViewModel.class)
    public abstract ViewModel binds(VipViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(VipViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
