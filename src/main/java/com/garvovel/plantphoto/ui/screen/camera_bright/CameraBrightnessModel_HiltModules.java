/*
 * Registers CameraBrightnessModel in two Dagger maps keyed by class. KeyModule adds true under the
 * class key as a presence marker. BindsModule maps that key to the model, exposed to the maps as a
 * ViewModel.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CameraBrightnessModel_HiltModules {
  private CameraBrightnessModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CameraBrightnessModel.class)
    public static boolean provide() {
      // A constant, because the entry only records that the key exists.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CameraBrightnessModel.class)
    public abstract ViewModel binds(CameraBrightnessModel vm);
  }
}
