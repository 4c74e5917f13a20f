/*
 * Registers PlantDetailViewModel with Dagger under one lazy class key in two maps: BindsModule
 * contributes the view model itself as a ViewModel entry, and KeyModule contributes true for that
 * same key, so both maps line up.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PlantDetailViewModel_HiltModules {
  private PlantDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PlantDetailViewModel.class)
    public abstract ViewModel binds(PlantDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlantDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
