/*
 * Gives typed access to the views of activity_who_has_seen_me: a LineChart, a RecyclerView, a
 * NestedScrollView, two text views and an included TitlebarBackCardMindBinding. The static inflate
 * and bind overloads funnel into ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_who_has_seen_me. When the caller gives no component, they fill in the default
 * one. The constructor only stores the views passed by the concrete subclass and ties the title
 * bar binding to this one.
 */
package com.norlaro.module.namecard.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daivd.chart.core.LineChart;
import com.norlaro.module.namecard.R;

public abstract class ActivityWhoHasSeenMeBinding extends ViewDataBinding {
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final RecyclerView rvLookAtMe;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tv30Fw;

  @NonNull
  public final AppCompatTextView tvLookAtMeNumber;

  @NonNull
  public final TitlebarBackCardMindBinding titlebarBack;

  /**
   * Arguments are matched by position, not by slot. The two AppCompatTextView parameters share a
   * type, so swapping them would still compile but would put each text view in the other's field.
   */
  protected ActivityWhoHasSeenMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart lineChart, RecyclerView rvLookAtMe, NestedScrollView scrollView,
      AppCompatTextView tv30Fw, AppCompatTextView tvLookAtMeNumber,
      TitlebarBackCardMindBinding titlebarBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineChart = lineChart;
    this.rvLookAtMe = rvLookAtMe;
    this.scrollView = scrollView;
    this.tv30Fw = tv30Fw;
    this.tvLookAtMeNumber = tvLookAtMeNumber;
    this.titlebarBack = titlebarBack;
    // Marks the included title bar binding as contained by this one, so its rebind requests are
    // handled through the parent.
    setContainedBinding(this.titlebarBack);
  }

  @NonNull
  public static ActivityWhoHasSeenMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWhoHasSeenMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWhoHasSeenMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityWhoHasSeenMeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_who_has_seen_me, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWhoHasSeenMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWhoHasSeenMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned binding's root is not attached
    // anywhere, and the caller must add it to a container.
    return (ActivityWhoHasSeenMeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_who_has_seen_me, null, false, component);
  }

  @Deprecated
  public static ActivityWhoHasSeenMeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWhoHasSeenMeBinding)ViewDataBinding.bind(component, view, R.layout.activity_who_has_seen_me);
  }
}
