/*
 * Supplies new MainFeedViewModel objects to the injector; the factory holds no state, so a single
 * shared factory can serve every request.
 */
package com.garvovel.plantphoto.ui.screen.main_feed;

import dagger.internal.Factory;

public final class MainFeedViewModel_Factory implements Factory<MainFeedViewModel> {
  @Override
  public MainFeedViewModel get() {
    return newInstance();
  }

  public static MainFeedViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainFeedViewModel newInstance() {
    return new MainFeedViewModel();
  }

  /**
   * Holder idiom: INSTANCE is built on the first create() call, and JVM class-initialization
   * locking keeps that step thread-safe.
   */
  private static final class InstanceHolder {
    static final MainFeedViewModel_Factory INSTANCE = new MainFeedViewModel_Factory();
  }
}
