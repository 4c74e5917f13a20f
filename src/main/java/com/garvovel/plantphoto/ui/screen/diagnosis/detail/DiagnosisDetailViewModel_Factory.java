/*
 * Builds DiagnosisDetailViewModel objects for dependency injection: create hands out one shared
 * factory, and each get call goes through newInstance, which constructs a fresh view model with no
 * arguments.
 */
package com.garvovel.plantphoto.ui.screen.diagnosis.detail;

import dagger.internal.Factory;

public final class DiagnosisDetailViewModel_Factory implements Factory<DiagnosisDetailViewModel> {
  @Override
  public DiagnosisDetailViewModel get() {
    return newInstance();
  }

  public static DiagnosisDetailViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiagnosisDetailViewModel newInstance() {
    return new DiagnosisDetailViewModel();
  }

  private static final class InstanceHolder {
    static final DiagnosisDetailViewModel_Factory INSTANCE = new DiagnosisDetailViewModel_Factory();
  }
}
