package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list;

import dagger.internal.Factory;

public final class ToDoListViewModel_Factory implements Factory<ToDoListViewModel> {
  @Override
  public ToDoListViewModel get() {
    return newInstance();
  }

  /**
   * The factory holds no state, so one shared instance from the lazy holder serves every request.
   */
  public static ToDoListViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ToDoListViewModel newInstance() {
    return new ToDoListViewModel();
  }

  private static final class InstanceHolder {
    static final ToDoListViewModel_Factory INSTANCE = new ToDoListViewModel_Factory();
  }
}
