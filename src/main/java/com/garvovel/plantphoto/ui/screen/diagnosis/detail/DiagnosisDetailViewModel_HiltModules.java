/*
 * Registers DiagnosisDetailViewModel in two Dagger multibinding maps under the same lazy class
 * key: BindsModule maps that key to the view model itself, typed as ViewModel, and KeyModule maps
 * it to true, marking the class as present.
 */
package com.garvovel.plantphoto.ui.screen.diagnosis.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DiagnosisDetailViewModel_HiltModules {
  private DiagnosisDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DiagnosisDetailViewModel.class)
    public abstract ViewModel binds(DiagnosisDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DiagnosisDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
