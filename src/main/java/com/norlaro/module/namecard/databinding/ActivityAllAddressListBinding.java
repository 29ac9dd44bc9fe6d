/*
 * Holds typed references to the views of the activity_all_address_list layout and to the binding
 * of its included title bar, and offers static ways to create one. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in the
 * inherited static bind with the same id. The result is the concrete subclass the data binding
 * library registers for this layout, cast to this type. The subclass's constructor supplies the
 * views; this class only stores them and links the included binding.
 */
package com.norlaro.module.namecard.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norlaro.module.namecard.R;

public abstract class ActivityAllAddressListBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText etSousuo;

    @NonNull
    public final AppCompatImageView ivClear;

    @NonNull
    public final AppCompatImageView ivSuosou;

    @NonNull
    public final LinearLayout linearSearch;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final LinearLayout llSubmitButton;

    @NonNull
    public final ListView lvAddressBooksList;

    @NonNull
    public final AppCompatTextView tvSubmitButton;

    @NonNull
    public final TitlebarBackCardMindBinding titlebarBackCardMind;

    /**
     * _localFieldCount is passed straight to ViewDataBinding, which sizes its table of observed
     * fields from it. The view fields are final, so each reference stays fixed for the life of the
     * binding.
     */
    protected ActivityAllAddressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatEditText etSousuo, AppCompatImageView ivClear, AppCompatImageView ivSuosou,
            LinearLayout linearSearch, LinearLayout llRoot, LinearLayout llSubmitButton, ListView lvAddressBooksList,
            AppCompatTextView tvSubmitButton, TitlebarBackCardMindBinding titlebarBackCardMind) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSousuo = etSousuo;
        this.ivClear = ivClear;
        this.ivSuosou = ivSuosou;
        this.linearSearch = linearSearch;
        this.llRoot = llRoot;
        this.llSubmitButton = llSubmitButton;
        this.lvAddressBooksList = lvAddressBooksList;
        this.tvSubmitButton = tvSubmitButton;
        this.titlebarBackCardMind = titlebarBackCardMind;
        // Makes this binding the container of the title bar binding, so rebind requests from the
        // title bar are forwarded here rather than scheduled on their own.
        setContainedBinding(this.titlebarBackCardMind);
    }

    @NonNull
    public static ActivityAllAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component is whatever DataBindingUtil.setDefaultComponent last stored, and
        // it may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAllAddressListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAllAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot work as in LayoutInflater.inflate: with attachToRoot true the tree
        // is added to root, and root supplies the layout params for the layout's top view.
        return (ActivityAllAddressListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_all_address_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAllAddressListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAllAddressListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the top view gets no layout params
        // until the caller adds it to a parent.
        return (ActivityAllAddressListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_all_address_list, null, false, bindingComponent);
    }

    @Deprecated
    public static ActivityAllAddressListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an inflated activity_all_address_list, because the inherited
        // bind passes it to DataBindingUtil with this layout id.
        return (ActivityAllAddressListBinding)bind(bindingComponent, view, R.layout.activity_all_address_list);
    }
}
