package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ToDoListViewModel_HiltModules {
  private ToDoListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ToDoListViewModel.class)
    public abstract ViewModel binds(ToDoListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ToDoListViewModel.class)
    public static boolean provide() {
      // The value is fixed; only the entry's key varies.
      return true;
    }
  }
}
