/*
 * Builds the paper-photos binding from an already inflated root. mapBindings fills a seven-slot
 * array from the static tables, and the private constructor casts each slot and passes it to the
 * base class. mDirtyFlags, guarded by this object's lock, records pending work. invalidateAll and
 * title bar changes set its bits, hasPendingBindings reads them, and executeBindings clears them
 * before running the title bar's own bindings. Invalidation, pending checks and the lifecycle
 * owner are forwarded to titlebarBinding, so the nested binding always follows this one.
 */
package com.norlaro.module.namecard.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norlaro.module.namecard.BR;
import com.norlaro.module.namecard.R;

/**
 * Binding for the paper-card photos screen: one title bar include, a placeholder and an image
 * for each side, and the upload button.
 */
public class ActivityUploadOrViewPaperPhotosBindingImpl extends ActivityUploadOrViewPaperPhotosBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 slots: 0 is the root, 1 the title bar include, and 2 to 6 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Declares the include on the root view, index 0, inflated from titlebar_back_card_mind.
        sIncludes.setIncludes(0, new String[]{"titlebar_back_card_mind"}, new int[]{1}, new int[]{R.layout.titlebar_back_card_mind});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upload_zm_layout, 2);
        // Each image follows its own layout: upload_zm_image is slot 3 and upload_fm_image is slot
        // 5, so the constructor passes bindings[3] as uploadZmImage and bindings[5] as
        // uploadFmImage.
        sViewsWithIds.put(R.id.upload_zm_image, 3);
        sViewsWithIds.put(R.id.upload_fm_layout, 4);
        sViewsWithIds.put(R.id.upload_fm_image, 5);
        sViewsWithIds.put(R.id.re_upload_text, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityUploadOrViewPaperPhotosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 matches the slot count of sIncludes: the root, the include and five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityUploadOrViewPaperPhotosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, which is the title bar. This must match onFieldChange.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.AppCompatTextView) bindings[6]
            , (android.support.v7.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.support.v7.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root view, then setRootTag links root back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the super call, because invalidateAll reaches titlebarBinding, which that
        // call stores.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; 0x1 is set only by title-bar changes.
                mDirtyFlags = 0x2L;
        }
        // The title bar is invalidated separately, since this binding's flags track it only
        // through bit 0x1.
        titlebarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the title bar also counts as pending here.
        if (titlebarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titlebarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitlebar((com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeTitlebar(com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding Titlebar, int fieldId) {
        // Any other field id is ignored, and no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x1 marks the title bar as changed. Returning true tells the base class the
                // change matters to this binding.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during execution are kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Executes the title bar's own pending bindings as part of this pass.
        ViewDataBinding.executeBindingsOn(titlebarBinding);
    }
    /* flag mapping
        flag 0 (0x1L): titlebarBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
