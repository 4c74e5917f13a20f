/*
 * Integer ids for the bindable variables; 0 is the catch-all id and 1 is click.
 */
package com.garvovel.google;

public class BR {
  public static final int _all = 0;

  public static final int click = 1;
}
