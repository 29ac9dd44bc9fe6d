/*
 * Holds typed references to the ten views of the activity_bulk_operation layout and to the binding
 * of its included title bar. Three inflate overloads and two bind overloads are the only ways to
 * get an instance. Each ends in ViewDataBinding.inflateInternal or the inherited static bind with
 * R.layout.activity_bulk_operation, which returns the registered concrete subclass cast to this
 * type. ivClear is a plain ImageView while ivSousuo is an AppCompatImageView, so code using them
 * must keep to those declared types.
 */
package com.norlaro.module.namecard.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlaro.module.namecard.R;

public abstract class ActivityBulkOperationBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText etSousuo;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final AppCompatImageView ivSousuo;

    @NonNull
    public final LinearLayout linearSearch;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final LinearLayout llSubmitButton;

    @NonNull
    public final RecyclerView rvLiebiao;

    @NonNull
    public final AppCompatTextView tvBulkOperation;

    @NonNull
    public final AppCompatTextView tvSubmitButton;

    @NonNull
    public final TitlebarBackCardMindBinding titleBar;

    protected ActivityBulkOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatEditText etSousuo, FrameLayout flContent, ImageView ivClear, AppCompatImageView ivSousuo,
            LinearLayout linearSearch, LinearLayout llRoot, LinearLayout llSubmitButton, RecyclerView rvLiebiao,
            AppCompatTextView tvBulkOperation, AppCompatTextView tvSubmitButton,
            TitlebarBackCardMindBinding titleBar) {
        // ViewDataBinding uses the local field count to size its array of observed fields;
        // subclasses pass 1 for the title bar.
        super(_bindingComponent, _root, _localFieldCount);
        this.etSousuo = etSousuo;
        this.flContent = flContent;
        this.ivClear = ivClear;
        this.ivSousuo = ivSousuo;
        this.linearSearch = linearSearch;
        this.llRoot = llRoot;
        this.llSubmitButton = llSubmitButton;
        this.rvLiebiao = rvLiebiao;
        this.tvBulkOperation = tvBulkOperation;
        this.tvSubmitButton = tvSubmitButton;
        this.titleBar = titleBar;
        // Registers titleBar as contained in this binding, so when it asks for a rebind the
        // request is routed to this binding.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static ActivityBulkOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses DataBindingUtil's default component, null unless setDefaultComponent was called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBulkOperationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBulkOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the new tree is added to root and takes its layout params from
        // root; with false, root only supplies those params.
        return (ActivityBulkOperationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_bulk_operation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBulkOperationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing null root and false to the three-argument form, but with the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBulkOperationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is given, so layout_ attributes on the top view have no effect until the
        // caller attaches it.
        return (ActivityBulkOperationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_bulk_operation, null, false, bindingComponent);
    }

    @Deprecated
    public static ActivityBulkOperationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Fails unless view is the root of an inflated activity_bulk_operation, as DataBindingUtil
        // checks it against this layout id.
        return (ActivityBulkOperationBinding)bind(bindingComponent, view, R.layout.activity_bulk_operation);
    }
}
