/*
 * Concrete binding that the mapper creates for activity_add_card. The public constructor walks the
 * view tree once with mapBindings, using the static include and id tables, and passes the
 * resulting array to the parent constructor in field order. A single dirty-flag word, guarded by
 * this object's lock, records a full rebind (0x2) or a title-bar change (0x1). executeBindings
 * clears that word and runs the title bar's bindings, and invalidateAll, hasPendingBindings and
 * setLifecycleOwner each forward to the title bar as well.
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
 * Binding for the add-card screen: one title bar include, plus the fields of the form.
 */
public class ActivityAddCardBindingImpl extends ActivityAddCardBinding {

    /**
     * Lists includes per parent slot; only slot 0, the root, holds one.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot. mapBindings stores each listed view at that slot and leaves out
     * views whose ids are not listed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 26 slots: 0 is the root, 1 the title bar include, and 2 to 25 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // Slot 1 receives the included layout's binding, so bindings[1] is a
        // TitlebarBackCardMindBinding and not a plain view.
        sIncludes.setIncludes(0, new String[]{"titlebar_back_card_mind"}, new int[]{1}, new int[]{R.layout.titlebar_back_card_mind});
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id iv_head_icon lands in bindings[2], which the private
        // constructor passes on as ivHeadIcon.
        sViewsWithIds.put(R.id.iv_head_icon, 2);
        sViewsWithIds.put(R.id.rl_head, 3);
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.et_real_name, 5);
        sViewsWithIds.put(R.id.et_phone, 6);
        sViewsWithIds.put(R.id.ll_add_phone_layout, 7);
        sViewsWithIds.put(R.id.ll_add_phone, 8);
        sViewsWithIds.put(R.id.et_work_phone, 9);
        sViewsWithIds.put(R.id.et_work_chuan_zhen, 10);
        sViewsWithIds.put(R.id.ll_add_mailbox_layout, 11);
        sViewsWithIds.put(R.id.ll_add_mailbox, 12);
        sViewsWithIds.put(R.id.ll_add_company_layout, 13);
        sViewsWithIds.put(R.id.ll_add_company, 14);
        sViewsWithIds.put(R.id.ll_add_more_weixin, 15);
        sViewsWithIds.put(R.id.ll_add_weixin, 16);
        sViewsWithIds.put(R.id.ll_add_more_qq, 17);
        sViewsWithIds.put(R.id.ll_add_qq, 18);
        sViewsWithIds.put(R.id.ll_add_more_dingding, 19);
        sViewsWithIds.put(R.id.ll_add_dingding, 20);
        sViewsWithIds.put(R.id.ll_add_more_wangye, 21);
        sViewsWithIds.put(R.id.ll_add_wangye, 22);
        sViewsWithIds.put(R.id.ll_add_more, 23);
        sViewsWithIds.put(R.id.bt_wan_cheng, 24);
        sViewsWithIds.put(R.id.scroll_view, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that value with 0x2
     * before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAddCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 must cover every slot index used in sIncludes and sViewsWithIds, whose highest index
        // is 25; a larger index would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityAddCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, which is the title bar. This must match onFieldChange.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.AppCompatTextView) bindings[24]
            , (android.support.v7.widget.AppCompatEditText) bindings[6]
            , (android.support.v7.widget.AppCompatEditText) bindings[5]
            , (android.support.v7.widget.AppCompatEditText) bindings[10]
            , (android.support.v7.widget.AppCompatEditText) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.support.v4.widget.NestedScrollView) bindings[25]
            , (com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding) bindings[1]
            );
        // Slot 0 is the root layout itself. Its tag is cleared, and setRootTag records this
        // binding on the root view instead.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, because invalidateAll uses titlebarBackCardMind
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags in this class.
        synchronized(this) {
                // 0x2 is the full-rebind bit; 0x1 is set only by title-bar changes.
                mDirtyFlags = 0x2L;
        }
        // Called after the lock is released, so the title bar's own work runs without this
        // object's lock held.
        titlebarBackCardMind.invalidateAll();
        // Schedules executeBindings for a later pass rather than running it now.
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
        // Forwards the owner so the title bar observes with the same owner as this binding.
        titlebarBackCardMind.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Only local field 0 exists; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitlebar((com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding) variable, fieldId);
        }
        return false;
    }
    /**
     * Example: fieldId 0, which equals BR._all, sets bit 0x1 and returns true.
     */
    private boolean onChangeTitlebar(com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding Titlebar, int fieldId) {
        // Any other field id is ignored, and no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                // OR rather than assignment, so a pending 0x2 from invalidateAll is kept.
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
