/*
 * Builds the concrete binding for activity_bulk_operation. It maps the inflated tree into eleven
 * slots and passes them in order to the parent constructor. Slot 0 is the root LinearLayout, slot
 * 1 is the included titlebar_back_card_mind binding, and slots 2 to 10 are views with ids. One
 * long of dirty bits, read and written while synchronized on this, is set by invalidateAll and by
 * title bar changes and cleared by executeBindings. Lifecycle owner and invalidation calls are
 * passed on to the title bar so both stay in step.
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
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlaro.module.namecard.BR;
import com.norlaro.module.namecard.R;

public class ActivityBulkOperationBindingImpl extends ActivityBulkOperationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, matching the count passed to mapBindings; the include inside slot 0 is
        // stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"titlebar_back_card_mind"},
                new int[]{1}, new int[]{R.layout.titlebar_back_card_mind});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot; for example, R.id.rv_liebiao to 7, read back as bindings[7]
        // for the RecyclerView.
        sViewsWithIds.put(R.id.fl_content, 2);
        sViewsWithIds.put(R.id.linear_search, 3);
        sViewsWithIds.put(R.id.iv_sousuo, 4);
        sViewsWithIds.put(R.id.et_sousuo, 5);
        sViewsWithIds.put(R.id.iv_clear, 6);
        sViewsWithIds.put(R.id.rv_liebiao, 7);
        sViewsWithIds.put(R.id.ll_submit_button, 8);
        sViewsWithIds.put(R.id.tv_bulk_operation, 9);
        sViewsWithIds.put(R.id.tv_submit_button, 10);
    }

    public ActivityBulkOperationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBulkOperationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, local id 0, used for the title bar. Argument order
        // must follow the parent constructor, not the slot numbers: etSousuo comes first but is
        // slot 5.
        super(bindingComponent, root, 1
            , (AppCompatEditText) bindings[5]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[6]
            , (AppCompatImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[7]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[10]
            , (TitlebarBackCardMindBinding) bindings[1]
            );
        // Clears the binding layout's tag on the root, which is no longer needed once the views
        // are mapped.
        this.llRoot.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // Must come after the field initializers; it sets flags to 0x2 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included binding needs the same owner, since it is bound through this one.
        titleBar.setLifecycleOwner(owner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; 0x1 is reserved for title bar changes.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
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
     * Only BR.all sets bit 0x1, so flags go from 0x2 to 0x3. Any other field id is ignored, and
     * false is returned.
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
            // Taken and cleared inside the lock so a concurrent change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings now, as part of this binding's pass.
        ViewDataBinding.executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Checks local bits first, then asks the included title bar.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
         // Stores nothing; it returns true for any variable id or value.
         return true;
    }
}
