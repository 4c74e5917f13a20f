/*
 * Makes KeyModule's marker available to Dagger as a boxed Boolean. get() and provide() both lead
 * to KeyModule.provide(), so the value is always true. create() returns a single instance that is
 * created when its holder first loads.
 */
package com.garvovel.plantphoto.ui.screen.diagnosis;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DiagnosisViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DiagnosisViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DiagnosisViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DiagnosisViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiagnosisViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
