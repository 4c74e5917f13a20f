/*
 * Supplies new SearchDetailViewModel objects; the factory holds no state, so create() returns one
 * shared factory while get() builds a fresh view model each call.
 */
package com.garvovel.plantphoto.ui.screen.search.search_detail;

import dagger.internal.Factory;

public final class SearchDetailViewModel_Factory implements Factory<SearchDetailViewModel> {
  @Override
  public SearchDetailViewModel get() {
    return newInstance();
  }

  public static SearchDetailViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchDetailViewModel newInstance() {
    return new SearchDetailViewModel();
  }

  /**
   * Holder idiom: INSTANCE is created on first access, guarded by JVM class-initialization
   * locking.
   */
  private static final class InstanceHolder {
    static final SearchDetailViewModel_Factory INSTANCE = new SearchDetailViewModel_Factory();
  }
}
