/*
 * Constant ids for the bindings; _all, 0, is the property id the feedback binding's onChangeField
 * accepts as a value change.
 */
package com.norlaro.namecard;

/**
 * Variable ids of the app's data-binding layouts. activity_user_suggest declares the variable
 * viewModel; UserSuggestActivity.initVariableId() returns its id.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 2;
}
