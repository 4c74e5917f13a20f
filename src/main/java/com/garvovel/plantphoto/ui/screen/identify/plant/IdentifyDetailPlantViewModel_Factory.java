/*
 * Creates IdentifyDetailPlantViewModel objects for Dagger: get calls newInstance, which runs the
 * no-argument constructor each time, and create hands out one shared factory.
 */
package com.garvovel.plantphoto.ui.screen.identify.plant;

import dagger.internal.Factory;

public final class IdentifyDetailPlantViewModel_Factory implements Factory<IdentifyDetailPlantViewModel> {
  @Override
  public IdentifyDetailPlantViewModel get() {
    return newInstance();
  }

  public static IdentifyDetailPlantViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IdentifyDetailPlantViewModel newInstance() {
    return new IdentifyDetailPlantViewModel();
  }

  /**
   * The JVM loads this class on first access, so the shared factory is built when create first
   * runs.
   */
  private static final class InstanceHolder {
    static final IdentifyDetailPlantViewModel_Factory INSTANCE = new IdentifyDetailPlantViewModel_Factory();
  }
}
