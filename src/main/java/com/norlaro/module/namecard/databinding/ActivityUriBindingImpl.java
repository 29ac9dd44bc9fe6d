/*
 * Concrete binding for activity_uri that stores no variables. It maps the inflated views into an
 * array, passes them to ActivityUriBinding and keeps a dirty-flag word that records whether a
 * rebind is pending. Field 0 observes the included title bar binding, and a BR.all change reported
 * by it sets bit 0x1. invalidateAll sets the word to 2 and cascades to the title bar before
 * requesting a rebind. executeBindings resets the flags and then runs the title bar's pending
 * bindings.
 */
package com.norlaro.module.namecard.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.jiujiudai.library.mvvmbase.widget.webview.X5CoreWebView;

import com.norlaro.module.namecard.BR;
import com.norlaro.module.namecard.R;

public class ActivityUriBindingImpl extends ActivityUriBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    // The slot indices must match the casts in the private constructor: 0 is the root, 1 the
    // included title bar and 2 the web view. The count 3 is also passed to mapBindings.
    includes = new ViewDataBinding.IncludedLayouts(3);
    includes.setIncludes(0, new String[]{"erweima_titlebar_back"}, new int[]{1}, new int[]{R.layout.erweima_titlebar_back});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.qr_code_webview, 2);
  }

  /**
   * Starts at -1, all bits set, so hasPendingBindings reports true until the first
   * executeBindings.
   */
  private long dirtyFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;

  public ActivityUriBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.titlebarBack.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    // The reset happens under the same lock that invalidateAll and the field callbacks use, so a
    // flag update cannot interleave with it.
    synchronized(this) {
        long dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(titlebarBack);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if(dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included title bar also counts, so this binding is not reported clean
    // while its child still has bindings to run.
    if(titlebarBack.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 2;
    }
    titlebarBack.invalidateAll();
    requestRebind();
  }

  private ActivityUriBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A localFieldCount of 1 reserves field slot 0, which onFieldChange routes to the title bar
      // binding.
      super(bindingComponent, root, 1
        , (X5CoreWebView) bindings[2]
        , (ErweimaTitlebarBackBinding) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onTitlebarBackChanged((ErweimaTitlebarBackBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only BR.all marks this binding dirty. Any other field id from the title bar returns false, and
   * no rebind follows.
   */
  private boolean onTitlebarBackChanged(ErweimaTitlebarBackBinding TitlebarBack, int fieldId) {
    switch (fieldId) {
      case BR.all: {
        synchronized(this) {
                dirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports any variableId as accepted while storing nothing.
    return true;
  }
}
