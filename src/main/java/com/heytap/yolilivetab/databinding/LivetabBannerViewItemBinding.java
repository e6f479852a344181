/*
 * Binding for the livetab_banner_view_item layout that exposes a cover image view and a title text
 * view. It holds two bindable values, a SowingItem2 and a cover URL string. The static inflate and
 * bind methods forward to ViewDataBinding with that layout id, and the setters are abstract and
 * left to a subclass.
 */
package com.heytap.yolilivetab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.live.business.commoninterface.bean.SowingItem2;
import com.heytap.yolilivetab.R;

public abstract class LivetabBannerViewItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView titleView;

  /**
   * Set through setInfo in a subclass; getInfo returns the last value set, or null.
   */
  @Bindable
  protected SowingItem2 mInfo;

  /**
   * Null until setCoverUrl runs, and kept apart from mInfo.
   */
  @Bindable
  protected String mCoverUrl;

  /**
   * coverImage and titleView arrive already found in the inflated tree and stay fixed for the life
   * of the binding.
   */
  protected LivetabBannerViewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView coverImage, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleView = titleView;
  }

  public abstract void setInfo(@Nullable SowingItem2 info);

  @Nullable
  public SowingItem2 getInfo() {
    return mInfo;
  }

  public abstract void setCoverUrl(@Nullable String coverUrl);

  @Nullable
  public String getCoverUrl() {
    return mCoverUrl;
  }

  /**
   * Uses the default DataBindingComponent, which is null unless the app has set one.
   */
  @NonNull
  public static LivetabBannerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabBannerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LivetabBannerViewItemBinding>inflateInternal(inflater, R.layout.livetab_banner_view_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the XML layout params on the root are
   * ignored.
   */
  @NonNull
  public static LivetabBannerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabBannerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LivetabBannerViewItemBinding>inflateInternal(inflater, R.layout.livetab_banner_view_item, null, false, component);
  }

  /**
   * The view must have been inflated from livetab_banner_view_item.
   */
  public static LivetabBannerViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivetabBannerViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LivetabBannerViewItemBinding)bind(component, view, R.layout.livetab_banner_view_item);
  }
}
