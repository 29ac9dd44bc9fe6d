/*
 * Exposes the grid view, recycler view and included title bar of the activity_pick_picture layout
 * as final fields, and provides static inflate and bind factories for that layout. Each factory
 * ends in the library's inflateInternal or bind with R.layout.activity_pick_picture, using the
 * default component unless one is passed.
 */
package com.norlaro.module.namecard.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.norlaro.module.namecard.R;

public abstract class ActivityPickPictureBinding extends ViewDataBinding {
  @NonNull
  public final GridView childGrid;

  @NonNull
  public final RecyclerView grRecyclerView;

  @NonNull
  public final TitlebarBackCardMindBinding titlebar;

  /**
   * Only the concrete subclass calls this, passing views it has already cast from the mapped view
   * array.
   */
  protected ActivityPickPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView childGrid, RecyclerView grRecyclerView, TitlebarBackCardMindBinding titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childGrid = childGrid;
    this.grRecyclerView = grRecyclerView;
    this.titlebar = titlebar;
    // Links the title bar binding to this one so the library forwards the title bar's rebind
    // requests here.
    setContainedBinding(this.titlebar);
  }

  @NonNull
  public static ActivityPickPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPickPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPickPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<ActivityPickPictureBinding>inflateInternal(inflater, R.layout.activity_pick_picture, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPickPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPickPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPickPictureBinding>inflateInternal(inflater, R.layout.activity_pick_picture, null, false, component);
  }

  @Deprecated
  public static ActivityPickPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view hierarchy of this layout without inflating it again.
    return (ActivityPickPictureBinding)bind(component, view, R.layout.activity_pick_picture);
  }
}
