/*
 * Concrete binding for titlebar_back_card_mind. The static table maps the five child ids to slots
 * in the array that ViewDataBinding.mapBindings fills from the root, and the private constructor
 * hands those slots to the superclass fields. The layout has no variables, so the only binding
 * state is one dirty flag: invalidateAll sets it and executeBindings clears it, always under the
 * instance lock.
 */
package com.norlaro.module.namecard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.norlaro.module.namecard.R;

public class TitlebarBackCardMindBindingImpl extends TitlebarBackCardMindBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    // No included layouts. Six slots: 0 is the root, and 1 to 5 are the ids mapped below.
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.iv_back, 1);
    viewsWithIds.put(R.id.tv_left, 2);
    viewsWithIds.put(R.id.tv_title, 3);
    viewsWithIds.put(R.id.tv_right, 4);
    viewsWithIds.put(R.id.iv_right, 5);
  }

  /**
   * Every bit is set until the constructor's invalidateAll sets the value to 1.
   */
  private long dirtyFlags = -1L;

  public TitlebarBackCardMindBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root and returns six views, with slot 0 the root and slots 1 to 5
    // taken from viewsWithIds. Any change to an index there needs the same change in the casts of
    // the private constructor, or the fields receive the wrong views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        long dirtyFlags = this.dirtyFlags;
        // The layout has no variables or expressions, so executing bindings only clears the flags.
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction, because the constructor's invalidateAll sets the flag, until
    // executeBindings clears it. The layout includes no child bindings, so nothing else is asked.
    synchronized(this) {
        if(dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Single flag bit 0x1. With no observed fields, only invalidateAll sets it.
        dirtyFlags = 1;
    }
    // requestRebind asks ViewDataBinding to run executeBindings later, and that run clears the
    // flag again.
    requestRebind();
  }

  private TitlebarBackCardMindBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // Zero local fields, which is why onFieldChange has no cases.
      super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[5]
        , (RelativeLayout) bindings[0]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[3]
        );
    // titleLayout is bindings[0], the root view, so its tag is cleared through that field.
    this.titleLayout.setTag(null);
    // setRootTag stores this binding on the root view, so that a later bind or
    // DataBindingUtil.getBinding on that view finds this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
