/*
 * Binds a layout whose root LinearLayout holds an included title bar and nine views found by id,
 * and hands them to ActivityMyManKeepBinding. Construction maps the view tree into an 11-slot
 * array, passes the slots to the superclass, tags the root and calls invalidateAll, which marks
 * this binding and the title bar dirty and requests a rebind. mDirtyFlags is the shared state:
 * invalidateAll and title bar notifications set it under the object lock, and executeBindings
 * clears it before running the title bar's bindings, the only binding work done here.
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

public class ActivityMyManKeepBindingImpl extends ActivityMyManKeepBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        // Slot 0, the root, contains one include: the tag titlebar_back_card_mind gets slot 1 and
        // the title bar layout, and the 11 sizes the arrays to match the count passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"titlebar_back_card_mind"}, new int[]{1}, new int[]{R.layout.titlebar_back_card_mind});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take fixed slots 2 through 10, so slots 0 to 10 fill the 11 entries; adding a view
        // needs a new slot here, a larger count in both places and a matching cast in the
        // constructor.
        sViewsWithIds.put(R.id.ll_my_mind_card, 2);
        sViewsWithIds.put(R.id.iv_head, 3);
        sViewsWithIds.put(R.id.tv_nicheng, 4);
        sViewsWithIds.put(R.id.tv_phone, 5);
        sViewsWithIds.put(R.id.iv_jiantou3, 6);
        sViewsWithIds.put(R.id.ll_zui_jin_fang_ke, 7);
        sViewsWithIds.put(R.id.tv_zjfk, 8);
        sViewsWithIds.put(R.id.llzui_jin_cha_kan, 9);
        sViewsWithIds.put(R.id.tv_zjck, 10);
    }

    // bit 0: title bar changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public ActivityMyManKeepBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityMyManKeepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, slot 0, which onFieldChange routes to the title bar;
        // the casts follow the superclass parameter order, not slot order, so slot 3, the head
        // image, comes first.
        super(bindingComponent, root, 1
                , (de.hdodenhof.circleimageview.CircleImageView)bindings[3]
                , (android.support.v7.widget.AppCompatImageView)bindings[6]
                , (android.widget.LinearLayout)bindings[2]
                , (android.widget.LinearLayout)bindings[7]
                , (android.widget.LinearLayout)bindings[9]
                , (android.support.v7.widget.AppCompatTextView)bindings[4]
                , (android.support.v7.widget.AppCompatTextView)bindings[5]
                , (android.support.v7.widget.AppCompatTextView)bindings[10]
                , (android.support.v7.widget.AppCompatTextView)bindings[8]
                , (com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding) bindings[1]);

        this.mboundView0 = (android.widget.LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.titlebarBackCardMind.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.titlebarBackCardMind.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included title bar's lifecycle-aware observers follow the same
        // owner as this screen.
        this.titlebarBackCardMind.setLifecycleOwner(lifecycleOwner);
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

    private boolean onTitlebarChanged(com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding titlebarBackCardMind_, int fieldId) {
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
        // Reads and zeroes the flags in one locked step, so a notification raised while the title
        // bar executes sets a fresh bit for a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // title bar data
        executeBindingsOn(titlebarBackCardMind);
    }

}
