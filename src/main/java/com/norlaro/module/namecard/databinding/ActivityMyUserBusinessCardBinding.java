/*
 * Holds typed references to the thirteen id-bearing views of the activity_my_user_business_card
 * layout plus its included title bar binding, and offers static inflate and bind entry points for
 * that layout. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads that take one, and those call the library's inflateInternal or bind with
 * the layout id. The concrete subclass supplies the views through the protected constructor.
 */
package com.norlaro.module.namecard.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norlaro.module.namecard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityMyUserBusinessCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContentMyCard;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final FrameLayout llLookZhiZhiZhaoPian;

  @NonNull
  public final LinearLayout llMindCardInfo;

  @NonNull
  public final LinearLayout llSendCard;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvCompanyName;

  @NonNull
  public final AppCompatTextView tvDiShangMyCard;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvSaveToAddressList;

  @NonNull
  public final AppCompatTextView tvUploadOrLookOver;

  @NonNull
  public final TitlebarBackCardMindBinding titlebar;

  /**
   * Parameters arrive in a fixed order; the subclass's casts must match it position for position,
   * so reordering a field here means reordering the casts there.
   */
  protected ActivityMyUserBusinessCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContentMyCard, CircleImageView ivHead,
      LinearLayout detailsContainer, FrameLayout llLookZhiZhiZhaoPian, LinearLayout llMindCardInfo,
      LinearLayout llSendCard, NestedScrollView scrollView, AppCompatTextView tvCompanyName,
      AppCompatTextView tvDiShangMyCard, AppCompatTextView tvName, AppCompatTextView tvPhone,
      AppCompatTextView tvSaveToAddressList, AppCompatTextView tvUploadOrLookOver,
      TitlebarBackCardMindBinding titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContentMyCard = flContentMyCard;
    this.ivHead = ivHead;
    this.detailsContainer = detailsContainer;
    this.llLookZhiZhiZhaoPian = llLookZhiZhiZhaoPian;
    this.llMindCardInfo = llMindCardInfo;
    this.llSendCard = llSendCard;
    this.scrollView = scrollView;
    this.tvCompanyName = tvCompanyName;
    this.tvDiShangMyCard = tvDiShangMyCard;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSaveToAddressList = tvSaveToAddressList;
    this.tvUploadOrLookOver = tvUploadOrLookOver;
    this.titlebar = titlebar;
    // Registers the title bar as contained by this binding; it must follow the assignment above,
    // since it reads this.titlebar.
    setContainedBinding(this.titlebar);
  }

  @NonNull
  public static ActivityMyUserBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, the same path the
    // deprecated overload takes with an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMyUserBusinessCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyUserBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step: the layout id selects which binding class the
    // library constructs, and the result is cast to this type.
    return ViewDataBinding.<ActivityMyUserBusinessCardBinding>inflateInternal(inflater, R.layout.activity_my_user_business_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyUserBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyUserBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root's layout params are not applied and the view is not attached; the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.<ActivityMyUserBusinessCardBinding>inflateInternal(inflater, R.layout.activity_my_user_business_card, null, false, component);
  }

  @Deprecated
  public static ActivityMyUserBusinessCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated view instead of inflating; the layout id tells the library which
    // binding class to build.
    return (ActivityMyUserBusinessCardBinding)bind(component, view, R.layout.activity_my_user_business_card);
  }
}
