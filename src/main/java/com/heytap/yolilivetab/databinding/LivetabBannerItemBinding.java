/*
 * Binding for the livetab_banner_item layout that exposes its banner view and round container
 * view. It holds three bindable values: a LiveListInfo, an Activity and a position. The static
 * inflate and bind methods all route into ViewDataBinding, which returns a subclass instance for
 * this layout, and the setters are abstract so that subclass supplies them.
 */
package com.heytap.yolilivetab.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.business.commoninterface.bean.LiveListInfo;
import com.heytap.mid_kit.common.view.RoundLayout;
import com.heytap.yolilivetab.R;
import com.heytap.live.view.banner.MZBannerView;

public abstract class LivetabBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final MZBannerView bannerView;

  @NonNull
  public final RoundLayout roundLayout;

  /**
   * Written only through setInfo in a subclass; getInfo returns the last value set, or null.
   */
  @Bindable
  protected LiveListInfo mInfo;

  @Bindable
  protected Activity mActivity;

  /**
   * Stays 0 until setPosition is called.
   */
  @Bindable
  protected int mPosition;

  /**
   * The two view references are found in the inflated tree before this constructor runs and stay
   * fixed for the life of the binding.
   */
  protected LivetabBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MZBannerView bannerView, RoundLayout roundLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.roundLayout = roundLayout;
  }

  public abstract void setInfo(@Nullable LiveListInfo info);

  @Nullable
  public LiveListInfo getInfo() {
    return mInfo;
  }

  public abstract void setActivity(@Nullable Activity activity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  /**
   * With attachToRoot true, the inflated root is added to root; the binding is returned in both
   * cases.
   */
  @NonNull
  public static LivetabBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LivetabBannerItemBinding>inflateInternal(inflater, R.layout.livetab_banner_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params from the root's XML are not applied and the view is
   * left unattached.
   */
  @NonNull
  public static LivetabBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LivetabBannerItemBinding>inflateInternal(inflater, R.layout.livetab_banner_item, null, false, component);
  }

  /**
   * Takes a view already inflated from livetab_banner_item and returns the binding for it.
   */
  public static LivetabBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivetabBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LivetabBannerItemBinding)bind(component, view, R.layout.livetab_banner_item);
  }
}
