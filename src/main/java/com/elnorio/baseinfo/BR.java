/*
 * Fixed integer ids for binding properties, which DataBinderMapperImpl maps back to names.
 */
package com.elnorio.baseinfo;

public class BR {
  public static final int _all = 0;

  public static final int click = 1;
}
