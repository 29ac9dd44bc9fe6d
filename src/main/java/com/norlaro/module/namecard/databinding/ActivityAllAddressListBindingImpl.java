/*
 * Builds the concrete binding for activity_all_address_list. It walks the inflated view tree once,
 * fills a nine-slot array and passes those slots to the parent constructor. Slot 0 is the root
 * LinearLayout, slot 1 is the included title bar binding, and slots 2 to 8 are the views with ids.
 * A single long of dirty bits, guarded by synchronizing on this, ties the methods together.
 * invalidateAll and title bar changes set bits, requestRebind schedules a pass, and
 * executeBindings clears the bits and runs the title bar's bindings.
 */
package com.norlaro.module.namecard.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norlaro.module.namecard.BR;
import com.norlaro.module.namecard.R;

public class ActivityAllAddressListBindingImpl extends ActivityAllAddressListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 9 must match the count given to mapBindings below. The include entry means the
        // include inside slot 0 fills slot 1 with a titlebar_back_card_mind binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"titlebar_back_card_mind"},
                new int[]{1}, new int[]{R.layout.titlebar_back_card_mind});
        // Maps each view id to its slot; for example, R.id.et_sousuo goes to 4, which the private
        // constructor reads back as bindings[4].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_search, 2);
        sViewsWithIds.put(R.id.iv_suosou, 3);
        sViewsWithIds.put(R.id.et_sousuo, 4);
        sViewsWithIds.put(R.id.iv_clear, 5);
        sViewsWithIds.put(R.id.lv_address_books_list, 6);
        sViewsWithIds.put(R.id.ll_submit_button, 7);
        sViewsWithIds.put(R.id.tv_submit_button, 8);
    }

    public ActivityAllAddressListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAllAddressListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives one observed field, local id 0, which onFieldChange treats as the title bar.
        // Each cast must agree with the slot map, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (AppCompatEditText) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[7]
            , (ListView) bindings[6]
            , (AppCompatTextView) bindings[8]
            , (TitlebarBackCardMindBinding) bindings[1]
            );
        // Clears the tag the binding layout placed on the root view, which mapBindings has already
        // read.
        this.llRoot.setTag(null);
        // Stores this binding as the root view's tag, so a later DataBindingUtil lookup on that
        // view returns this instance.
        setRootTag(root);
        // Runs after mDirtyFlags' all-ones initializer, so the flags become 0x2 and a first
        // binding pass is requested.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        titlebarBackCardMind.setLifecycleOwner(owner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, and bit 0x1 is left for title bar changes.
                mDirtyFlags = 0x2L;
        }
        titlebarBackCardMind.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitlebar((TitlebarBackCardMindBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR.all change counts. It ORs in 0x1, so flags at 0x2 after invalidateAll become 0x3,
     * and returning true asks for a rebind.
     */
    private boolean onChangeTitlebar(TitlebarBackCardMindBinding TitlebarObj, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock before binding, so a bit set during the pass
            // stays set for the next one.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titlebarBackCardMind);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Reports pending work if any local bit is still set or the title bar has its own pending
     * bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titlebarBackCardMind.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
         // Nothing is stored, and true is returned whatever id or value is given.
         return true;
    }
}
