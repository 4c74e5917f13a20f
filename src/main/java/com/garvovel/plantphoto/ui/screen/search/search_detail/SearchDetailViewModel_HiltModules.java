/*
 * Registers SearchDetailViewModel in two class-keyed maps. BindsModule maps the key to the view
 * model typed as ViewModel, and KeyModule maps the same key to true.
 */
package com.garvovel.plantphoto.ui.screen.search.search_detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchDetailViewModel_HiltModules {
  private SearchDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchDetailViewModel.class)
    public abstract ViewModel binds(SearchDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SearchDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
