/*
 * Binds the name-card editor layout to its views. A static table gives each view id a slot in the
 * 30-entry array that ViewDataBinding.mapBindings fills from the root view. The private
 * constructor casts those slots into the base-class fields, including two nested bindings for
 * included layouts. Invalidation of this binding and of the two nested ones is tracked as bits in
 * mDirtyFlags, which invalidateAll, the change callbacks and executeBindings read or write under
 * the object's lock. The layout declares no variables, so a rebind only hands execution on to the
 * nested titlebar and banner bindings.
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

public class ActivityEditorCardBindingImpl extends ActivityEditorCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 30 covers slots 0 through 29 and must equal the count passed to mapBindings in
        // the public constructor, or slots would be missing or out of range.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // Container slot 0 holds the included titlebar_back_card_mind layout, whose binding lands
        // in slot 2. Container slot 1 holds mind_card_edit_banner, whose binding lands in slot 3.
        sIncludes.setIncludes(0, new String[]{"titlebar_back_card_mind"}, new int[]{2}, new int[]{R.layout.titlebar_back_card_mind});
        sIncludes.setIncludes(1, new String[]{"mind_card_edit_banner"}, new int[]{3}, new int[]{R.layout.mind_card_edit_banner});
        // Maps view ids to slots 4 through 29, so together with slots 0 to 3 every array index is
        // named. For example, R.id.et_user_name goes to 5, and bindings[5] becomes the first edit
        // text passed to the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.et_user_name, 5);
        sViewsWithIds.put(R.id.et_user_phone, 6);
        sViewsWithIds.put(R.id.ll_add_phone_layout, 7);
        sViewsWithIds.put(R.id.et_user_work_phone, 8);
        sViewsWithIds.put(R.id.et_user_work_chuan_zhen, 9);
        sViewsWithIds.put(R.id.ll_add_phone, 10);
        sViewsWithIds.put(R.id.ll_add_mailbox_layout, 11);
        sViewsWithIds.put(R.id.ll_add_mailbox, 12);
        sViewsWithIds.put(R.id.ll_add_company_layout, 13);
        sViewsWithIds.put(R.id.ll_add_company, 14);
        sViewsWithIds.put(R.id.rl_head, 15);
        sViewsWithIds.put(R.id.iv_head, 16);
        sViewsWithIds.put(R.id.iv_jiantou, 17);
        sViewsWithIds.put(R.id.ll_add_more_weixin, 18);
        sViewsWithIds.put(R.id.ll_add_weixin, 19);
        sViewsWithIds.put(R.id.ll_add_more_qq, 20);
        sViewsWithIds.put(R.id.ll_add_qq, 21);
        sViewsWithIds.put(R.id.ll_add_more_dingding, 22);
        sViewsWithIds.put(R.id.ll_add_dingding, 23);
        sViewsWithIds.put(R.id.ll_add_more_wangye, 24);
        sViewsWithIds.put(R.id.ll_add_wangye, 25);
        sViewsWithIds.put(R.id.ll_add_more_layout, 26);
        sViewsWithIds.put(R.id.ll_add_more, 27);
        sViewsWithIds.put(R.id.ll_add_bei_mian, 28);
        sViewsWithIds.put(R.id.tv_delete_user_card, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Starting with every bit set marks everything dirty until the constructor's invalidateAll
     * narrows the mask to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityEditorCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 given to super is the local field count, one per nested binding watched through
     * onFieldChange. The arguments follow the base constructor's parameter order, not slot order,
     * which is why bindings[9] comes before bindings[8].
     */
    private ActivityEditorCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.norlaro.module.namecard.databinding.MindCardEditBannerBinding) bindings[3]
            , (android.support.v7.widget.AppCompatEditText) bindings[5]
            , (android.support.v7.widget.AppCompatEditText) bindings[6]
            , (android.support.v7.widget.AppCompatEditText) bindings[9]
            , (android.support.v7.widget.AppCompatEditText) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[16]
            , (android.support.v7.widget.AppCompatImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.support.v4.widget.NestedScrollView) bindings[4]
            , (android.support.v7.widget.AppCompatTextView) bindings[29]
            , (com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding) bindings[2]
            );
        // The two container layouts in slots 0 and 1 have no view id and are kept only here; their
        // tags are cleared once the lookup has used them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag ties the root view to this binding, so it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    /**
     * Assigns 0x4 (flag 2 in the mapping below) rather than OR-ing it, which drops any older bits.
     * It then invalidates both nested bindings before requestRebind schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        titlebarBackCardMind.invalidateAll();
        mindCardEditBanner.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding's own mask is non-zero or if either nested binding still has
     * work. Only the own check runs under the lock.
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
        if (mindCardEditBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner to both nested bindings so they follow the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titlebarBackCardMind.setLifecycleOwner(lifecycleOwner);
        mindCardEditBanner.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the banner and 1 is the titlebar, matching the 2 passed to the base
     * constructor. Any other id returns false and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBanner((com.norlaro.module.namecard.databinding.MindCardEditBannerBinding) variable, fieldId);
            case 1 :
                return onChangeTitlebar((com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding) variable, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all change marks anything. For example, the banner reporting _all turns a mask of
     * 0x0 into 0x1, and the method returns true so a rebind follows. Any other field id returns
     * false.
     */
    private boolean onChangeBanner(com.norlaro.module.namecard.databinding.MindCardEditBannerBinding Banner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitlebar(com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding Titlebar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so this returns true for any id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the mask inside one lock means bits set while binding is in
        // progress are kept for the next pass. The nested bindings then run titlebar first, then
        // banner.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titlebarBackCardMind);
        ViewDataBinding.executeBindingsOn(mindCardEditBanner);
    }
    /* flag mapping
        flag 0 (0x1L): mindCardEditBanner
        flag 1 (0x2L): titlebarBackCardMind
        flag 2 (0x4L): null
    flag mapping end*/
}
