/*
 * Gives typed access to the views of the mind_card_edit_banner layout: a FrameLayout root, a
 * ConvenientBanner and an image view. The inflate overloads build the view tree from
 * R.layout.mind_card_edit_banner, while the bind overloads wrap a view that already exists. Each
 * overload without a component uses DataBindingUtil.getDefaultComponent(). The constructor stores
 * the three views given by the concrete subclass and registers no included bindings.
 */
package com.norlaro.module.namecard.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jiujiudai.library.mvvmbase.widget.convenientbanner.ConvenientBanner;

import com.norlaro.module.namecard.R;

public abstract class MindCardEditBannerBinding extends ViewDataBinding {
  @NonNull
  public final ConvenientBanner cbMindCard;

  /**
   * Exposed as a public field, so callers can reach the root FrameLayout directly with its
   * concrete type.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivMindCardFront;

  protected MindCardEditBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConvenientBanner cbMindCard, FrameLayout rootLayout, AppCompatImageView ivMindCardFront) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbMindCard = cbMindCard;
    this.rootLayout = rootLayout;
    this.ivMindCardFront = ivMindCardFront;
  }

  @NonNull
  public static MindCardEditBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MindCardEditBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MindCardEditBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root, but the binding still refers to
    // the layout's own root view.
    return (MindCardEditBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mind_card_edit_banner, root, attachToRoot, component);
  }

  @NonNull
  public static MindCardEditBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MindCardEditBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MindCardEditBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mind_card_edit_banner, null, false, component);
  }

  @Deprecated
  public static MindCardEditBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (MindCardEditBannerBinding)ViewDataBinding.bind(component, view, R.layout.mind_card_edit_banner);
  }
}
