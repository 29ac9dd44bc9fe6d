/*
 * Declares non-null typed references to the views of the activity_my_business_card layout,
 * including a NestedScrollView, four text views and several containers, plus the binding of its
 * included title bar. Static factories create or attach the binding: inflate overloads reach
 * inflateInternal with that layout id, and bind overloads reach the library's bind with it. The
 * overloads without a component use DataBindingUtil's default one.
 * ActivityMyBusinessCardBindingImpl supplies the views through the protected constructor.
 */
package com.norlaro.module.namecard.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norlaro.module.namecard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityMyBusinessCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContentMyCard;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LinearLayout llContentItem;

  /**
   * Despite its ll prefix this is a FrameLayout; the subclass casts slot 8 to FrameLayout.
   */
  @NonNull
  public final FrameLayout llLookZhiZhiZhaoPian;

  @NonNull
  public final LinearLayout llMindCardInfo;

  @NonNull
  public final LinearLayout llSendCard;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvCompanyName;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvUploadOrLookOver;

  /**
   * Child binding for the included title bar layout; the subclass forwards lifecycle, invalidation
   * and execution calls to it.
   */
  @NonNull
  public final TitlebarBackCardMindBinding titlebarBackCardMind;

  /**
   * Each argument must already be cast to its field's type; _localFieldCount is 1 from the
   * subclass, for the title bar binding.
   */
  protected ActivityMyBusinessCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContentMyCard, CircleImageView ivHead,
      LinearLayout llContentItem, FrameLayout llLookZhiZhiZhaoPian, LinearLayout llMindCardInfo,
      LinearLayout llSendCard, NestedScrollView scrollView, AppCompatTextView tvCompanyName,
      AppCompatTextView tvName, AppCompatTextView tvPhone, AppCompatTextView tvUploadOrLookOver,
      TitlebarBackCardMindBinding titlebarBackCardMind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContentMyCard = flContentMyCard;
    this.ivHead = ivHead;
    this.llContentItem = llContentItem;
    this.llLookZhiZhiZhaoPian = llLookZhiZhiZhaoPian;
    this.llMindCardInfo = llMindCardInfo;
    this.llSendCard = llSendCard;
    this.scrollView = scrollView;
    this.tvCompanyName = tvCompanyName;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvUploadOrLookOver = tvUploadOrLookOver;
    this.titlebarBackCardMind = titlebarBackCardMind;
    setContainedBinding(this.titlebarBackCardMind);
  }

  /**
   * attachToRoot follows LayoutInflater rules; with a null root the view comes back unattached.
   */
  @NonNull
  public static ActivityMyBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view; the layout id passed further down selects the binding class
   * the library builds.
   */
  public static ActivityMyBusinessCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_business_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityMyBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_business_card, null, false, component);
  }

  @Deprecated
  public static ActivityMyBusinessCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyBusinessCardBinding)bind(component, view, R.layout.activity_my_business_card);
  }
}
