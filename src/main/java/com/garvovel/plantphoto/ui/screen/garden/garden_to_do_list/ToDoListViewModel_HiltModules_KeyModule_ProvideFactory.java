/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean: get boxes the value from the static
 * provide, which just forwards to the module.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list;

import dagger.internal.Factory;

public final class ToDoListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ToDoListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ToDoListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM builds the shared factory only when create first touches this class.
   */
  private static final class InstanceHolder {
    static final ToDoListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ToDoListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
