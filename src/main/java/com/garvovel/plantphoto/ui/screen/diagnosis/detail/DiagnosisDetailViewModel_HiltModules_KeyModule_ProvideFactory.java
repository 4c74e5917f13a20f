/*
 * Supplies the true value that KeyModule contributes for DiagnosisDetailViewModel, so both maps
 * carry the same key.
 */
package com.garvovel.plantphoto.ui.screen.diagnosis.detail;

import dagger.internal.Factory;

public final class DiagnosisDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DiagnosisDetailViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DiagnosisDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised only when create first reads it, so one shared factory is
   * built and reused; get boxes whatever provide returns.
   */
  private static final class InstanceHolder {
    static final DiagnosisDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiagnosisDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
