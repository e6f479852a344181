/*
 * Typed binding for the long-video home activity layout: it holds the root layout, the fragment
 * container and the video frame, plus a nullable VideoMainViewModel variable. The static inflate
 * and bind entry points all funnel into ViewDataBinding with the one aar_activity_longvideo_home
 * resource, and a concrete subclass supplies setViewModel.
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.home.vm.VideoMainViewModel;

public abstract class AarActivityLongvideoHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout fragmentsPa;

  @NonNull
  public final FrameLayout videoFrameLayout;

  /**
   * Backing field returned by getViewModel; it stays null until a subclass's setViewModel stores a
   * value.
   */
  @Bindable
  protected VideoMainViewModel mViewModel;

  protected AarActivityLongvideoHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, LinearLayout fragmentsPa, FrameLayout videoFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.fragmentsPa = fragmentsPa;
    this.videoFrameLayout = videoFrameLayout;
  }

  public abstract void setViewModel(@Nullable VideoMainViewModel viewModel);

  @Nullable
  public VideoMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AarActivityLongvideoHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The shorter overloads pass DataBindingUtil's default component, so any app-wide
    // DataBindingComponent registered there is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AarActivityLongvideoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AarActivityLongvideoHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AarActivityLongvideoHomeBinding>inflateInternal(inflater, R.layout.aar_activity_longvideo_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AarActivityLongvideoHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
    // container itself, and no parent layout params are applied.
    return ViewDataBinding.<AarActivityLongvideoHomeBinding>inflateInternal(inflater, R.layout.aar_activity_longvideo_home, null, false, component);
  }

  public static AarActivityLongvideoHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AarActivityLongvideoHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already holds this layout; the cast assumes the layout resource maps to
    // this binding type.
    return (AarActivityLongvideoHomeBinding)bind(component, view, R.layout.aar_activity_longvideo_home);
  }
}
