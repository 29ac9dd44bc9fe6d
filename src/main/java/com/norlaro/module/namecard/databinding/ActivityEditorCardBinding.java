/*
 * Holds typed references to the 26 views of the activity_editor_card layout and to two included
 * bindings, a title bar and a banner. Static inflate and bind overloads are the only entry points.
 * Each passes R.layout.activity_editor_card to ViewDataBinding.inflateInternal or the inherited
 * static bind, which returns the registered concrete subclass cast to this type. That subclass's
 * constructor supplies every reference. Both included bindings are registered as contained here,
 * so their rebind requests are routed through this binding.
 */
package com.norlaro.module.namecard.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norlaro.module.namecard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityEditorCardBinding extends ViewDataBinding {

    /**
     * editText1 to editText4 are the only editable fields this binding exposes; all are
     * AppCompatEditText.
     */
    @NonNull
    public final AppCompatEditText editText1;

    @NonNull
    public final AppCompatEditText editText2;

    @NonNull
    public final AppCompatEditText editText3;

    @NonNull
    public final AppCompatEditText editText4;

    /**
     * A CircleImageView from the imported de.hdodenhof library, not a platform view, so its own
     * API applies.
     */
    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * linearLayout1 to linearLayout17 are exposed individually. Code that walks them must list
     * each field, since the binding offers no collection of them.
     */
    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final LinearLayout linearLayout6;

    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final LinearLayout linearLayout8;

    @NonNull
    public final LinearLayout linearLayout9;

    @NonNull
    public final LinearLayout linearLayout10;

    @NonNull
    public final LinearLayout linearLayout11;

    @NonNull
    public final LinearLayout linearLayout12;

    @NonNull
    public final LinearLayout linearLayout13;

    @NonNull
    public final LinearLayout linearLayout14;

    @NonNull
    public final LinearLayout linearLayout15;

    @NonNull
    public final LinearLayout linearLayout16;

    @NonNull
    public final LinearLayout linearLayout17;

    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * A NestedScrollView, so it can take part in nested scrolling with a parent that supports it.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * The two included bindings are typed by their own layouts; each has its own views and binding
     * pass.
     */
    @NonNull
    public final TitlebarBackCardMindBinding titlebarBackCardMind;

    @NonNull
    public final MindCardEditBannerBinding mindCardEditBanner;

    /**
     * The parameter order differs from the field order: mindCardEditBanner comes first here but is
     * declared last, and titlebarBackCardMind comes last. A subclass must pass arguments in this
     * parameter order.
     */
    protected ActivityEditorCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MindCardEditBannerBinding mindCardEditBanner, AppCompatEditText editText1, AppCompatEditText editText2,
            AppCompatEditText editText3, AppCompatEditText editText4, CircleImageView avatarImage,
            AppCompatImageView imageView, LinearLayout linearLayout1, LinearLayout linearLayout2,
            LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5,
            LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8,
            LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11,
            LinearLayout linearLayout12, LinearLayout linearLayout13, LinearLayout linearLayout14,
            LinearLayout linearLayout15, LinearLayout linearLayout16, LinearLayout linearLayout17,
            RelativeLayout relativeLayout, NestedScrollView scrollView, AppCompatTextView textView,
            TitlebarBackCardMindBinding titlebarBackCardMind) {
        // The local field count sizes ViewDataBinding's table of observed fields for the included
        // bindings.
        super(_bindingComponent, _root, _localFieldCount);
        this.mindCardEditBanner = mindCardEditBanner;
        // The banner is linked before the other fields are assigned, so its rebind requests
        // already route to this binding.
        setContainedBinding(this.mindCardEditBanner);
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.avatarImage = avatarImage;
        this.imageView = imageView;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.linearLayout10 = linearLayout10;
        this.linearLayout11 = linearLayout11;
        this.linearLayout12 = linearLayout12;
        this.linearLayout13 = linearLayout13;
        this.linearLayout14 = linearLayout14;
        this.linearLayout15 = linearLayout15;
        this.linearLayout16 = linearLayout16;
        this.linearLayout17 = linearLayout17;
        this.relativeLayout = relativeLayout;
        this.scrollView = scrollView;
        this.textView = textView;
        this.titlebarBackCardMind = titlebarBackCardMind;
        // The title bar is linked last. After this, both included bindings forward rebind requests
        // to this binding.
        setContainedBinding(this.titlebarBackCardMind);
    }

    @NonNull
    public static ActivityEditorCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditorCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEditorCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the tree is added to root, which also supplies the top view's
        // layout params.
        return (ActivityEditorCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_editor_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEditorCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEditorCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Null parent and attachToRoot false, so the top view gets no layout params until it is
        // attached somewhere.
        return (ActivityEditorCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_editor_card, null, false, bindingComponent);
    }

    @Deprecated
    public static ActivityEditorCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an inflated activity_editor_card, because DataBindingUtil
        // matches it against this layout id.
        return (ActivityEditorCardBinding)bind(bindingComponent, view, R.layout.activity_editor_card);
    }
}
