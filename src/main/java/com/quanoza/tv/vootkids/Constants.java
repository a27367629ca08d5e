package com.quanoza.tv.vootkids;

/**
 * Application wide constants
 */

public final class Constants {
  /**
   * Passed as the flag argument of NetworkModule when the app component is built.
   */
  public static final Boolean TRUE_FLAG = Boolean.TRUE;
}
