/*
 * Holds public references to the views of the activity_grouping layout: the root layout, a
 * new-grouping row, two lists, a heading text and a nested titlebar binding. Every static inflate
 * and bind overload resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_grouping and casts the result to this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.norlaro.module.namecard.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norlaro.module.namecard.R;

public abstract class ActivityGroupingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout newGroupingLayout;

  @NonNull
  public final RecyclerView myGroupingRecycler;

  @NonNull
  public final RecyclerView zhiNengGroupingRecycler;

  @NonNull
  public final AppCompatTextView myGroupTextView;

  @NonNull
  public final TitlebarBackCardMindBinding titlebarBackCardMind;

  /**
   * Stores each view reference and then registers the titlebar binding as contained by this one.
   * Those fields are final, so they are fixed for the life of the binding.
   */
  protected ActivityGroupingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, LinearLayout newGroupingLayout, RecyclerView myGroupingRecycler,
      RecyclerView zhiNengGroupingRecycler, AppCompatTextView myGroupTextView,
      TitlebarBackCardMindBinding titlebarBackCardMind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.newGroupingLayout = newGroupingLayout;
    this.myGroupingRecycler = myGroupingRecycler;
    this.zhiNengGroupingRecycler = zhiNengGroupingRecycler;
    this.myGroupTextView = myGroupTextView;
    this.titlebarBackCardMind = titlebarBackCardMind;
    setContainedBinding(this.titlebarBackCardMind);
  }

  @NonNull
  public static ActivityGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGroupingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGroupingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_grouping, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityGroupingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_grouping, null, false, component);
  }

  /**
   * Wraps an already inflated view in a binding for R.layout.activity_grouping; the component
   * argument may be null.
   */
  @Deprecated
  public static ActivityGroupingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGroupingBinding)ViewDataBinding.bind(component, view, R.layout.activity_grouping);
  }
}
