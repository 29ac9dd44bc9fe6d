/*
 * Declares the seven views of activity_user_suggest that have ids as final handles, and the static
 * factories that turn that layout into a binding. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id; the overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). Writing model values into the
 * views is left to the subclass, through setViewModel and the rebind machinery of ViewDataBinding.
 */
package com.norlaro.namecard.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlaro.namecard.R;
import com.norlaro.namecard.suggest.UserSuggestViewModel;

/**
 * Typed view holder for activity_user_suggest, the feedback form. The layout's one variable is
 * the screen's view model (BR.viewModel, id 2).
 */
public abstract class ActivityUserSuggestBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etDescription;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etMobile;

  @NonNull
  public final AppCompatImageView ivAddImage;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @Bindable
  protected UserSuggestViewModel mViewModel;

  /**
   * Receives the views the subclass has already found; _localFieldCount is the number of
   * observable slots the subclass registers, three in ActivityUserSuggestBindingImpl.
   */
  protected ActivityUserSuggestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etDescription, AppCompatEditText etEmail, AppCompatEditText etMobile,
      AppCompatImageView ivAddImage, AppCompatImageView ivBack, RecyclerView rvImages,
      AppCompatTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDescription = etDescription;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.ivAddImage = ivAddImage;
    this.ivBack = ivBack;
    this.rvImages = rvImages;
    this.tvSubmit = tvSubmit;
  }

  /**
   * ActivityUserSuggestBindingImpl stores the model, sets its dirty bit and requests a rebind;
   * null clears the adapter and the three click listeners on the next pass.
   */
  public abstract void setViewModel(@Nullable UserSuggestViewModel viewModel);

  @Nullable
  public UserSuggestViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With a root and attachToRoot false, the root only supplies layout params and the view is not
   * added to it.
   */
  @NonNull
  public static ActivityUserSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a layout that is already inflated instead of inflating one.
   */
  public static ActivityUserSuggestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads without a component call these deprecated ones with the default component.
   */
  @Deprecated
  @NonNull
  public static ActivityUserSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityUserSuggestBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_suggest, root, attachToRoot, component);
  }

  /**
   * With no parent, LayoutInflater creates no layout params from the root's layout_ attributes.
   */
  @NonNull
  public static ActivityUserSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityUserSuggestBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_suggest, null, false, component);
  }

  @Deprecated
  public static ActivityUserSuggestBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of activity_user_suggest.
    return (ActivityUserSuggestBinding)ViewDataBinding.bind(component, view, R.layout.activity_user_suggest);
  }
}
