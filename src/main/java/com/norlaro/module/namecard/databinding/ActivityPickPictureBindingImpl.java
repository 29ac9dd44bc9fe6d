/*
 * Wires the picture picker layout to ActivityPickPictureBinding: its root, included title bar,
 * grid view and recycler view are mapped into a 4-slot array and passed up cast to their types.
 * The constructor tags the root and invalidates everything to request the first rebind. State
 * lives in mDirtyFlags, written under the object lock by invalidateAll and by title bar
 * notifications and cleared by executeBindings, whose only work is to execute the title bar's
 * bindings.
 */
package com.norlaro.module.namecard.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norlaro.module.namecard.BR;
import com.norlaro.module.namecard.R;

public class ActivityPickPictureBindingImpl extends ActivityPickPictureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {

        // 4 slots: 0 the root that holds the include, 1 the title bar, 2 the grid and 3 the
        // recycler view; the constructor's mapBindings call uses the same 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"titlebar_back_card_mind"}, new int[] {1}, new int[] {R.layout.titlebar_back_card_mind});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.child_grid, 2);
        sViewsWithIds.put(R.id.gr_recyclerview, 3);
    }

    // bit 0: title bar changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public ActivityPickPictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityPickPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.GridView)bindings[2]
                , (android.support.v7.widget.RecyclerView)bindings[3]
                , (com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding) bindings[1]);

        this.mboundView0 = (android.widget.LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Called last, after the superclass has assigned the title bar field, which invalidateAll
        // touches before requesting a rebind.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The title bar is invalidated as well so its own views refresh on the next pass;
        // requestRebind then schedules executeBindings.
        this.titlebar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.titlebar.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onTitlebarChanged((com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onTitlebarChanged(com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding titlebar_, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock before executing the title bar, so
        // notifications arriving during that work set fresh bits for a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // title bar data
        executeBindingsOn(titlebar);
    }

}
