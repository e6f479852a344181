/*
 * Declares the binding for the activity_patch_ad_fullscreen layout, exposing its one PatchAdView,
 * and provides static factories that either inflate that layout or attach to an already inflated
 * view. The no-component overloads fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads, which call inflateInternal or bind with the layout id, while the concrete
 * subclass supplies the view mapping.
 */
package com.heytap.browser.video.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.ad.patch.PatchAdView;

public abstract class ActivityPatchAdFullscreenBinding extends ViewDataBinding {
  @NonNull
  public final PatchAdView patchAdView;

  /**
   * _localFieldCount is how many observable fields the subclass tracks, and patchAdView is the
   * view it pulled out of the inflated layout.
   */
  protected ActivityPatchAdFullscreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PatchAdView patchAdView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.patchAdView = patchAdView;
  }

  @NonNull
  public static ActivityPatchAdFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPatchAdFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPatchAdFullscreenBinding>inflateInternal(inflater, R.layout.activity_patch_ad_fullscreen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPatchAdFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPatchAdFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a binding whose root is not attached anywhere,
    // so the caller must add that root view to a parent itself.
    return ViewDataBinding.<ActivityPatchAdFullscreenBinding>inflateInternal(inflater, R.layout.activity_patch_ad_fullscreen, null, false, component);
  }

  public static ActivityPatchAdFullscreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPatchAdFullscreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPatchAdFullscreenBinding)bind(component, view, R.layout.activity_patch_ad_fullscreen);
  }

}
