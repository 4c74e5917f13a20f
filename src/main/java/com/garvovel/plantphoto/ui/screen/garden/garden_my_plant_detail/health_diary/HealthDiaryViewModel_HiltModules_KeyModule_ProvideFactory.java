/*
 * Supplies the true value that KeyModule contributes for HealthDiaryViewModel; get boxes the
 * result of provide, which forwards to KeyModule.provide.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.health_diary;

import dagger.internal.Factory;

public final class HealthDiaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HealthDiaryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HealthDiaryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised only when create first reads it, so one shared factory is
   * built and then reused.
   */
  private static final class InstanceHolder {
    static final HealthDiaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HealthDiaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
