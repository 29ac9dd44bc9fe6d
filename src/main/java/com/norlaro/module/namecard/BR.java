/*
 * Supplies variable ids to the binding classes: onChangeTitlebar compares field ids against _all,
 * and the mapper maps 0 back to "_all".
 */
package com.norlaro.module.namecard;

/**
 * Variable ids of the module's data-binding layouts. The layouts declare no variables, so only
 * the "every property" id exists. The binding classes use it under two names, _all and all, and
 * compare it in switch labels, so both are compile-time constants of the same value.
 */
public class BR {
  public static final int _all = 0;

  public static final int all = 0;
}
