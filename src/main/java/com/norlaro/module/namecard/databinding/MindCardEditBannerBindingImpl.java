/*
 * Concrete binding for mind_card_edit_banner that binds no expressions and observes no fields.
 * mapBindings fills three slots from the ids in the static block: the FrameLayout root at 0, the
 * banner at 1 and the image at 2. A dirty-flag word tracks pending work: invalidateAll sets it to
 * 1 and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero.
 */
package com.norlaro.module.namecard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import cn.jiujiudai.library.mvvmbase.widget.convenientbanner.ConvenientBanner;

import com.norlaro.module.namecard.R;

public class MindCardEditBannerBindingImpl extends MindCardEditBannerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.cb_mind_card, 1);
    viewsWithIds.put(R.id.iv_mind_card_front, 2);
  }

  /**
   * Starts with all bits set, so the binding reports pending work until its first executeBindings.
   */
  private long dirtyFlags = -1L;

  public MindCardEditBannerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        long dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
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
        dirtyFlags = 1;
    }
    requestRebind();
  }

  private MindCardEditBannerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      super(bindingComponent, root, 0
        , (ConvenientBanner) bindings[1]
        , (FrameLayout) bindings[0]
        , (AppCompatImageView) bindings[2]
        );
    // The root's layout tag is cleared so the view no longer carries the marker mapBindings used.
    // setRootTag then tags the view with this binding.
    this.rootLayout.setTag(null);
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
