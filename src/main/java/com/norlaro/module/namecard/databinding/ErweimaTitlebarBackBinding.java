/*
 * Gives typed access to the views of the erweima_titlebar_back layout: a RelativeLayout root,
 * three image views and two text views. The static inflate and bind overloads forward to
 * ViewDataBinding with R.layout.erweima_titlebar_back, using DataBindingUtil.getDefaultComponent()
 * when no component is given. ActivityUriBinding holds one of these as its included title bar and
 * registers it as contained. This layout has no includes of its own, so the constructor only
 * stores the six views.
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

public abstract class ErweimaTitlebarBackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivGongjuAddIcon;

  @NonNull
  public final AppCompatImageView ivXiajiantou;

  @NonNull
  public final RelativeLayout titlebarRoot;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvTitlebarTitle;

  /**
   * Parameters follow the alphabetical order of the field names, not slot order. The subclass
   * picks each argument from its own slot, and the slot-0 RelativeLayout arrives as titlebarRoot.
   */
  protected ErweimaTitlebarBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, AppCompatImageView ivGongjuAddIcon,
      AppCompatImageView ivXiajiantou, RelativeLayout titlebarRoot, AppCompatTextView tvSave,
      AppCompatTextView tvTitlebarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivGongjuAddIcon = ivGongjuAddIcon;
    this.ivXiajiantou = ivXiajiantou;
    this.titlebarRoot = titlebarRoot;
    this.tvSave = tvSave;
    this.tvTitlebarTitle = tvTitlebarTitle;
  }

  @NonNull
  public static ErweimaTitlebarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ErweimaTitlebarBackBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one, and resolves to the
    // two-argument overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ErweimaTitlebarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ErweimaTitlebarBackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.erweima_titlebar_back, root, attachToRoot, component);
  }

  @NonNull
  public static ErweimaTitlebarBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ErweimaTitlebarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ErweimaTitlebarBackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.erweima_titlebar_back, null, false, component);
  }

  @Deprecated
  public static ErweimaTitlebarBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from erweima_titlebar_back, since the runtime picks
    // the binding class by the layout id given here.
    return (ErweimaTitlebarBackBinding)ViewDataBinding.bind(component, view, R.layout.erweima_titlebar_back);
  }
}
