/*
 * Produces PlantDetailViewModel objects for dependency injection; create gives back the single
 * factory held by InstanceHolder, and each get call constructs a new view model through
 * newInstance.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail;

import dagger.internal.Factory;

public final class PlantDetailViewModel_Factory implements Factory<PlantDetailViewModel> {
  @Override
  public PlantDetailViewModel get() {
    return newInstance();
  }

  public static PlantDetailViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlantDetailViewModel newInstance() {
    return new PlantDetailViewModel();
  }

  private static final class InstanceHolder {
    static final PlantDetailViewModel_Factory INSTANCE = new PlantDetailViewModel_Factory();
  }
}
