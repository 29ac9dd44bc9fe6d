/*
 * Concrete binding for the my business card layout. mapBindings fills a 13-slot array with the
 * root LinearLayout in slot 0, the included title bar binding in slot 1 and eleven views in slots
 * 2 to 12, and the constructor casts and hands them to the superclass. A dirtyFlags long holds bit
 * 0x1 for a change reported by the title bar and bit 0x2 for a full invalidation. Lifecycle,
 * invalidation, pending checks and execution are each also applied to the title bar binding, so
 * the two bindings stay in step.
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

public class ActivityMyBusinessCardBindingImpl extends ActivityMyBusinessCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits under the root view in slot 0, and its binding is placed in slot 1 and
        // built from R.layout.titlebar_back_card_mind; the size 13 matches the slot count.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"titlebar_back_card_mind"}, new int[]{1}, new int[]{R.layout.titlebar_back_card_mind});
        // Slot numbers must match the indices cast in the private constructor; for example
        // R.id.ll_look_zhi_zhi_zhao_pian goes to slot 8, which becomes the fourth view argument, a
        // FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_content_my_card, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_phone, 6);
        sViewsWithIds.put(R.id.tv_company_name, 7);
        sViewsWithIds.put(R.id.ll_look_zhi_zhi_zhao_pian, 8);
        sViewsWithIds.put(R.id.tv_upload_or_look_over, 9);
        sViewsWithIds.put(R.id.ll_mind_card_info, 10);
        sViewsWithIds.put(R.id.ll_content_item, 11);
        sViewsWithIds.put(R.id.ll_send_card, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMyBusinessCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest slot, 12; a view given a higher slot could not be
        // stored.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityMyBusinessCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the one observed local field, the title bar binding, handled as local field 0
        // in onFieldChange; cast order must follow the superclass parameter order.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[2]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[12]
                , (android.support.v4.widget.NestedScrollView) bindings[3]
                , (android.support.v7.widget.AppCompatTextView) bindings[7]
                , (android.support.v7.widget.AppCompatTextView) bindings[5]
                , (android.support.v7.widget.AppCompatTextView) bindings[6]
                , (android.support.v7.widget.AppCompatTextView) bindings[9]
                , (com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding) bindings[1]
        );
        // The root LinearLayout has no public field and is kept here so that its tag can be
        // cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to the included binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.titlebarBackCardMind.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The title bar's pending work runs after this binding's flags are reset.
        executeBindingsOn(titlebarBackCardMind);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; either this binding's bits or the child's pending work counts
        // as pending.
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
            // Sets the full-invalidation bit 0x2, invalidates the title bar as well, and then
            // schedules the rebind.
            dirtyFlags = 0x2L;
        }
        titlebarBackCardMind.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar binding, is observed; other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeTitlebarBackCardMind((com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitlebarBackCardMind(TitlebarBackCardMindBinding TitlebarBackCardMind, int fieldId) {
        // A BR.all change in the child ORs in 0x1, so the flags read 0x3 if a full invalidation is
        // also pending; returning true asks the library to rebind.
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
