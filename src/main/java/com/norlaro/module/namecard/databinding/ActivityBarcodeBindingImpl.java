/*
 * Builds the concrete binding for activity_barcode by mapping the inflated tree into nine slots
 * and passing them to the parent constructor. Slot 0 is the root LinearLayout, kept only in a
 * private field here, slot 1 is the included title bar binding, and slots 2 to 8 are the text and
 * image views. A synchronized long of dirty bits links invalidateAll, change callbacks from the
 * title bar, hasPendingBindings and executeBindings. Each pass only runs the title bar's bindings.
 */
package com.norlaro.module.namecard.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaro.module.namecard.BR;
import com.norlaro.module.namecard.R;

public class ActivityBarcodeBindingImpl extends ActivityBarcodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots, matching the count given to mapBindings; the include inside slot 0 fills
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"erweima_titlebar_back"},
                new int[]{1}, new int[]{R.layout.erweima_titlebar_back});
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 2 to 8, e.g. R.id.imageView2 to 8, which the constructor reads as
        // bindings[8].
        sViewsWithIds.put(R.id.textView4, 2);
        sViewsWithIds.put(R.id.textView5, 3);
        sViewsWithIds.put(R.id.textView6, 4);
        sViewsWithIds.put(R.id.textView7, 5);
        sViewsWithIds.put(R.id.textView8, 6);
        sViewsWithIds.put(R.id.textView9, 7);
        sViewsWithIds.put(R.id.imageView2, 8);
    }
    // views
    @NonNull
    private final LinearLayout llRoot;

    public ActivityBarcodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBarcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, local id 0, stands for the included title bar. The casts must agree
        // with the slot map above.
        super(bindingComponent, root, 1
            , (ImageView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ErweimaTitlebarBackBinding) bindings[1]
            );
        // The root is not a field of the parent class, so it is kept here before its tag is
        // cleared.
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        // Tags the root with this binding so a later DataBindingUtil lookup on it finds this
        // instance.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        erweimaTitlebarBack.setLifecycleOwner(owner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        erweimaTitlebarBack.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitlebar((ErweimaTitlebarBackBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR.all is handled: it sets bit 0x1, so flags at 0x2 become 0x3, and true signals that a
     * rebind is needed.
     */
    private boolean onChangeTitlebar(ErweimaTitlebarBackBinding TitlebarObj, int fieldId) {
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
            // Swapped to zero under the lock, so changes arriving during the pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(erweimaTitlebarBack);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Also true when only the included title bar still has work queued.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (erweimaTitlebarBack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
         // Accepts nothing into any field; it returns true for every id and value.
         return true;
    }
}
