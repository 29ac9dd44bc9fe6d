/*
 * Concrete binding for activity_who_has_seen_me that holds no variables and binds no expressions
 * of its own. Its work is mapping views and forwarding rebinds to the included title bar binding.
 * mapBindings fills a seven-slot array from the includes and ids set up in the static block, and
 * the private constructor casts each slot into its field. A dirty-flag word guarded by this
 * instance's lock records pending work: invalidateAll sets 2, a BR.all change from the title bar
 * ORs in 0x1, and executeBindings clears the word before running the title bar's bindings.
 */
package com.norlaro.module.namecard.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.daivd.chart.core.LineChart;
import com.norlaro.module.namecard.BR;
import com.norlaro.module.namecard.R;

public class ActivityWhoHasSeenMeBindingImpl extends ActivityWhoHasSeenMeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    // 7 is the slot count: 0 is the root LinearLayout, 1 the included title bar, and 2 to 6 the
    // views listed below. The same count is passed to mapBindings.
    includes = new ViewDataBinding.IncludedLayouts(7);
    includes.setIncludes(0, new String[]{"titlebar_back_card_mind"}, new int[]{1}, new int[]{R.layout.titlebar_back_card_mind});
    viewsWithIds = new SparseIntArray();
    // Each id pins a view to a fixed slot. Changing a slot here means changing the matching cast
    // in the private constructor; for example, slot 4 is read as a LineChart.
    viewsWithIds.put(R.id.scroll_view, 2);
    viewsWithIds.put(R.id.tv_30_fw, 3);
    viewsWithIds.put(R.id.lineChart, 4);
    viewsWithIds.put(R.id.tv_look_at_me_number, 5);
    viewsWithIds.put(R.id.rv_look_at_me, 6);
  }

  private long dirtyFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;

  public ActivityWhoHasSeenMeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner on means the parent and the included binding share the same lifecycle
    // owner.
    this.titlebarBack.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        long dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // Runs after the flags are reset, so the child's pending bindings are applied in the same
    // pass.
    ViewDataBinding.executeBindingsOn(titlebarBack);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if(dirtyFlags != 0) {
            return true;
        }
    }
    if(titlebarBack.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value 2 is distinct from the 0x1 bit that a title bar change sets, and either path
        // leaves the word non-zero.
        dirtyFlags = 2;
    }
    titlebarBack.invalidateAll();
    requestRebind();
  }

  private ActivityWhoHasSeenMeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      super(bindingComponent, root, 1
        , (LineChart) bindings[4]
        , (RecyclerView) bindings[6]
        , (NestedScrollView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[5]
        , (TitlebarBackCardMindBinding) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the root's tag removes the marker mapBindings read. setRootTag then tags the root
    // with this binding, so a later bind call on the view can find it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Only slot 0 is registered, matching the localFieldCount of 1 passed to the
            // superclass.
            return onTitlebarBackCardMindChanged((TitlebarBackCardMindBinding) object, fieldId);
    }
    return false;
  }
  private boolean onTitlebarBackCardMindChanged(TitlebarBackCardMindBinding TitlebarBackCardMind,
      int fieldId) {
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
    // Every variable id is reported as set, although nothing is stored.
    return true;
  }
}
