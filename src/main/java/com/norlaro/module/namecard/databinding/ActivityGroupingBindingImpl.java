/*
 * Concrete binding for the grouping layout. The root LinearLayout sits in slot 0 and is exposed as
 * rootLayout rather than kept privately. mapBindings fills a six-slot array that the constructor
 * casts into the base-class fields. One dirty mask under the object lock tracks this binding and
 * its titlebar child. executeBindings clears the mask and only runs the child's bindings, since
 * the layout has no variables.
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

public class ActivityGroupingBindingImpl extends ActivityGroupingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 the root, 1 the included titlebar binding and 2 to 5 the id-mapped views
        // listed below; the same 6 goes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"titlebar_back_card_mind"}, new int[]{1}, new int[]{R.layout.titlebar_back_card_mind});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_new_grouping, 2);
        sViewsWithIds.put(R.id.tv_my_group_grouping, 3);
        sViewsWithIds.put(R.id.rv_group_my_grouping, 4);
        sViewsWithIds.put(R.id.rv_group_zhi_neng_grouping, 5);
    }
    /**
     * Every bit set until the constructor's invalidateAll replaces the mask with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityGroupingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityGroupingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the titlebar binding as local field 0. The casts follow
        // base-parameter order, so slot 4 comes before 3.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            , (com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding) bindings[1]
            );
        // The root has no id and comes from slot 0; its tag is cleared after lookup through the
        // rootLayout field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigning 0x2 replaces any earlier bits. The titlebar binding is then invalidated and a
     * rebind requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (titlebarBackCardMind.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Hands the lifecycle owner to the titlebar binding as well, so both share it.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titlebarBackCardMind.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the titlebar; other ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitlebar((com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding) variable, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all sets bit 0x1 and requests a rebind.
     */
    private boolean onChangeTitlebar(com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding Titlebar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * No variables are declared; every id is accepted and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titlebarBackCardMind);
    }
    /* flag mapping
        flag 0 (0x1L): titlebarBackCardMind
        flag 1 (0x2L): null
    flag mapping end*/
}
