/*
 * Builds HealthDiaryViewModel objects for injection; each get call constructs a new view model
 * through newInstance.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.health_diary;

import dagger.internal.Factory;

public final class HealthDiaryViewModel_Factory implements Factory<HealthDiaryViewModel> {
  @Override
  public HealthDiaryViewModel get() {
    return newInstance();
  }

  public static HealthDiaryViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HealthDiaryViewModel newInstance() {
    return new HealthDiaryViewModel();
  }

  /**
   * InstanceHolder is initialised only when create first reads it, so the shared factory is built
   * once and reused.
   */
  private static final class InstanceHolder {
    static final HealthDiaryViewModel_Factory INSTANCE = new HealthDiaryViewModel_Factory();
  }
}
