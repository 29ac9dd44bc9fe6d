/*
 * Connects the views of one inflated layout to typed fields without binding any data to them. A
 * static table assigns 32 view ids to slots 1 to 32, the library's mapBindings fills a 33-slot
 * array with the root in slot 0, and the private constructor casts each slot and hands it to the
 * superclass. One long, dirtyFlags, records whether a rebind is pending: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under the object's lock.
 * setVariable and onFieldChange keep and observe nothing, so a rebind only resets the flag.
 */
package com.norlaro.module.namecard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norlaro.module.namecard.R;

public class ActivityMindCardBindingImpl extends ActivityMindCardBinding {

    /**
     * Null tells mapBindings that no included layouts are to be turned into child bindings, so
     * only sViewsWithIds drives the mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
     * numbering starts at 1, and the highest slot, 32, is why the array size passed below is 33.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number here must match the index cast in the private constructor; for example
        // R.id.et_sousuo goes to slot 7, which becomes the first view argument, an
        // AppCompatEditText.
        sViewsWithIds.put(R.id.ll_content_mind_card, 1);
        sViewsWithIds.put(R.id.ll_sou_suo, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_mine, 4);
        sViewsWithIds.put(R.id.linear_search, 5);
        sViewsWithIds.put(R.id.iv_sousuo, 6);
        sViewsWithIds.put(R.id.et_sousuo, 7);
        sViewsWithIds.put(R.id.iv_clear, 8);
        sViewsWithIds.put(R.id.v_keyboard, 9);
        sViewsWithIds.put(R.id.iv_add_icon, 10);
        sViewsWithIds.put(R.id.refresh_layout, 11);
        sViewsWithIds.put(R.id.ll_add_card, 12);
        sViewsWithIds.put(R.id.ll_add_person, 13);
        sViewsWithIds.put(R.id.iv_add_new_person, 14);
        sViewsWithIds.put(R.id.tv_new_person_count, 15);
        sViewsWithIds.put(R.id.ll_grouping, 16);
        sViewsWithIds.put(R.id.ll_who_has_seen_me, 17);
        sViewsWithIds.put(R.id.tv_item, 18);
        sViewsWithIds.put(R.id.ll_guangli, 19);
        sViewsWithIds.put(R.id.iv_guan_li, 20);
        sViewsWithIds.put(R.id.tv_guan_li, 21);
        sViewsWithIds.put(R.id.ll_my_card, 22);
        sViewsWithIds.put(R.id.ll_my_card_layout, 23);
        sViewsWithIds.put(R.id.iv_head, 24);
        sViewsWithIds.put(R.id.tv_name, 25);
        sViewsWithIds.put(R.id.tv_position, 26);
        sViewsWithIds.put(R.id.ll_qr_code_card, 27);
        sViewsWithIds.put(R.id.ll_send_card, 28);
        sViewsWithIds.put(R.id.tv_send_card, 29);
        sViewsWithIds.put(R.id.rv_mind_card, 30);
        sViewsWithIds.put(R.id.ll_scan, 31);
        sViewsWithIds.put(R.id.iv_scan, 32);
    }

    /**
     * mapBindings walks the root's view tree and returns the 33-slot array that the private
     * constructor unpacks; the size must stay above the largest slot in sViewsWithIds or that view
     * cannot be stored.
     */
    public ActivityMindCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    /**
     * Only clears the pending flag, under the lock so it does not interleave with
     * hasPendingBindings or invalidateAll; there are no expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Each bindings[i] cast must match both the view's real class in the layout and the superclass
     * parameter at that position: a wrong class throws ClassCastException here, while a wrong
     * index of the same class wires the wrong view without error. The 0 is the number of observed
     * local fields.
     */
    private ActivityMindCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.support.v7.widget.AppCompatEditText) bindings[7]
                , (android.widget.FrameLayout) bindings[0]
                , (android.support.v7.widget.AppCompatImageView) bindings[10]
                , (android.support.v7.widget.AppCompatImageView) bindings[14]
                , (android.support.v7.widget.AppCompatImageView) bindings[3]
                , (android.widget.ImageView) bindings[8]
                , (android.support.v7.widget.AppCompatImageView) bindings[20]
                , (android.support.v7.widget.AppCompatImageView) bindings[24]
                , (android.support.v7.widget.AppCompatImageView) bindings[4]
                , (android.support.v7.widget.AppCompatImageView) bindings[32]
                , (android.support.v7.widget.AppCompatImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[17]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[11]
                , (android.support.v7.widget.RecyclerView) bindings[30]
                , (android.support.v7.widget.AppCompatTextView) bindings[21]
                , (android.support.v7.widget.AppCompatTextView) bindings[18]
                , (android.support.v7.widget.AppCompatTextView) bindings[25]
                , (android.support.v7.widget.AppCompatTextView) bindings[15]
                , (android.support.v7.widget.AppCompatTextView) bindings[26]
                , (android.support.v7.widget.AppCompatTextView) bindings[29]
                , (android.view.View) bindings[9]
        );
        // Clears the tag the root FrameLayout carried from the layout, then setRootTag records
        // this binding on the root view so it can be found from that view.
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a rebind was requested and executeBindings has not yet cleared
            // it.
            return dirtyFlags != 0;
        }
    }

    /**
     * Reports true for every id and value without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x1 is the one bit this binding uses, so the flags become
        // exactly 0x1 before requestRebind schedules executeBindings.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Nothing is observed, so no change event sets a dirty bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
