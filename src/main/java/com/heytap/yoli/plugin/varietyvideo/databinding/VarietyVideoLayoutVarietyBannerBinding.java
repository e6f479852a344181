/*
 * Declares the view handles and the one bindable string for the banner layout, plus static
 * factories that return a concrete binding. Each overload without a component forwards to its
 * deprecated sibling with DataBindingUtil's default component, and that sibling passes
 * variety_video_layout_variety_banner to ViewDataBinding.inflateInternal; bind does the same for a
 * view that is already inflated. A subclass supplies the views through the protected constructor
 * and implements setIndicatorLength, while getIndicatorLength only reads the field.
 */
package com.heytap.yoli.plugin.varietyvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.varietyvideo.R;
import com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.BannerIndicator;
import com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.MZBannerView;

public abstract class VarietyVideoLayoutVarietyBannerBinding extends ViewDataBinding {
  @NonNull
  public final MZBannerView banner;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final BannerIndicator indicator;

  /**
   * Holds whatever the subclass's setIndicatorLength last stored; it is null until then.
   */
  @Bindable
  protected String indicatorLength;

  /**
   * Only stores views the caller has already located; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected VarietyVideoLayoutVarietyBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MZBannerView banner, TextView bannerTitle, BannerIndicator indicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerTitle = bannerTitle;
    this.indicator = indicator;
  }

  public abstract void setIndicatorLength(@Nullable String indicatorLength);

  @Nullable
  public String getIndicatorLength() {
    return indicatorLength;
  }

  @NonNull
  public static VarietyVideoLayoutVarietyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only lends
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VarietyVideoLayoutVarietyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VarietyVideoLayoutVarietyBannerBinding>inflateInternal(inflater, R.layout.variety_video_layout_variety_banner, root, attachToRoot, component);
  }

  @NonNull
  public static VarietyVideoLayoutVarietyBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VarietyVideoLayoutVarietyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<VarietyVideoLayoutVarietyBannerBinding>inflateInternal(inflater, R.layout.variety_video_layout_variety_banner, null, false, component);
  }

  public static VarietyVideoLayoutVarietyBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VarietyVideoLayoutVarietyBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from variety_video_layout_variety_banner.
    return (VarietyVideoLayoutVarietyBannerBinding)bind(component, view, R.layout.variety_video_layout_variety_banner);
  }
}
