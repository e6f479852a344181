/*
 * Typed binding for the single-channel activity layout, exposing the content frame, a
 * CommonXTitleBar and the root layout, plus a nullable VideoChannelSingleViewModel variable. Every
 * static inflate and bind overload ends in ViewDataBinding with the aar_activity_single_channel
 * resource, and setViewModel is left to a concrete subclass.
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

import com.heytap.longvideo.common.widget.CommonXTitleBar;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.home.vm.VideoChannelSingleViewModel;

public abstract class AarActivitySingleChannelBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CommonXTitleBar commonTitleBar;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Null until setViewModel runs; getViewModel returns it as is.
   */
  @Bindable
  protected VideoChannelSingleViewModel mViewModel;

  /**
   * Parameter order matches the subclass's casts of the bindings array: frame, title bar, then
   * root, taken from slots 2, 1 and 0.
   */
  protected AarActivitySingleChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, CommonXTitleBar commonTitleBar, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.commonTitleBar = commonTitleBar;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable VideoChannelSingleViewModel viewModel);

  @Nullable
  public VideoChannelSingleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AarActivitySingleChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AarActivitySingleChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AarActivitySingleChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AarActivitySingleChannelBinding>inflateInternal(inflater, R.layout.aar_activity_single_channel, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AarActivitySingleChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root must be attached by the
    // caller.
    return ViewDataBinding.<AarActivitySingleChannelBinding>inflateInternal(inflater, R.layout.aar_activity_single_channel, null, false, component);
  }

  public static AarActivitySingleChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AarActivitySingleChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an already inflated view of this layout and casts the result to this type.
    return (AarActivitySingleChannelBinding)bind(component, view, R.layout.aar_activity_single_channel);
  }
}
