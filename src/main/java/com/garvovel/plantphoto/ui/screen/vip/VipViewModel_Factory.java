/*
 * Dagger factory for VipViewModel: each get() call builds a new instance through newInstance(),
 * which takes no dependencies.
 */
package com.garvovel.plantphoto.ui.screen.vip;

import dagger.internal.Factory;

public final class VipViewModel_Factory implements Factory<VipViewModel> {
  @Override
  public VipViewModel get() {
    return newInstance();
  }

  public static VipViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VipViewModel newInstance() {
    return new VipViewModel();
  }

  /**
   * Holder idiom: the one shared factory is built on the first create() call.
   */
  private static final class InstanceHolder {
    static final VipViewModel_Factory INSTANCE = new VipViewModel_Factory();
  }
}
