/*
 * Registers QuestionDetailViewModel in two class-keyed maps. BindsModule maps the key to the view
 * model typed as ViewModel, and KeyModule maps the same key to true.
 */
package com.garvovel.plantphoto.ui.screen.question;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QuestionDetailViewModel_HiltModules {
  private QuestionDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body: the injector reuses QuestionDetailViewModel's own binding, which
     * needs a SavedStateHandle.
     */
    @Binds
    @IntoMap
    @LazyClassKey(QuestionDetailViewModel.class)
    public abstract ViewModel binds(QuestionDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QuestionDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
