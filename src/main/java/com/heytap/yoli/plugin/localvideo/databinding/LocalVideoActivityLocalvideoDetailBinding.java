/*
 * Declares the binding for the local video detail screen: eight view references covering a header
 * with back, title, share, delete and info controls, a header background and a DisableViewPager.
 * It has no bindable variables, so it only gives typed access to views. Every static factory
 * passes R.layout.local_video_activity_localvideo_detail to the ViewDataBinding helpers and casts
 * the result to this type.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.plugin.localvideo.list.ui.DisableViewPager;

public abstract class LocalVideoActivityLocalvideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView deleteButton;

  /**
   * Container for the header controls; headerBackground is a separate view mapped from the header
   * background id.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView titleText;

  /**
   * Declared with the custom DisableViewPager type, so the view under that id in the layout must
   * be that class or the cast in the subclass fails.
   */
  @NonNull
  public final DisableViewPager viewPager;

  /**
   * Parameter order must match the order the subclass passes its casts; swapping two same-typed
   * views, such as the ImageViews, would compile but bind the wrong views.
   */
  protected LocalVideoActivityLocalvideoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, ImageView deleteButton,
      RelativeLayout headerLayout, View headerBackground, ImageView infoButton,
      ImageView shareButton, TextView titleText, DisableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.headerLayout = headerLayout;
    this.headerBackground = headerBackground;
    this.infoButton = infoButton;
    this.shareButton = shareButton;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  /**
   * Uses the default binding component, so callers need not supply one.
   */
  @NonNull
  public static LocalVideoActivityLocalvideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalVideoActivityLocalvideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params, and the caller adds the root
    // itself.
    return ViewDataBinding.<LocalVideoActivityLocalvideoDetailBinding>inflateInternal(inflater, R.layout.local_video_activity_localvideo_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LocalVideoActivityLocalvideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalVideoActivityLocalvideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller must attach binding.getRoot() to a view tree.
    return ViewDataBinding.<LocalVideoActivityLocalvideoDetailBinding>inflateInternal(inflater, R.layout.local_video_activity_localvideo_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LocalVideoActivityLocalvideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalVideoActivityLocalvideoDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the matching binding class; the cast holds only for views from this
    // layout.
    return (LocalVideoActivityLocalvideoDetailBinding)bind(component, view, R.layout.local_video_activity_localvideo_detail);
  }
}
