package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list;

public final class ToDoListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The key is the class name as text; this keeps the type referenced.
   */
  public static String lazyClassKeyName = "com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list.ToDoListViewModel";

  static ToDoListViewModel keepFieldType;
}
