/*
 * Registers IdentifyDetailPlantViewModel in two Dagger maps under the same lazy class key:
 * BindsModule binds the injected instance as a ViewModel, and KeyModule binds true.
 */
package com.garvovel.plantphoto.ui.screen.identify.plant;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class IdentifyDetailPlantViewModel_HiltModules {
  private IdentifyDetailPlantViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(IdentifyDetailPlantViewModel.class)
    public abstract ViewModel binds(IdentifyDetailPlantViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(IdentifyDetailPlantViewModel.class)
    public static boolean provide() {
      // The value is always true; entries differ only by key.
      return true;
    }
  }
}
