/*
 * Gives typed access to the views of activity_add_new_person: an import row, a RecyclerView and
 * the nested title bar binding. A subclass gets these objects from the view lookup and passes them
 * up through the protected constructor, which also registers the title bar as a contained binding.
 * Every static inflate and bind overload ends in inflateInternal or ViewDataBinding.bind with this
 * layout id. The shorter overloads fill in DataBindingUtil's default component.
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
import android.widget.LinearLayout;

import com.norlaro.module.namecard.R;

/**
 * Typed view holder for activity_add_new_person. Its fields are final and set once in the
 * constructor.
 */
public abstract class ActivityAddNewPersonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llImportAddressBook;

  @NonNull
  public final RecyclerView rvNewPerson;

  @NonNull
  public final TitlebarBackCardMindBinding titlebarBackCardMind;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. It goes unchanged to
   * the base class, which sizes its listeners by it.
   */
  protected ActivityAddNewPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llImportAddressBook, RecyclerView rvNewPerson,
      TitlebarBackCardMindBinding titlebarBackCardMind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llImportAddressBook = llImportAddressBook;
    this.rvNewPerson = rvNewPerson;
    this.titlebarBackCardMind = titlebarBackCardMind;
    // Registers the included title bar as a child, so its changes are reported through this
    // binding.
    setContainedBinding(this.titlebarBackCardMind);
  }

  /**
   * With attachToRoot true the inflated views are added to root. With false, root only supplies
   * layout parameters, and the caller attaches binding.getRoot() itself.
   */
  @NonNull
  public static ActivityAddNewPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAddNewPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddNewPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAddNewPersonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_new_person, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddNewPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddNewPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the new views belong to no hierarchy
    // until the caller adds binding.getRoot() somewhere.
    return (ActivityAddNewPersonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_new_person, null, false, component);
  }

  @Deprecated
  public static ActivityAddNewPersonBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of activity_add_new_person.
    return (ActivityAddNewPersonBinding)ViewDataBinding.bind(component, view, R.layout.activity_add_new_person);
  }
}
