/*
 * Concrete binding for the card message layout. mapBindings fills an 8-slot array with the root
 * LinearLayout in slot 0, the included title bar binding in slot 1 and six views in slots 2 to 7,
 * and the constructor hands these to the superclass. A dirtyFlags long tracks pending work with
 * two bits: 0x1 for a change reported by the title bar binding and 0x2 for a full invalidation.
 * Lifecycle, invalidation, pending checks and execution are each passed on to the title bar
 * binding, so the two update together.
 */
package com.norlaro.module.namecard.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norlaro.module.namecard.BR;
import com.norlaro.module.namecard.R;

public class ActivityMindCardMessageBindingImpl extends ActivityMindCardMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // IncludedLayouts is sized to the slot count; setIncludes records that the view in slot 0
        // holds one include tagged titlebar_back_card_mind, whose binding goes into slot 1 and is
        // built from R.layout.titlebar_back_card_mind.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"titlebar_back_card_mind"}, new int[]{1}, new int[]{R.layout.titlebar_back_card_mind});
        // Slots 2 to 7 must match the indices cast in the private constructor; for example
        // R.id.tv_phone goes to slot 4, which becomes the tvPhone argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 2);
        sViewsWithIds.put(R.id.tv_nicheng, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.iv_jiantou3, 5);
        sViewsWithIds.put(R.id.ll_zui_jin_fang_ke, 6);
        sViewsWithIds.put(R.id.llzui_jin_cha_kan, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMindCardMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one more than the highest slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityMindCardMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the one observed local field, the title bar binding, which onFieldChange
        // handles as local field 0.
        super(bindingComponent, root, 1
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
                , (android.support.v7.widget.AppCompatImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.support.v7.widget.AppCompatTextView) bindings[3]
                , (android.support.v7.widget.AppCompatTextView) bindings[4]
                , (com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding) bindings[1]
        );
        // The root LinearLayout has no public field, so it is kept here so that its tag can be
        // cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding keeps the included binding's lifecycle owner the same as this one's.
        super.setLifecycleOwner(lifecycleOwner);
        this.titlebarBackCardMind.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Runs the title bar's own pending bindings after this binding's flags are cleared.
        executeBindingsOn(titlebarBackCardMind);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked outside the lock; pending means either this binding's flags or the
        // title bar's work.
        if (titlebarBackCardMind.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2, the full-invalidation bit, then invalidates the title bar too before
            // scheduling a rebind, so both bindings are dirty.
            dirtyFlags = 0x2L;
        }
        titlebarBackCardMind.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title bar binding; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeTitlebarBackCardMind((com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitlebarBackCardMind(TitlebarBackCardMindBinding TitlebarBackCardMind, int fieldId) {
        // Only BR.all, a change to the whole child, sets bit 0x1: after invalidateAll has set 0x2,
        // such a change leaves the flags at 0x3. Returning true tells the library a rebind is
        // needed.
        if (fieldId == BR.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): titlebarBackCardMind
        flag 1 (0x2L): null
    flag mapping end*/
}
