/*
 * Hands Dagger new DiagnosisViewModel objects. create() returns one shared factory built lazily on
 * first use, and every get() constructs a separate view model with no arguments through
 * newInstance().
 */
package com.garvovel.plantphoto.ui.screen.diagnosis;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DiagnosisViewModel_Factory implements Factory<DiagnosisViewModel> {
  @Override
  public DiagnosisViewModel get() {
    return newInstance();
  }

  public static DiagnosisViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiagnosisViewModel newInstance() {
    return new DiagnosisViewModel();
  }

  private static final class InstanceHolder {
    static final DiagnosisViewModel_Factory INSTANCE = new DiagnosisViewModel_Factory();
  }
}
