/*
 * Supplies new SearchViewModel objects; the factory keeps no state, so create() hands out one
 * shared instance.
 */
package com.garvovel.plantphoto.ui.screen.search;

import dagger.internal.Factory;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  @Override
  public SearchViewModel get() {
    return newInstance();
  }

  public static SearchViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static, so callers can build a view model without the factory object.
   */
  public static SearchViewModel newInstance() {
    return new SearchViewModel();
  }

  private static final class InstanceHolder {
    static final SearchViewModel_Factory INSTANCE = new SearchViewModel_Factory();
  }
}
