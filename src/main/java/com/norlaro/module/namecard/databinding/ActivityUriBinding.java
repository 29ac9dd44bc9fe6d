/*
 * Gives typed access to the views of the activity_uri layout: a web view and the included title
 * bar binding. Every static inflate and bind helper ends in ViewDataBinding with
 * R.layout.activity_uri, so the data binding runtime returns the concrete subclass mapped to that
 * layout. Overloads without a component fill in DataBindingUtil.getDefaultComponent(). The
 * constructor stores the views it is handed and ties the title bar binding to this one.
 */
package com.norlaro.module.namecard.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jiujiudai.library.mvvmbase.widget.webview.X5CoreWebView;

import com.norlaro.module.namecard.R;

public abstract class ActivityUriBinding extends ViewDataBinding {
  @NonNull
  public final X5CoreWebView qrCodeWebView;

  @NonNull
  public final ErweimaTitlebarBackBinding titlebarBack;

  protected ActivityUriBinding(Object _bindingComponent, View _root, int _localFieldCount,
      X5CoreWebView qrCodeWebView, ErweimaTitlebarBackBinding titlebarBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrCodeWebView = qrCodeWebView;
    this.titlebarBack = titlebarBack;
    // Registering the included binding as contained links it to this binding, so the title bar's
    // rebind handling goes through the parent instead of running on its own.
    setContainedBinding(this.titlebarBack);
  }

  @NonNull
  public static ActivityUriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUriBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal returns the binding the runtime maps to
    // R.layout.activity_uri. With attachToRoot false and a non-null root, root only supplies
    // layout params.
    return (ActivityUriBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_uri, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityUriBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_uri, null, false, component);
  }

  @Deprecated
  public static ActivityUriBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUriBinding)ViewDataBinding.bind(component, view, R.layout.activity_uri);
  }
}
