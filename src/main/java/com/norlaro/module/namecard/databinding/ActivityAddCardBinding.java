/*
 * Abstract base for the activity_add_card binding. It exposes each view that has an id as a public
 * field and offers static inflate and bind entry points. Every entry point ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_add_card. The
 * mapper then builds ActivityAddCardBindingImpl for that layout, and that subclass supplies every
 * field value through the protected constructor.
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

import de.hdodenhof.circleimageview.CircleImageView;

import com.norlaro.module.namecard.R;

/**
 * Typed view holder for activity_add_card, the form that adds a card by hand. Its fields are
 * final and set once in the constructor.
 */
public abstract class ActivityAddCardBinding extends ViewDataBinding {
  /**
   * The Impl takes this view and each of the fields below from a fixed slot of its bindings array;
   * for example, this one comes from slot 24.
   */
  @NonNull
  public final AppCompatTextView btWanCheng;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etRealName;

  @NonNull
  public final AppCompatEditText etWorkChuanZhen;

  @NonNull
  public final AppCompatEditText etWorkPhone;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final AppCompatImageView ivHeadIcon;

  @NonNull
  public final LinearLayout llAddCompany;

  @NonNull
  public final LinearLayout llAddCompanyLayout;

  @NonNull
  public final LinearLayout llAddDingding;

  @NonNull
  public final LinearLayout llAddMailbox;

  @NonNull
  public final LinearLayout llAddMailboxLayout;

  @NonNull
  public final LinearLayout llAddMore;

  @NonNull
  public final LinearLayout llAddMoreDingding;

  @NonNull
  public final LinearLayout llAddMoreQq;

  @NonNull
  public final LinearLayout llAddMoreWangye;

  @NonNull
  public final LinearLayout llAddMoreWeixin;

  @NonNull
  public final LinearLayout llAddPhone;

  @NonNull
  public final LinearLayout llAddPhoneLayout;

  @NonNull
  public final LinearLayout llAddQq;

  @NonNull
  public final LinearLayout llAddWangye;

  @NonNull
  public final LinearLayout llAddWeixin;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Holds a binding for the included title bar rather than a view. The Impl forwards invalidation,
   * pending-work checks and the lifecycle owner to it.
   */
  @NonNull
  public final TitlebarBackCardMindBinding titlebarBackCardMind;

  /**
   * Parameters follow the alphabetical order of the fields, not the order of the views in the
   * layout. The Impl passes them in this same order, so reordering them means reordering the
   * Impl's casts. _localFieldCount is the number of observed fields the subclass tracks; the Impl
   * passes 1.
   */
  protected ActivityAddCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btWanCheng, AppCompatEditText etPhone, AppCompatEditText etRealName,
      AppCompatEditText etWorkChuanZhen, AppCompatEditText etWorkPhone, CircleImageView ivHead,
      AppCompatImageView ivHeadIcon, LinearLayout llAddCompany, LinearLayout llAddCompanyLayout,
      LinearLayout llAddDingding, LinearLayout llAddMailbox, LinearLayout llAddMailboxLayout,
      LinearLayout llAddMore, LinearLayout llAddMoreDingding, LinearLayout llAddMoreQq,
      LinearLayout llAddMoreWangye, LinearLayout llAddMoreWeixin, LinearLayout llAddPhone,
      LinearLayout llAddPhoneLayout, LinearLayout llAddQq, LinearLayout llAddWangye,
      LinearLayout llAddWeixin, RelativeLayout rlHead, NestedScrollView scrollView,
      TitlebarBackCardMindBinding titlebarBackCardMind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btWanCheng = btWanCheng;
    this.etPhone = etPhone;
    this.etRealName = etRealName;
    this.etWorkChuanZhen = etWorkChuanZhen;
    this.etWorkPhone = etWorkPhone;
    this.ivHead = ivHead;
    this.ivHeadIcon = ivHeadIcon;
    this.llAddCompany = llAddCompany;
    this.llAddCompanyLayout = llAddCompanyLayout;
    this.llAddDingding = llAddDingding;
    this.llAddMailbox = llAddMailbox;
    this.llAddMailboxLayout = llAddMailboxLayout;
    this.llAddMore = llAddMore;
    this.llAddMoreDingding = llAddMoreDingding;
    this.llAddMoreQq = llAddMoreQq;
    this.llAddMoreWangye = llAddMoreWangye;
    this.llAddMoreWeixin = llAddMoreWeixin;
    this.llAddPhone = llAddPhone;
    this.llAddPhoneLayout = llAddPhoneLayout;
    this.llAddQq = llAddQq;
    this.llAddWangye = llAddWangye;
    this.llAddWeixin = llAddWeixin;
    this.rlHead = rlHead;
    this.scrollView = scrollView;
    this.titlebarBackCardMind = titlebarBackCardMind;
    // Registers the included title bar as a child, so its changes are reported through this
    // binding.
    setContainedBinding(this.titlebarBackCardMind);
  }

  /**
   * Passes DataBindingUtil's default component to the four-argument form.
   */
  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as bind(view, component) with the default component.
   */
  public static ActivityAddCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the mapper in this program returns ActivityAddCardBindingImpl for
    // this layout id. With a non-null root and attachToRoot false, the inflated view takes its
    // layout parameters from root without being added to it.
    return (ActivityAddCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must place getRoot() into a container itself.
   */
  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout parameters of the layout's top element are not resolved against
    // any parent.
    return (ActivityAddCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_card, null, false, component);
  }

  /**
   * The mapper checks the view's tag: a missing tag gives RuntimeException, and a tag from another
   * layout gives IllegalArgumentException.
   */
  @Deprecated
  public static ActivityAddCardBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of activity_add_card.
    return (ActivityAddCardBinding)ViewDataBinding.bind(component, view, R.layout.activity_add_card);
  }
}
