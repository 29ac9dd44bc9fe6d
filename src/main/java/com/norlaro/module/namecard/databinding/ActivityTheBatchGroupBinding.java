/*
 * Gives typed access to the views of activity_the_batch_group: a text heading, a new-group row, a
 * RecyclerView and the nested title bar binding. A subclass passes the looked-up views through the
 * protected constructor, which stores them and registers the title bar as a contained binding. The
 * inflate and bind overloads all end in inflateInternal or ViewDataBinding.bind with this layout
 * id. The ones without a component argument use DataBindingUtil's default component.
 */
package com.norlaro.module.namecard.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norlaro.module.namecard.R;

/**
 * Typed view holder for activity_the_batch_group. Its fields are final and set once in the
 * constructor.
 */
public abstract class ActivityTheBatchGroupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView myGroupText;

  @NonNull
  public final LinearLayout newGroupLayout;

  @NonNull
  public final RecyclerView setGroupRecyclerView;

  @NonNull
  public final TitlebarBackCardMindBinding titlebarBinding;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. It goes to the base
   * class unchanged.
   */
  protected ActivityTheBatchGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView myGroupText, LinearLayout newGroupLayout, RecyclerView setGroupRecyclerView,
      TitlebarBackCardMindBinding titlebarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myGroupText = myGroupText;
    this.newGroupLayout = newGroupLayout;
    this.setGroupRecyclerView = setGroupRecyclerView;
    this.titlebarBinding = titlebarBinding;
    // Registers the included title bar as a child, so its changes are reported through this
    // binding.
    setContainedBinding(this.titlebarBinding);
  }

  /**
   * With attachToRoot true the inflated views are added to root. With false, root only supplies
   * layout parameters and the caller attaches binding.getRoot().
   */
  @NonNull
  public static ActivityTheBatchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTheBatchGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTheBatchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityTheBatchGroupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_the_batch_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTheBatchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTheBatchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add binding.getRoot() to
    // a hierarchy itself.
    return (ActivityTheBatchGroupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_the_batch_group, null, false, component);
  }

  @Deprecated
  public static ActivityTheBatchGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of activity_the_batch_group.
    return (ActivityTheBatchGroupBinding)ViewDataBinding.bind(component, view, R.layout.activity_the_batch_group);
  }
}
