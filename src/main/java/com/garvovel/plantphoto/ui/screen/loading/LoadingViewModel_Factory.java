/*
 * Supplies LoadingViewModel instances to Dagger: get delegates to newInstance, which builds a new
 * view model through the no-argument constructor on each call.
 */
package com.garvovel.plantphoto.ui.screen.loading;

import dagger.internal.Factory;

public final class LoadingViewModel_Factory implements Factory<LoadingViewModel> {
  @Override
  public LoadingViewModel get() {
    return newInstance();
  }

  public static LoadingViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoadingViewModel newInstance() {
    return new LoadingViewModel();
  }

  /**
   * The JVM creates this instance lazily, on the first create call.
   */
  private static final class InstanceHolder {
    static final LoadingViewModel_Factory INSTANCE = new LoadingViewModel_Factory();
  }
}
