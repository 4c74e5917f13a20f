/*
 * Adds GardenViewModel to two Dagger multibinding maps under one lazy class key: BindsModule binds
 * that key to the view model, typed as ViewModel, while KeyModule binds the same key to true.
 */
package com.garvovel.plantphoto.ui.screen.garden;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GardenViewModel_HiltModules {
  private GardenViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GardenViewModel.class)
    public abstract ViewModel binds(GardenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GardenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
