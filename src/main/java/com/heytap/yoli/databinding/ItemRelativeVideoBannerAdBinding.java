/*
 * Declares the views and bindable variables of the banner-ad row layout and the static ways to
 * inflate it or attach it to a view. The layout has one named view, adImage, plus three variables:
 * an ArticleInfo (mode), a click listener and a position. The setters are abstract, so each
 * setter's rebinding work happens in the implementing class. Every inflate and bind overload ends
 * in inflateInternal or bind with R.layout.item_relative_video_banner_ad, and the overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo;
import com.heytap.yoli.R;
import com.heytap.yoli.detail.adapter.ArticleClickListener;

public abstract class ItemRelativeVideoBannerAdBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView adImage;

  @Bindable
  protected ArticleInfo mMode;

  @Bindable
  protected ArticleClickListener mListener;

  @Bindable
  protected Integer mPosition;

  /**
   * The subclass passes the already-located image view and the count of observed fields, which is
   * zero for this layout.
   */
  protected ItemRelativeVideoBannerAdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView adImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adImage = adImage;
  }

  public abstract void setMode(@Nullable ArticleInfo mode);

  @Nullable
  public ArticleInfo getMode() {
    return mMode;
  }

  public abstract void setListener(@Nullable ArticleClickListener listener);

  @Nullable
  public ArticleClickListener getListener() {
    return mListener;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static ItemRelativeVideoBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRelativeVideoBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRelativeVideoBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the matching binding; with attachToRoot
    // false the view is only laid out against root, not added to it.
    return ViewDataBinding.<ItemRelativeVideoBannerAdBinding>inflateInternal(inflater, R.layout.item_relative_video_banner_ad, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRelativeVideoBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout parameters are not taken from any container.
    return ViewDataBinding.<ItemRelativeVideoBannerAdBinding>inflateInternal(inflater, R.layout.item_relative_video_banner_ad, null, false, component);
  }

  public static ItemRelativeVideoBannerAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRelativeVideoBannerAdBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from item_relative_video_banner_ad.
    return (ItemRelativeVideoBannerAdBinding)bind(component, view, R.layout.item_relative_video_banner_ad);
  }
}
