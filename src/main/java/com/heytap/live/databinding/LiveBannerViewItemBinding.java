/*
 * Declares the binding for the live_banner_view_item layout. It exposes the layout's image and
 * text views and a bindable banner item, and offers factories that either inflate the layout or
 * wrap an already inflated view. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated sibling, which calls into
 * ViewDataBinding with the layout id and casts the result. Subclasses implement setBannerItem, and
 * getBannerItem returns whatever was last stored in mBannerItem, or null before any set.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;
import com.heytap.live.business.commoninterface.bean.SowingItem2;

public abstract class LiveBannerViewItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @Bindable
  protected SowingItem2 mBannerItem;

  protected LiveBannerViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

  public abstract void setBannerItem(@Nullable SowingItem2 bannerItem);

  @Nullable
  public SowingItem2 getBannerItem() {
    return mBannerItem;
  }

  @NonNull
  public static LiveBannerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveBannerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<LiveBannerViewItemBinding>inflateInternal(inflater, R.layout.live_banner_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static LiveBannerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveBannerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated view is detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<LiveBannerViewItemBinding>inflateInternal(inflater, R.layout.live_banner_view_item, null, false, component);
  }

  public static LiveBannerViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveBannerViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of a live_banner_view_item layout; this wraps it instead of
    // inflating a new one.
    return (LiveBannerViewItemBinding)bind(component, view, R.layout.live_banner_view_item);
  }
}
