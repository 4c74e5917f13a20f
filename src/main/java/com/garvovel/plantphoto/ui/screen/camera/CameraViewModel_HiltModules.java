/*
 * Registers CameraViewModel in two Dagger maps keyed by class. KeyModule puts a constant true
 * entry under the class key. BindsModule maps the same key to the view model, which
 * CameraViewModel_Factory builds with its SavedStateHandle.
 */
package com.garvovel.plantphoto.ui.screen.camera;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CameraViewModel_HiltModules {
  private CameraViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CameraViewModel.class)
    public static boolean provide() {
      // Only the key's presence is meaningful; the value is fixed.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CameraViewModel.class)
    public abstract ViewModel binds(CameraViewModel vm);
  }
}
