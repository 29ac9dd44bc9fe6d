/*
 * Builds the binding for activity_add_new_person from an already inflated root. The static tables
 * tell mapBindings where each view goes in a four-slot array, and the private constructor hands
 * those views to the base class. State lives in mDirtyFlags, guarded by this object's lock.
 * invalidateAll and title bar changes set bits, hasPendingBindings reads them, and executeBindings
 * clears them and then runs the title bar. Invalidation, pending checks and the lifecycle owner
 * are all passed on to titlebarBackCardMind, so the nested binding stays in step with this one.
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
 * Binding for the new-connections screen: one title bar include, an import row and a list.
 */
public class ActivityAddNewPersonBindingImpl extends ActivityAddNewPersonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 slots: 0 is the root, 1 the title bar include, and 2 to 3 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Declares the include on the root view, index 0, inflated from titlebar_back_card_mind.
        sIncludes.setIncludes(0, new String[]{"titlebar_back_card_mind"}, new int[]{1}, new int[]{R.layout.titlebar_back_card_mind});
        sViewsWithIds = new SparseIntArray();
        // The number is the slot in the bindings array: the view with id ll_import_address_book
        // ends up at bindings[2] and is passed to the base class as llImportAddressBook.
        sViewsWithIds.put(R.id.ll_import_address_book, 2);
        sViewsWithIds.put(R.id.rv_new_person, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAddNewPersonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 4 objects, laid out as the static tables
        // describe.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAddNewPersonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, which is the title bar. This must match onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root view, then setRootTag links root back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come after the super call, since invalidateAll reaches titlebarBackCardMind, which
        // that call stores.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; 0x1 is set only by title-bar changes.
                mDirtyFlags = 0x2L;
        }
        titlebarBackCardMind.invalidateAll();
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
        if (titlebarBackCardMind.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titlebarBackCardMind.setLifecycleOwner(lifecycleOwner);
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
        ViewDataBinding.executeBindingsOn(titlebarBackCardMind);
    }
    /* flag mapping
        flag 0 (0x1L): titlebarBackCardMind
        flag 1 (0x2L): null
    flag mapping end*/
}
