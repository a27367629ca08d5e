/*
 * Declares a single integer constant, _all, set to zero.
 */
package com.quanoza.tv.vootkids;

public class BR {
  public static final int _all = 0;
}
