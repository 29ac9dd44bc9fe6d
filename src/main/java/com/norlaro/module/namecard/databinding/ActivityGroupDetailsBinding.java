/*
 * Holds public references to the views of the activity_group_details layout: a group list, a
 * no-data text and a nested titlebar binding. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the result is
 * cast to this type. Overloads that take no component fill in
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

import com.norlaro.module.namecard.R;

public abstract class ActivityGroupDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGroupDetail;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final TitlebarBackCardMindBinding titlebarBackCardMind;

  /**
   * setContainedBinding records this binding as the container of the titlebar binding, linking the
   * two for later invalidation and rebinding.
   */
  protected ActivityGroupDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvGroupDetail, AppCompatTextView tvNoData,
      TitlebarBackCardMindBinding titlebarBackCardMind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGroupDetail = rvGroupDetail;
    this.tvNoData = tvNoData;
    this.titlebarBackCardMind = titlebarBackCardMind;
    setContainedBinding(this.titlebarBackCardMind);
  }

  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGroupDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot true, the inflated view is added to root, following
   * LayoutInflater rules.
   */
  @Deprecated
  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGroupDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_group_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the view comes back detached and is sized later by
    // whatever parent it is added to.
    return (ActivityGroupDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_group_details, null, false, component);
  }

  @Deprecated
  public static ActivityGroupDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGroupDetailsBinding)ViewDataBinding.bind(component, view, R.layout.activity_group_details);
  }
}
