/*
 * Exposes the six views of the title-bar layout as final fields and offers static factories that
 * either inflate the layout or bind an already inflated view. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.titlebar_back_card_mind.
 * The overloads without a component pass DataBindingUtil's default component, and the
 * inflater-only overloads build the view detached. The fields are filled once, through the
 * protected constructor that TitlebarBackCardMindBindingImpl calls with the mapped views.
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
import android.widget.RelativeLayout;

import com.norlaro.module.namecard.R;

/**
 * Binding for titlebar_back_card_mind, the title bar that nearly every screen includes: a back
 * icon, a left text, a centred title, a right text and a right icon on a RelativeLayout root.
 */
public abstract class TitlebarBackCardMindBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivRight;

  /**
   * titleLayout is the layout's root view itself, held in binding slot 0, not a child view.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only subclasses construct it. _localFieldCount goes to ViewDataBinding unchanged, and each
   * view argument lands in the field of the same name, so a caller must pass the views in exactly
   * this order.
   */
  protected TitlebarBackCardMindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, AppCompatImageView ivRight, RelativeLayout titleLayout,
      AppCompatTextView tvLeft, AppCompatTextView tvRight, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.titleLayout = titleLayout;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TitlebarBackCardMindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a titlebar_back_card_mind layout, because the deprecated overload
   * casts the result to this type.
   */
  public static TitlebarBackCardMindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitlebarBackCardMindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TitlebarBackCardMindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.titlebar_back_card_mind, root, attachToRoot, component);
  }

  /**
   * Same as inflate(inflater, null, false) with the default component: there is no parent, so the
   * caller must add binding.getRoot() to a container itself.
   */
  @NonNull
  public static TitlebarBackCardMindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitlebarBackCardMindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Built detached with no parent, for callers that add the view themselves.
    return (TitlebarBackCardMindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.titlebar_back_card_mind, null, false, component);
  }

  @Deprecated
  public static TitlebarBackCardMindBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view. The cast assumes it was inflated from titlebar_back_card_mind.
    return (TitlebarBackCardMindBinding)ViewDataBinding.bind(component, view, R.layout.titlebar_back_card_mind);
  }
}
