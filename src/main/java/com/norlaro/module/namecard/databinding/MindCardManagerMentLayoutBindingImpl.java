/*
 * Binds the drawer's views from an already inflated root. The static table assigns twelve ids to
 * slots 1 to 12, mapBindings fills a 13-object array, and the private constructor passes each
 * slot, cast to its view type, to the base class. There are no includes, variables or observed
 * fields, so the only state is mDirtyFlags. invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package com.norlaro.module.namecard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norlaro.module.namecard.R;

/**
 * Binding for the home screen's drawer. The ordinal field names are given views in the order
 * the drawer shows them; linearLayoutEighth is the root.
 */
public class MindCardManagerMentLayoutBindingImpl extends MindCardManagerMentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. 13 slots: 0 is the root, and 1 to 12 the views with ids.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here decide the casts below. ll_initial_sort is slot 1, so bindings[1]
        // becomes a LinearLayout; tv_initial_sort is slot 2, so bindings[2] becomes an
        // AppCompatTextView.
        sViewsWithIds.put(R.id.ll_initial_sort, 1);
        sViewsWithIds.put(R.id.tv_initial_sort, 2);
        sViewsWithIds.put(R.id.iv_initial_sort, 3);
        sViewsWithIds.put(R.id.ll_date_sort, 4);
        sViewsWithIds.put(R.id.tv_date_sort, 5);
        sViewsWithIds.put(R.id.iv_date_sort, 6);
        sViewsWithIds.put(R.id.ll_setting_group, 7);
        sViewsWithIds.put(R.id.ll_send_mass_texting, 8);
        sViewsWithIds.put(R.id.ll_save_address_list, 9);
        sViewsWithIds.put(R.id.ll_share_card, 10);
        sViewsWithIds.put(R.id.ll_delte, 11);
        sViewsWithIds.put(R.id.tv_guan_li_cancle, 12);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MindCardManagerMentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 is one root slot plus the twelve ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MindCardManagerMentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[3]
            , (android.support.v7.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            , (android.support.v7.widget.AppCompatTextView) bindings[5]
            , (android.support.v7.widget.AppCompatTextView) bindings[12]
            );
        // Clears the plain tag on the root view, bindings[0], before setRootTag ties root to this
        // binding.
        this.linearLayoutEighth.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a first binding pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single flag bit 0x1. With no observed fields, only invalidateAll sets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // There is no nested binding to consult, so only this binding's own flag decides the
        // result.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // With no cases, every change report returns false and never triggers a rebind.
        switch (localFieldId) {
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
        synchronized(this) {
            // The layout has no variables or expressions, so executing bindings only clears the
            // flags.
            mDirtyFlags = 0;
        }
    }
}
