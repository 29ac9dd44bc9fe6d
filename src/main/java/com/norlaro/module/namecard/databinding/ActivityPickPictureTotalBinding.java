/*
 * Holds the list view and included title bar of the activity_pick_picture_total layout and
 * provides the static inflate and bind factories for it, each delegating with that layout id to
 * the library's inflateInternal or bind and using the default component when none is given.
 */
package com.norlaro.module.namecard.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norlaro.module.namecard.R;

public abstract class ActivityPickPictureTotalBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final TitlebarBackCardMindBinding titlebar;

  /**
   * _localFieldCount tells the base class how many observable slots the concrete subclass tracks.
   */
  protected ActivityPickPictureTotalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView listView, TitlebarBackCardMindBinding titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.titlebar = titlebar;
    // Registers the title bar as contained, so its rebind requests go through this binding.
    setContainedBinding(this.titlebar);
  }

  @NonNull
  public static ActivityPickPictureTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPickPictureTotalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPickPictureTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPickPictureTotalBinding>inflateInternal(inflater, R.layout.activity_pick_picture_total, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPickPictureTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and its layout params are not
    // resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPickPictureTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPickPictureTotalBinding>inflateInternal(inflater, R.layout.activity_pick_picture_total, null, false, component);
  }

  @Deprecated
  public static ActivityPickPictureTotalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library creating this binding type for this layout id.
    return (ActivityPickPictureTotalBinding)bind(component, view, R.layout.activity_pick_picture_total);
  }
}
