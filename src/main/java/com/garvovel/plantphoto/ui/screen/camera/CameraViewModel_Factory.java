/*
 * Builds CameraViewModel objects for Dagger and hands each one a SavedStateHandle taken from a
 * stored provider. Each create() overload returns a new factory around that provider. Every get()
 * asks the provider again and passes the result to newInstance().
 */
package com.garvovel.plantphoto.ui.screen.camera;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CameraViewModel_Factory implements Factory<CameraViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CameraViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CameraViewModel get() {
    // The handle is fetched on each call and never cached, so each view model gets whatever the
    // provider returns at that time.
    return newInstance(savedStateHandleProvider.get());
  }

  public static CameraViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    // Converts the javax.inject provider to Dagger's provider type before storing it.
    return new CameraViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static CameraViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CameraViewModel_Factory(savedStateHandleProvider);
  }

  public static CameraViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new CameraViewModel(savedStateHandle);
  }
}
