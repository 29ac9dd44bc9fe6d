/*
 * Declares non-null typed references to the views of the activity_mind_card_message layout, plus
 * the binding of its included title bar, together with static factories that create or attach the
 * binding. Every inflate overload ends in inflateInternal with that layout id, and every bind
 * overload ends in the library's bind with the same id; the overloads without a component pass
 * DataBindingUtil's default one. ActivityMindCardMessageBindingImpl supplies the views through the
 * protected constructor.
 */
package com.norlaro.module.namecard.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norlaro.module.namecard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityMindCardMessageBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final AppCompatImageView ivJiantou3;

  @NonNull
  public final LinearLayout llZuiJinFangKe;

  @NonNull
  public final LinearLayout llZuiJinChaKan;

  @NonNull
  public final AppCompatTextView tvNicheng;

  @NonNull
  public final AppCompatTextView tvPhone;

  /**
   * Child binding for the included title bar layout; the subclass forwards lifecycle, invalidation
   * and execution calls to it.
   */
  @NonNull
  public final TitlebarBackCardMindBinding titlebarBackCardMind;

  /**
   * Views arrive already cast by the caller; _localFieldCount is the number of observed fields,
   * which the subclass passes as 1 for the title bar binding.
   */
  protected ActivityMindCardMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView ivHead, AppCompatImageView ivJiantou3,
      LinearLayout llZuiJinFangKe, LinearLayout llZuiJinChaKan, AppCompatTextView tvNicheng,
      AppCompatTextView tvPhone, TitlebarBackCardMindBinding titlebarBackCardMind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivJiantou3 = ivJiantou3;
    this.llZuiJinFangKe = llZuiJinFangKe;
    this.llZuiJinChaKan = llZuiJinChaKan;
    this.tvNicheng = tvNicheng;
    this.tvPhone = tvPhone;
    this.titlebarBackCardMind = titlebarBackCardMind;
    setContainedBinding(this.titlebarBackCardMind);
  }

  /**
   * attachToRoot follows LayoutInflater rules: when it is false, or root is null, the new view is
   * returned unattached.
   */
  @NonNull
  public static ActivityMindCardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view; the layout id passed further down selects which binding class
   * the library builds.
   */
  public static ActivityMindCardMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMindCardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_mind_card_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityMindCardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMindCardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_mind_card_message, null, false, component);
  }

  @Deprecated
  public static ActivityMindCardMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMindCardMessageBinding)bind(component, view, R.layout.activity_mind_card_message);
  }
}
