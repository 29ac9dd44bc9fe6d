/*
 * Gives typed access to the views of the mind_card_manager_ment_layout layout: two image views,
 * eight linear layouts and three text views, thirteen fields in all. The static inflate and bind
 * overloads pass R.layout.mind_card_manager_ment_layout to ViewDataBinding, which returns the
 * binding class registered for that layout. Overloads lacking a component supply
 * DataBindingUtil.getDefaultComponent(). The constructor only assigns the views handed over by a
 * concrete subclass and registers no included bindings.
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

public abstract class MindCardManagerMentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewFirst;

  @NonNull
  public final AppCompatImageView imageViewSecond;

  /**
   * The eight LinearLayout fields share one type, so the compiler cannot catch a mix-up among
   * them. The ordinal in each name is the only thing telling them apart.
   */
  @NonNull
  public final LinearLayout linearLayoutFirst;

  @NonNull
  public final LinearLayout linearLayoutSecond;

  @NonNull
  public final LinearLayout linearLayoutThird;

  @NonNull
  public final LinearLayout linearLayoutFourth;

  @NonNull
  public final LinearLayout linearLayoutFifth;

  @NonNull
  public final LinearLayout linearLayoutSixth;

  @NonNull
  public final LinearLayout linearLayoutSeventh;

  @NonNull
  public final LinearLayout linearLayoutEighth;

  @NonNull
  public final AppCompatTextView textViewFirst;

  @NonNull
  public final AppCompatTextView textViewSecond;

  @NonNull
  public final AppCompatTextView textViewThird;

  /**
   * Arguments are matched by position: the two images, then the linear layouts first to eighth,
   * then the texts first to third. Because many of them share a type, a subclass that passes them
   * in another order would put views in the wrong fields without any compile error.
   */
  protected MindCardManagerMentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageViewFirst, AppCompatImageView imageViewSecond,
      LinearLayout linearLayoutFirst, LinearLayout linearLayoutSecond,
      LinearLayout linearLayoutThird, LinearLayout linearLayoutFourth,
      LinearLayout linearLayoutFifth, LinearLayout linearLayoutSixth,
      LinearLayout linearLayoutSeventh, LinearLayout linearLayoutEighth,
      AppCompatTextView textViewFirst, AppCompatTextView textViewSecond,
      AppCompatTextView textViewThird) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks, and it
    // is passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewFirst = imageViewFirst;
    this.imageViewSecond = imageViewSecond;
    this.linearLayoutFirst = linearLayoutFirst;
    this.linearLayoutSecond = linearLayoutSecond;
    this.linearLayoutThird = linearLayoutThird;
    this.linearLayoutFourth = linearLayoutFourth;
    this.linearLayoutFifth = linearLayoutFifth;
    this.linearLayoutSixth = linearLayoutSixth;
    this.linearLayoutSeventh = linearLayoutSeventh;
    this.linearLayoutEighth = linearLayoutEighth;
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
    this.textViewThird = textViewThird;
  }

  @NonNull
  public static MindCardManagerMentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the four-argument overload, so the layout id and the cast live in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MindCardManagerMentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MindCardManagerMentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MindCardManagerMentLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mind_card_manager_ment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MindCardManagerMentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MindCardManagerMentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached, and the caller
    // must add it to a container itself.
    return (MindCardManagerMentLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mind_card_manager_ment_layout, null, false, component);
  }

  @Deprecated
  public static MindCardManagerMentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view came from this layout, because the runtime chooses the
    // binding class from the layout id given here.
    return (MindCardManagerMentLayoutBinding)ViewDataBinding.bind(component, view, R.layout.mind_card_manager_ment_layout);
  }
}
