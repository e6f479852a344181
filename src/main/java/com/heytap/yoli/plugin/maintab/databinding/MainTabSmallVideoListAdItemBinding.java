/*
 * Holds typed references to the views of the small-video ad list item layout, plus the single
 * bindable FeedsVideoInterestInfo value. Its static factories either inflate that layout or wrap a
 * view that was already inflated from it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.main_tab_small_video_list_ad_item.
 * Overloads that take no component use DataBindingUtil's default component. The concrete subclass
 * implements setInfo, which stores the value that getInfo returns and schedules the views to be
 * refreshed from it.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.ad.market.BrowserInstallLoadProgress;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public abstract class MainTabSmallVideoListAdItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bigImageBg;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final BrowserInstallLoadProgress downloadButton;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout massLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final SimpleDraweeView videoImage;

  @NonNull
  public final SimpleDraweeView videoImageBg;

  @NonNull
  public final TextView viewLabel;

  /**
   * The item data currently bound, null until setInfo is first called. The subclass's rebind pass
   * reads it, so changing it directly skips the dirty marking and refresh that setInfo performs.
   */
  @Bindable
  protected FeedsVideoInterestInfo interestInfo;

  /**
   * Receives view instances already located in the inflated hierarchy and keeps them for the
   * binding's lifetime. _localFieldCount tells the base class how many observable fields to track;
   * the shown subclass passes 0.
   */
  protected MainTabSmallVideoListAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bigImageBg, TextView sourceName, BrowserInstallLoadProgress downloadButton,
      FrameLayout frameContainer, ConstraintLayout massLayout, TextView title,
      SimpleDraweeView videoImage, SimpleDraweeView videoImageBg, TextView viewLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigImageBg = bigImageBg;
    this.sourceName = sourceName;
    this.downloadButton = downloadButton;
    this.frameContainer = frameContainer;
    this.massLayout = massLayout;
    this.title = title;
    this.videoImage = videoImage;
    this.videoImageBg = videoImageBg;
    this.viewLabel = viewLabel;
  }

  /**
   * In the shown subclass a null value is accepted: the next rebind sets every bound text to null,
   * shows viewLabel and hides downloadButton.
   */
  public abstract void setInfo(@Nullable FeedsVideoInterestInfo info);

  @Nullable
  public FeedsVideoInterestInfo getInfo() {
    return interestInfo;
  }

  /**
   * Follows LayoutInflater rules: root supplies layout params, and the new view is added to root
   * only when attachToRoot is true.
   */
  @NonNull
  public static MainTabSmallVideoListAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabSmallVideoListAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainTabSmallVideoListAdItemBinding>inflateInternal(inflater, R.layout.main_tab_small_video_list_ad_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and gets no parent layout params.
   */
  @NonNull
  public static MainTabSmallVideoListAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabSmallVideoListAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainTabSmallVideoListAdItemBinding>inflateInternal(inflater, R.layout.main_tab_small_video_list_ad_item, null, false, component);
  }

  /**
   * The view must have been inflated from this same layout, because the layout id is what the base
   * bind uses to build the matching binding.
   */
  public static MainTabSmallVideoListAdItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabSmallVideoListAdItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainTabSmallVideoListAdItemBinding)bind(component, view, R.layout.main_tab_small_video_list_ad_item);
  }
}
