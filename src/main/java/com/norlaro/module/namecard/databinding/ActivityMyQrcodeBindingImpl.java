/*
 * Supplies the concrete binding for the QR code screen: it locates the head image, name, position,
 * QR image and scanner text plus an included title bar, and passes them to
 * ActivityMyQrcodeBinding. The constructor maps a 7-slot view array, tags the root and invalidates
 * everything, which requests the first rebind. Title bar notifications and invalidateAll set
 * mDirtyFlags under the object lock; executeBindings clears it and then executes the title bar's
 * bindings.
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

public class ActivityMyQrcodeBindingImpl extends ActivityMyQrcodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {

        // Slot 0 is the root holding the include, slot 1 the title bar, and slots 2 to 6 the ids
        // below, giving 7 entries; the same 7 is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"titlebar_back_card_mind"}, new int[] {1}, new int[] {R.layout.titlebar_back_card_mind});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.civ_head, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_position, 4);
        sViewsWithIds.put(R.id.iv_qr_code, 5);
        sViewsWithIds.put(R.id.tv_scanner, 6);
    }

    // bit 0: title bar changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public ActivityMyQrcodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMyQrcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (de.hdodenhof.circleimageview.CircleImageView)bindings[2]
                , (android.support.v7.widget.AppCompatImageView)bindings[5]
                , (android.support.v7.widget.AppCompatTextView)bindings[3]
                , (android.support.v7.widget.AppCompatTextView)bindings[4]
                , (android.support.v7.widget.AppCompatTextView)bindings[6]
                , (com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding) bindings[1]);

        this.mboundView0 = (android.widget.LinearLayout)bindings[0];
        // Clears the root's tag and then stores this binding on the root with setRootTag, so the
        // view can later be resolved back to this binding.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2L rather than OR-ing replaces any pending title bar bit; the flag is set
            // before requestRebind so hasPendingBindings already reports true when the rebind is
            // scheduled.
            this.mDirtyFlags = 2L;
        }
        // The title bar is invalidated too so its own views are refreshed on the next pass.
        this.titlebar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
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
        // Forwards the owner so the included title bar's lifecycle-aware observers follow the same
        // owner as this screen.
        this.titlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onTitlebarChanged((com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onTitlebarChanged(com.norlaro.module.namecard.databinding.TitlebarBackCardMindBinding titlebar_, int fieldId) {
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
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // title bar data
        executeBindingsOn(titlebar);
    }

}
