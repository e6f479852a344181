/*
 * Declares the typed binding for the banner item layout: it holds the MZBannerView found in that
 * layout and three bindable variables whose setters are left to subclasses. The static inflate and
 * bind methods all lead to inflateInternal or bind with R.layout.live_banner_item, falling back to
 * the default component when none is given.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;
import com.heytap.live.business.commoninterface.bean.LiveListInfo;
import com.heytap.live.business_module.home_list.adapter.item.LiveItemListener;
import com.heytap.live.view.banner.MZBannerView;

/**
 * Holds the banner of R.layout.live_banner_item and its variables: the list info, its position
 * and the item callback.
 */
public abstract class LiveBannerItemBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the view the subclass looked up.
   */
  @NonNull
  public final MZBannerView mzBanner;

  /**
   * Protected so subclass setters can store the value that getLiveListInfo returns.
   */
  @Bindable
  protected LiveListInfo liveListInfo;

  /**
   * Holds 0 until setPosition is first called, as an int field defaults to zero.
   */
  @Bindable
  protected int mPosition;

  @Bindable
  protected LiveItemListener callback;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; it goes straight to
   * ViewDataBinding.
   */
  protected LiveBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MZBannerView mzBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mzBanner = mzBanner;
  }

  public abstract void setLiveListInfo(@Nullable LiveListInfo liveListInfo);

  @Nullable
  public LiveListInfo getLiveListInfo() {
    return liveListInfo;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setCallback(@Nullable LiveItemListener callback);

  @Nullable
  public LiveItemListener getCallback() {
    return callback;
  }

  @NonNull
  public static LiveBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.live_banner_item into root, attaching only when attachToRoot is true, and
    // returns the binding made for it.
    return ViewDataBinding.<LiveBannerItemBinding>inflateInternal(inflater, R.layout.live_banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static LiveBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the layout's root params are not resolved
    // against a parent.
    return ViewDataBinding.<LiveBannerItemBinding>inflateInternal(inflater, R.layout.live_banner_item, null, false, component);
  }

  public static LiveBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a live_banner_item layout, since that layout id is
    // what the bind is checked against.
    return (LiveBannerItemBinding)bind(component, view, R.layout.live_banner_item);
  }
}
