/*
 * Registers DiagnosisReportQuestionViewModel in two Dagger maps keyed by class. KeyModule adds a
 * constant true entry that marks the class as present. BindsModule adds the view model itself
 * under that same key, built by whatever binding supplies it.
 */
package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DiagnosisReportQuestionViewModel_HiltModules {
  private DiagnosisReportQuestionViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DiagnosisReportQuestionViewModel.class)
    public static boolean provide() {
      // The value holds no data; only the presence of the key matters.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DiagnosisReportQuestionViewModel.class)
    public abstract ViewModel binds(DiagnosisReportQuestionViewModel vm);
  }
}
