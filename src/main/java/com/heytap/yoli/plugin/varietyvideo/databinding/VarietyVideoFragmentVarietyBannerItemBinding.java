/*
 * Abstract binding for the banner item layout, exposing the image view and a bindable BannerItem.
 * Its static inflate and bind methods hand the work to ViewDataBinding with this layout's resource
 * id. DataBinderMapperImpl resolves that id to VarietyVideoFragmentVarietyBannerItemBindingImpl.
 */
package com.heytap.yoli.plugin.varietyvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.bean.BannerItem;
import com.heytap.mid_kit.common.view.widget.KeepRatioImageView;
import com.heytap.yoli.plugin.varietyvideo.R;

public abstract class VarietyVideoFragmentVarietyBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final KeepRatioImageView image;

  /**
   * Set by the Impl's setItem, which also marks the binding dirty. getItem only reads this field,
   * so it returns null before any item is set.
   */
  @Bindable
  protected BannerItem mItem;

  protected VarietyVideoFragmentVarietyBannerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, KeepRatioImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setItem(@Nullable BannerItem item);

  @Nullable
  public BannerItem getItem() {
    return mItem;
  }

  /**
   * The convenience forms fill in DataBindingUtil's default component and forward to the
   * deprecated overloads that take a component explicitly.
   */
  @NonNull
  public static VarietyVideoFragmentVarietyBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VarietyVideoFragmentVarietyBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VarietyVideoFragmentVarietyBannerItemBinding>inflateInternal(inflater, R.layout.variety_video_fragment_variety_banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static VarietyVideoFragmentVarietyBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VarietyVideoFragmentVarietyBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout params that depend on a parent are
    // not applied.
    return ViewDataBinding.<VarietyVideoFragmentVarietyBannerItemBinding>inflateInternal(inflater, R.layout.variety_video_fragment_variety_banner_item, null, false, component);
  }

  public static VarietyVideoFragmentVarietyBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VarietyVideoFragmentVarietyBannerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout. The cast holds because the mapper returns
    // this layout's Impl for its tag, and a root without the expected tag throws instead.
    return (VarietyVideoFragmentVarietyBannerItemBinding)bind(component, view, R.layout.variety_video_fragment_variety_banner_item);
  }
}
