/*
 * Registers MainFeedViewModel in two class-keyed maps. BindsModule maps the key to the view model
 * itself, and KeyModule maps the same key to true, marking the class as present.
 */
package com.garvovel.plantphoto.ui.screen.main_feed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainFeedViewModel_HiltModules {
  private MainFeedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MainFeedViewModel.class)
    public abstract ViewModel binds(MainFeedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MainFeedViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
