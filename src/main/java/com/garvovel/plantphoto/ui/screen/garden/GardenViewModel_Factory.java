/*
 * Creates GardenViewModel objects for injection: create returns a single shared factory, and every
 * get calls newInstance, which produces a new view model with no arguments.
 */
package com.garvovel.plantphoto.ui.screen.garden;

import dagger.internal.Factory;

public final class GardenViewModel_Factory implements Factory<GardenViewModel> {
  @Override
  public GardenViewModel get() {
    return newInstance();
  }

  public static GardenViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GardenViewModel newInstance() {
    return new GardenViewModel();
  }

  private static final class InstanceHolder {
    static final GardenViewModel_Factory INSTANCE = new GardenViewModel_Factory();
  }
}
