/*
 * Declares the typed view handles of the activity_my_qrcode layout and the static factories that
 * create a binding for it. Every inflate and bind overload ends in the library's inflateInternal
 * or bind with the layout id, passing an explicit component or DataBindingUtil's default one; the
 * concrete subclass fills the final fields through the protected constructor.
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

import com.norlaro.module.namecard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityMyQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civHead;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPosition;

  @NonNull
  public final AppCompatTextView tvScanner;

  @NonNull
  public final TitlebarBackCardMindBinding titlebar;

  protected ActivityMyQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civHead, AppCompatImageView ivQrCode, AppCompatTextView tvName,
      AppCompatTextView tvPosition, AppCompatTextView tvScanner,
      TitlebarBackCardMindBinding titlebar) {
    // _localFieldCount is the number of observable slots the subclass tracks; the fields below are
    // final and set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.civHead = civHead;
    this.ivQrCode = ivQrCode;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvScanner = tvScanner;
    this.titlebar = titlebar;
    // Marks the included title bar binding as contained by this one, so the library routes the
    // title bar's rebind requests through this binding.
    setContainedBinding(this.titlebar);
  }

  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMyQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_my_qrcode into root, attaching only if attachToRoot is true, and
    // returns the binding the library creates for that layout.
    return ViewDataBinding.<ActivityMyQrcodeBinding>inflateInternal(inflater, R.layout.activity_my_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated without a parent's layout params and
    // is left unattached.
    return ViewDataBinding.<ActivityMyQrcodeBinding>inflateInternal(inflater, R.layout.activity_my_qrcode, null, false, component);
  }

  @Deprecated
  public static ActivityMyQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view came from activity_my_qrcode.
    return (ActivityMyQrcodeBinding)bind(component, view, R.layout.activity_my_qrcode);
  }
}
