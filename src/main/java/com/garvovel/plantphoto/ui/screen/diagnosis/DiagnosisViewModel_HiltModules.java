/*
 * Registers DiagnosisViewModel in two Dagger maps keyed by class. KeyModule contributes a constant
 * true marker under the class key. BindsModule contributes the view model itself under that same
 * key, typed as a ViewModel.
 */
package com.garvovel.plantphoto.ui.screen.diagnosis;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DiagnosisViewModel_HiltModules {
  private DiagnosisViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DiagnosisViewModel.class)
    public static boolean provide() {
      // The value is fixed; only the key's presence matters.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DiagnosisViewModel.class)
    public abstract ViewModel binds(DiagnosisViewModel vm);
  }
}
