/*
 * Binding variable ids: 0 for all variables, 1 for model.
 */
package com.zenrelor.xavi.weefine;

public class BR {
  public static final int _all = 0;

  public static final int model = 1;
}
