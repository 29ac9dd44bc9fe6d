/*
 * Gives typed access to the views of activity_upload_or_view_paper_photos: two layout and image
 * pairs, one per card side, the re-upload text and the nested title bar binding. A subclass passes
 * the looked-up views through the protected constructor, which stores them and registers the title
 * bar as a contained binding. Every static inflate and bind overload ends in inflateInternal or
 * ViewDataBinding.bind with this layout id. The shorter ones use DataBindingUtil's default
 * component.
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

/**
 * Typed view holder for activity_upload_or_view_paper_photos. Its fields are final and set once
 * in the constructor.
 */
public abstract class ActivityUploadOrViewPaperPhotosBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView reUploadText;

  @NonNull
  public final AppCompatImageView uploadFmImage;

  @NonNull
  public final LinearLayout uploadFmLayout;

  @NonNull
  public final AppCompatImageView uploadZmImage;

  @NonNull
  public final LinearLayout uploadZmLayout;

  @NonNull
  public final TitlebarBackCardMindBinding titlebarBinding;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. It goes unchanged to
   * the base class.
   */
  protected ActivityUploadOrViewPaperPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView reUploadText, AppCompatImageView uploadFmImage, LinearLayout uploadFmLayout,
      AppCompatImageView uploadZmImage, LinearLayout uploadZmLayout,
      TitlebarBackCardMindBinding titlebarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reUploadText = reUploadText;
    this.uploadFmImage = uploadFmImage;
    // Each view field must receive the view found for its own id. A subclass that swaps two
    // same-typed arguments, such as the two LinearLayouts, would compile without error.
    this.uploadFmLayout = uploadFmLayout;
    this.uploadZmImage = uploadZmImage;
    this.uploadZmLayout = uploadZmLayout;
    this.titlebarBinding = titlebarBinding;
    // Registers the included title bar as a child, so its changes are reported through this
    // binding.
    setContainedBinding(this.titlebarBinding);
  }

  /**
   * With attachToRoot true the inflated views are added to root. With false, root only supplies
   * layout parameters and the caller attaches binding.getRoot().
   */
  @NonNull
  public static ActivityUploadOrViewPaperPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUploadOrViewPaperPhotosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUploadOrViewPaperPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityUploadOrViewPaperPhotosBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_upload_or_view_paper_photos, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUploadOrViewPaperPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUploadOrViewPaperPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add binding.getRoot() to
    // a hierarchy itself.
    return (ActivityUploadOrViewPaperPhotosBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_upload_or_view_paper_photos, null, false, component);
  }

  @Deprecated
  public static ActivityUploadOrViewPaperPhotosBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of activity_upload_or_view_paper_photos.
    return (ActivityUploadOrViewPaperPhotosBinding)ViewDataBinding.bind(component, view, R.layout.activity_upload_or_view_paper_photos);
  }
}
