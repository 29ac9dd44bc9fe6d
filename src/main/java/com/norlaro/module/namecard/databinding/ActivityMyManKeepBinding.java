/*
 * Declares non-null typed references to the views of the activity_my_man_keep layout, namely a
 * CircleImageView, an image view, three LinearLayouts and four text views, plus the binding of its
 * included title bar. Static factories build or attach the binding: inflate overloads end in
 * inflateInternal with that layout id, and bind overloads end in the library's bind with the same
 * id. Overloads without a component pass DataBindingUtil's default one, and the library supplies
 * the views through the protected constructor.
 */
package com.norlaro.module.namecard.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norlaro.module.namecard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityMyManKeepBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView circleImage;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textFour;

  /**
   * Binding for the included title bar layout, registered below as contained in this binding.
   */
  @NonNull
  public final TitlebarBackCardMindBinding titlebarBackCardMind;

  /**
   * Views arrive already cast to each field's type; _localFieldCount is the number of fields this
   * binding observes.
   */
  protected ActivityMyManKeepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView circleImage, AppCompatImageView imageView, LinearLayout layoutOne,
      LinearLayout layoutTwo, LinearLayout layoutThree, AppCompatTextView textOne,
      AppCompatTextView textTwo, AppCompatTextView textThree, AppCompatTextView textFour,
      TitlebarBackCardMindBinding titlebarBackCardMind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleImage = circleImage;
    this.imageView = imageView;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.titlebarBackCardMind = titlebarBackCardMind;
    // Registration follows the field assignment because it is passed the stored title bar binding.
    setContainedBinding(this.titlebarBackCardMind);
  }

  /**
   * attachToRoot follows LayoutInflater rules; with a null root the view is returned unattached.
   */
  @NonNull
  public static ActivityMyManKeepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view; the layout id passed further down picks the binding class the
   * library builds.
   */
  public static ActivityMyManKeepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyManKeepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_man_keep, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityMyManKeepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyManKeepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_man_keep, null, false, component);
  }

  @Deprecated
  public static ActivityMyManKeepBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyManKeepBinding)bind(component, view, R.layout.activity_my_man_keep);
  }
}
