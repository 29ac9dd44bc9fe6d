/*
 * Holds typed references to the seven views of the activity_barcode layout and to its included
 * erweima_titlebar_back binding. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_barcode, and each bind overload ends in the inherited static bind with
 * the same id. Either path returns the registered concrete subclass cast to this type, whose
 * constructor supplies every reference stored here.
 */
package com.norlaro.module.namecard.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.module.namecard.R;

public abstract class ActivityBarcodeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final ErweimaTitlebarBackBinding erweimaTitlebarBack;

    protected ActivityBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView2, TextView textView4, TextView textView5, TextView textView6, TextView textView7,
            TextView textView8, TextView textView9, ErweimaTitlebarBackBinding erweimaTitlebarBack) {
        // The local field count goes to ViewDataBinding to size its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView2 = imageView2;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.erweimaTitlebarBack = erweimaTitlebarBack;
        // Links the included binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.erweimaTitlebarBack);
    }

    @NonNull
    public static ActivityBarcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Goes through the four-argument overload with the default component, which may be null if
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBarcodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBarcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated tree is added to root; root also provides layout
        // params for the top view.
        return (ActivityBarcodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_barcode, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBarcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes no parent and no attach, so the top view has no layout params until it is added
        // somewhere.
        return (ActivityBarcodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_barcode, null, false, bindingComponent);
    }

    @Deprecated
    public static ActivityBarcodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root view of an inflated activity_barcode for DataBindingUtil to accept
        // it.
        return (ActivityBarcodeBinding)bind(bindingComponent, view, R.layout.activity_barcode);
    }
}
