/*
 * Holds public, non-null references to every named view of the activity_mind_card layout: an edit
 * text, many image, text and linear-layout views, a frame layout, a relative container, a
 * SmartRefreshLayout wrapping a RecyclerView, and a divider. The layout has no included binding,
 * so unlike the other bindings here the constructor registers no contained binding. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_mind_card and casts the result to this type. Overloads that take no component
 * use DataBindingUtil.getDefaultComponent().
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
import android.widget.RelativeLayout;

import com.norlaro.module.namecard.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityMindCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  /**
   * logoImage is a plain ImageView, whereas the icon fields are AppCompatImageView; code using it
   * cannot rely on AppCompat-only methods.
   */
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final AppCompatImageView iconFourth;

  @NonNull
  public final AppCompatImageView iconFifth;

  @NonNull
  public final AppCompatImageView iconSixth;

  @NonNull
  public final AppCompatImageView iconSeventh;

  @NonNull
  public final AppCompatImageView iconEighth;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final LinearLayout layoutThird;

  @NonNull
  public final LinearLayout layoutFourth;

  @NonNull
  public final LinearLayout layoutFifth;

  @NonNull
  public final LinearLayout layoutSixth;

  @NonNull
  public final LinearLayout layoutSeventh;

  @NonNull
  public final LinearLayout layoutEighth;

  @NonNull
  public final LinearLayout layoutNinth;

  @NonNull
  public final LinearLayout layoutTenth;

  @NonNull
  public final LinearLayout layoutEleventh;

  @NonNull
  public final LinearLayout layoutTwelfth;

  /**
   * The refresh container is the SmartRefreshLayout library type, so refresh and load listeners
   * are attached to it, not to recyclerView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textFirst;

  @NonNull
  public final AppCompatTextView textSecond;

  @NonNull
  public final AppCompatTextView textThird;

  @NonNull
  public final AppCompatTextView textFourth;

  @NonNull
  public final AppCompatTextView textFifth;

  @NonNull
  public final AppCompatTextView textSixth;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Assigns each reference in parameter order. A subclass must pass views in exactly this order,
   * because neighbouring parameters share types and a swapped pair would compile but wire the
   * wrong view.
   */
  protected ActivityMindCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText editText, FrameLayout frameLayout, AppCompatImageView iconFirst,
      AppCompatImageView iconSecond, AppCompatImageView iconThird, ImageView logoImage,
      AppCompatImageView iconFourth, AppCompatImageView iconFifth, AppCompatImageView iconSixth,
      AppCompatImageView iconSeventh, AppCompatImageView iconEighth, LinearLayout layoutFirst,
      LinearLayout layoutSecond, RelativeLayout relativeContainer, LinearLayout layoutThird,
      LinearLayout layoutFourth, LinearLayout layoutFifth, LinearLayout layoutSixth,
      LinearLayout layoutSeventh, LinearLayout layoutEighth, LinearLayout layoutNinth,
      LinearLayout layoutTenth, LinearLayout layoutEleventh, LinearLayout layoutTwelfth,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView, AppCompatTextView textFirst,
      AppCompatTextView textSecond, AppCompatTextView textThird, AppCompatTextView textFourth,
      AppCompatTextView textFifth, AppCompatTextView textSixth, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.logoImage = logoImage;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.iconSixth = iconSixth;
    this.iconSeventh = iconSeventh;
    this.iconEighth = iconEighth;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.relativeContainer = relativeContainer;
    this.layoutThird = layoutThird;
    this.layoutFourth = layoutFourth;
    this.layoutFifth = layoutFifth;
    this.layoutSixth = layoutSixth;
    this.layoutSeventh = layoutSeventh;
    this.layoutEighth = layoutEighth;
    this.layoutNinth = layoutNinth;
    this.layoutTenth = layoutTenth;
    this.layoutEleventh = layoutEleventh;
    this.layoutTwelfth = layoutTwelfth;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.divider = divider;
  }

  @NonNull
  public static ActivityMindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMindCardBinding bind(@NonNull View view) {
    // Wraps an existing view from this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMindCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_mind_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMindCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMindCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_mind_card, null, false, component);
  }

  /**
   * Binds an already inflated view to R.layout.activity_mind_card; the component may be null.
   */
  @Deprecated
  public static ActivityMindCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMindCardBinding)ViewDataBinding.bind(component, view, R.layout.activity_mind_card);
  }
}
