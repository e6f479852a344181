/*
 * Wraps the top banner container layout, whose only exposed view is a LongBanner, and carries a
 * BannerContainerViewModel variable. The inflate overloads differ only in parent handling and in
 * whether a component is given; those without one pass DataBindingUtil's default. All of them
 * reach ViewDataBinding.inflateInternal with R.layout.aar_item_container_top_banner. bind attaches
 * to an already inflated view instead of inflating.
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.home.vm.BannerContainerViewModel;
import com.heytap.longvideo.core.ui.widget.LongBanner;

public abstract class AarItemContainerTopBannerBinding extends ViewDataBinding {
  @NonNull
  public final LongBanner banner;

  @Bindable
  protected BannerContainerViewModel viewModel;

  /**
   * The concrete subclass passes 0 here, as it registers no observable fields.
   */
  protected AarItemContainerTopBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LongBanner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }

  public abstract void setViewModel(@Nullable BannerContainerViewModel viewModel);

  @Nullable
  public BannerContainerViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AarItemContainerTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps LayoutInflater's attachToRoot meaning: when true the banner is added to root, and this
    // binding is returned either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AarItemContainerTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.aar_item_container_top_banner, root, attachToRoot, component);
  }

  @NonNull
  public static AarItemContainerTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AarItemContainerTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned banner is detached and the caller must add it to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.aar_item_container_top_banner, null, false, component);
  }

  public static AarItemContainerTopBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AarItemContainerTopBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast holds because the
    // layout id selects this binding type.
    return (AarItemContainerTopBannerBinding)bind(component, view, R.layout.aar_item_container_top_banner);
  }
}
