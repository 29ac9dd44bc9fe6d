/*
 * Builds the business card screen's binding by mapping the layout's root, an included title bar
 * and thirteen id views into a 15-slot array and handing them, cast to their widget types, to
 * ActivityMyUserBusinessCardBinding. After construction the root is tagged and invalidateAll marks
 * this binding and the title bar dirty and requests a rebind. mDirtyFlags is guarded by the object
 * lock: invalidateAll writes 2, a title bar notification ORs in 1, hasPendingBindings reads it,
 * and executeBindings clears it before running the title bar's bindings.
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

public class ActivityMyUserBusinessCardBindingImpl extends ActivityMyUserBusinessCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {

        // 15 entries: slot 0 the root, slot 1 the included title bar, and slots 2 to 14 for the
        // ids below; mapBindings gets the same 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"titlebar_back_card_mind"}, new int[] {1}, new int[] {R.layout.titlebar_back_card_mind});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_content_my_card, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_phone, 6);
        sViewsWithIds.put(R.id.tv_company_name, 7);
        sViewsWithIds.put(R.id.ll_look_zhi_zhi_zhao_pian, 8);
        sViewsWithIds.put(R.id.tv_upload_or_look_over, 9);
        sViewsWithIds.put(R.id.ll_mind_card_info, 10);
        sViewsWithIds.put(R.id.details_container, 11);
        sViewsWithIds.put(R.id.ll_send_card, 12);
        sViewsWithIds.put(R.id.tv_save_to_address_list, 13);
        sViewsWithIds.put(R.id.tv_di_shang_my_card, 14);
    }

    // bit 0: title bar changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public ActivityMyUserBusinessCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityMyUserBusinessCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, so slot indices jump around: the
        // frame layout from slot 2 comes first, then the head image from slot 4, with the details
        // container from slot 11 third.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout)bindings[2]
                , (de.hdodenhof.circleimageview.CircleImageView)bindings[4]
                , (android.widget.LinearLayout)bindings[11]
                , (android.widget.FrameLayout)bindings[8]
                , (android.widget.LinearLayout)bindings[10]
                , (android.widget.LinearLayout)bindings[12]
                , (android.support.v4.widget.NestedScrollView)bindings[3]
                , (android.support.v7.widget.AppCompatTextView)bindings[7]
                , (android.support.v7.widget.AppCompatTextView)bindings[14]
                , (android.support.v7.widget.AppCompatTextView)bindings[5]
                , (android.support.v7.widget.AppCompatTextView)bindings[6]
                , (android.support.v7.widget.AppCompatTextView)bindings[13]
                , (android.support.v7.widget.AppCompatTextView)bindings[9]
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
        this.titlebar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                // Reports pending work if any local bit is set, else defers to the title bar, so a
                // dirty title bar alone still counts.
                return true;
            }
        }
        if (this.titlebar.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the only observed field, matching the 1 passed to the superclass; any
                // other id falls through to false.
                return onTitlebarChanged((com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onTitlebarChanged(com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding titlebar_, int fieldId) {
        // Only a BR.all notification from the title bar sets bit 0 and returns true; other field
        // ids return false and leave the flags unchanged.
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
        // The flags are read and zeroed in one locked step, so a change raised while the title bar
        // executes sets a bit again for a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // title bar data
        executeBindingsOn(titlebar);
    }

}
