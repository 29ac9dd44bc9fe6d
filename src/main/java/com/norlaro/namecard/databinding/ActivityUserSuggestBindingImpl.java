/*
 * Implements the feedback form binding by tracking changes in a bit set and applying only the
 * affected expressions on the next pass. Model changes arrive through setViewModel and through
 * onFieldChange, which the three registered ObservableFields trigger; both set bits in
 * mDirtyFlags, and a rebind follows. executeBindings then takes the bits, re-reads the changed
 * fields, re-registers listeners and writes text, adapter and click listeners into the views.
 * Typing flows the other way through one FieldWatcher per text field, and setTextIfChanged stops
 * the round trip at the second pass.
 */
package com.norlaro.namecard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.norlaro.namecard.BR;
import com.norlaro.namecard.R;
import com.norlaro.namecard.suggest.UserSuggestInsertImageAdapter;
import com.norlaro.namecard.suggest.UserSuggestViewModel;

/**
 * Binding for the feedback form. Expressions of the layout, all on the variable viewModel:
 * et_mobile, et_email and et_description bind their text both ways to viewModel.mobile, .email
 * and .description (ObservableField&lt;String&gt;); rv_images shows viewModel.imageAdapter; iv_back,
 * iv_add_image and tv_submit call viewModel.onBackPressed(), .onAddImageClick() and
 * .onSubmitClick().
 */
public class ActivityUserSuggestBindingImpl extends ActivityUserSuggestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Every view with an id is bound by expression, so each one gets a
        // slot from the table: 0 is the root, 1 to 7 the views below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These numbers are positions in the array mapBindings returns; the constructor casts
        // bindings[n] by the same numbers, so both must change together.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.et_description, 2);
        sViewsWithIds.put(R.id.rv_images, 3);
        sViewsWithIds.put(R.id.iv_add_image, 4);
        sViewsWithIds.put(R.id.et_mobile, 5);
        sViewsWithIds.put(R.id.et_email, 6);
        sViewsWithIds.put(R.id.tv_submit, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOnClick;
    // Inverse binding listeners: a change typed into a field goes back to the view model.
    private final TextWatcher etMobileandroidTextAttrChanged = new FieldWatcher(0);
    /**
     * The argument uses the same numbering as the local field ids: 0 mobile, 1 email, 2
     * description.
     */
    private final TextWatcher etEmailandroidTextAttrChanged = new FieldWatcher(1);
    private final TextWatcher etDescriptionandroidTextAttrChanged = new FieldWatcher(2);

    public ActivityUserSuggestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 plus the seven views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityUserSuggestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 viewModel.mobile, 1 viewModel.email, 2 viewModel.description.
        super(bindingComponent, root, 3
            , (android.support.v7.widget.AppCompatEditText) bindings[2]
            , (android.support.v7.widget.AppCompatEditText) bindings[6]
            , (android.support.v7.widget.AppCompatEditText) bindings[5]
            , (android.support.v7.widget.AppCompatImageView) bindings[4]
            , (android.support.v7.widget.AppCompatImageView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[7]
            );
        // Slot 0 is the layout's root LinearLayout; its tag is cleared, and setRootTag then
        // records this binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The watchers are attached before invalidateAll, so the first pass's setText also runs
        // through them; setTextIfChanged keeps that from repeating.
        this.etMobile.addTextChangedListener(etMobileandroidTextAttrChanged);
        this.etEmail.addTextChangedListener(etEmailandroidTextAttrChanged);
        this.etDescription.addTextChangedListener(etDescriptionandroidTextAttrChanged);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x10, a bit that every mask in executeBindings contains, so one pass refreshes
     * everything; it overwrites the flags, since the full pass covers the other bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any other id, so the caller can tell the variable was ignored; a non-null
     * object of another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((UserSuggestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in every mask, so the next pass re-reads all fields of the new model and moves
     * the three listener registrations onto its ObservableFields.
     */
    @Override
    public void setViewModel(@Nullable UserSuggestViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration, and each slot has one bit: a change
     * to viewModel.email, slot 1, sets 0x2.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeField((ObservableField<String>) object, fieldId, 0x1L);
            case 1 :
                return onChangeField((ObservableField<String>) object, fieldId, 0x2L);
            case 2 :
                return onChangeField((ObservableField<String>) object, fieldId, 0x4L);
        }
        return false;
    }
    /**
     * Returning true makes the base class request a rebind.
     */
    private boolean onChangeField(ObservableField<String> field, int fieldId, long flag) {
        // A change of the field's value marks its bit; other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    /**
     * Worked case: typing into et_mobile writes viewModel.mobile, onFieldChange sets 0x1, and this
     * pass runs only the blocks masked by 0x19, where setTextIfChanged finds the same text and
     * leaves the view alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change arriving mid-pass sets fresh
        // bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every block of this pass uses the same model even if setViewModel runs
        // meanwhile.
        UserSuggestViewModel viewModel = mViewModel;
        ObservableField<String> viewModelMobile = null;
        ObservableField<String> viewModelEmail = null;
        ObservableField<String> viewModelDescription = null;
        String viewModelMobileGet = null;
        String viewModelEmailGet = null;
        String viewModelDescriptionGet = null;
        UserSuggestInsertImageAdapter viewModelImageAdapter = null;
        View.OnClickListener viewModelOnClickListener = null;

        // 0x19 is the mobile bit, the model bit and the full-refresh bit; a change to email alone
        // skips this block.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                viewModelMobile = viewModel.getMobile();
            }
            // Called with null too, so moving to no model, or to one whose mobile is null, drops
            // the listener on the old field.
            updateRegistration(0, viewModelMobile);
            if (viewModelMobile != null) {
                viewModelMobileGet = viewModelMobile.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                viewModelEmail = viewModel.getEmail();
            }
            updateRegistration(1, viewModelEmail);
            if (viewModelEmail != null) {
                viewModelEmailGet = viewModelEmail.get();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
                viewModelDescription = viewModel.getDescription();
            }
            updateRegistration(2, viewModelDescription);
            if (viewModelDescription != null) {
                viewModelDescriptionGet = viewModelDescription.get();
            }
        }
        // The adapter and listener depend only on the model itself, hence 0x18; with a null model
        // both stay null, and the views below lose them.
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
            viewModelImageAdapter = viewModel.getImageAdapter();
            // One listener object is kept across passes and pointed at the current model each
            // time.
            viewModelOnClickListener = (((mViewModelOnClick == null)
                    ? (mViewModelOnClick = new OnClickListenerImpl()) : mViewModelOnClick).setValue(viewModel));
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            setTextIfChanged(this.etMobile, viewModelMobileGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            setTextIfChanged(this.etEmail, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            setTextIfChanged(this.etDescription, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.rvImages.setAdapter(viewModelImageAdapter);
            this.ivBack.setOnClickListener(viewModelOnClickListener);
            this.ivAddImage.setOnClickListener(viewModelOnClickListener);
            this.tvSubmit.setOnClickListener(viewModelOnClickListener);
        }
    }

    /**
     * Sets the text only when it differs, so the watcher's own write-back does not loop and the
     * cursor stays where the user left it.
     */
    private static void setTextIfChanged(TextView view, CharSequence text) {
        // Example: the view shows "abc" and the field holds an equal but distinct String, so
        // identity fails, TextUtils.equals matches and nothing is set. A null field against an
        // empty view is also left alone, but against "x" it reaches setText(null).
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null && TextUtils.equals(text, old)) {
            return;
        }
        view.setText(text);
    }

    /**
     * Writes the text of one field back into the view model's matching ObservableField.
     */
    private class FieldWatcher implements TextWatcher {
        private final int field;

        FieldWatcher(int field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Reads mViewModel at each edit, so text goes to whichever model is current and, with
         * none, stays only in the view. The write-back can mark the field dirty; the pass that
         * follows meets equal text and stops.
         */
        @Override
        public void afterTextChanged(Editable s) {
            UserSuggestViewModel viewModel = mViewModel;
            if (viewModel == null) {
                return;
            }
            ObservableField<String> target = field == 0 ? viewModel.getMobile()
                    : field == 1 ? viewModel.getEmail() : viewModel.getDescription();
            if (target != null) {
                target.set(s.toString());
            }
        }
    }

    /**
     * setValue returns null for a null model, so the views end up with no listener at all.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private UserSuggestViewModel value;
        public OnClickListenerImpl setValue(UserSuggestViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            int id = arg0.getId();
            if (id == R.id.iv_back) {
                this.value.onBackPressed();
            } else if (id == R.id.iv_add_image) {
                this.value.onAddImageClick();
            } else if (id == R.id.tv_submit) {
                this.value.onSubmitClick();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mobile
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel.description
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
