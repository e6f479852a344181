/*
 * Declares the binding for the banner list item layout. It holds final references to the Banner
 * and a mask view, three bindable variables and static factories. Every inflate and bind overload
 * resolves to R.layout.main_tab_sowing_banner_list_item, using the default DataBindingComponent
 * unless one is passed in. The concrete subclass implements the setters and decides the mask's
 * visibility from info, position and isImmersion.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.youth.banner.Banner;

public abstract class MainTabSowingBannerListItemBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final View maskView;

  @Bindable
  protected FeedsVideoInterestInfo info;

  /**
   * Read by the subclass when binding: position 0 combined with isImmersion decides whether the
   * mask is shown.
   */
  @Bindable
  protected int mPosition;

  /**
   * Stays false until setIsImmersion is called.
   */
  @Bindable
  protected boolean isImmersion;

  /**
   * Receives the two views already resolved by the subclass, which passes 0 local fields because
   * nothing is observed.
   */
  protected MainTabSowingBannerListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, View maskView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.maskView = maskView;
  }

  public abstract void setInfo(@Nullable FeedsVideoInterestInfo info);

  @Nullable
  public FeedsVideoInterestInfo getInfo() {
    return this.info;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return this.mPosition;
  }

  public abstract void setIsImmersion(boolean isImmersion);

  public boolean getIsImmersion() {
    return this.isImmersion;
  }

  /**
   * Forwards with the default component; attachToRoot decides whether the inflated layout is also
   * added to root.
   */
  @NonNull
  public static MainTabSowingBannerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabSowingBannerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainTabSowingBannerListItemBinding>inflateInternal(inflater, R.layout.main_tab_sowing_banner_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static MainTabSowingBannerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabSowingBannerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainTabSowingBannerListItemBinding>inflateInternal(inflater, R.layout.main_tab_sowing_banner_list_item, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout; the cast holds only for views from this layout.
   */
  public static MainTabSowingBannerListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabSowingBannerListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainTabSowingBannerListItemBinding)bind(component, view, R.layout.main_tab_sowing_banner_list_item);
  }
}
