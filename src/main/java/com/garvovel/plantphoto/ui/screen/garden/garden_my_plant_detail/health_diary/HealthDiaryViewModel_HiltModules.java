/*
 * Puts HealthDiaryViewModel into two Dagger multibinding maps under the same lazy class key:
 * BindsModule binds that key to the view model, typed as ViewModel, and KeyModule binds it to
 * true, which marks the class as having an entry.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.health_diary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HealthDiaryViewModel_HiltModules {
  private HealthDiaryViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HealthDiaryViewModel.class)
    public abstract ViewModel binds(HealthDiaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HealthDiaryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
