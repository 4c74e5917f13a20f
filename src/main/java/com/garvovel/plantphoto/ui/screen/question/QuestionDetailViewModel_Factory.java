/*
 * Builds QuestionDetailViewModel objects from a SavedStateHandle supplied by an injected provider.
 * The provider is stored once and queried on every get(), so each view model receives whatever
 * handle the provider returns at that moment.
 */
package com.garvovel.plantphoto.ui.screen.question;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class QuestionDetailViewModel_Factory implements Factory<QuestionDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public QuestionDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public QuestionDetailViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  /**
   * Adapts a javax.inject provider to Dagger's Provider type, so both provider kinds end up in the
   * same constructor.
   */
  public static QuestionDetailViewModel_Factory create(javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    return new QuestionDetailViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static QuestionDetailViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider) {
    return new QuestionDetailViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Static entry for callers that already hold a handle and do not need the provider.
   */
  public static QuestionDetailViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new QuestionDetailViewModel(savedStateHandle);
  }
}
