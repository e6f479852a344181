/*
 * Declares the views and bindable variables of a video ad item layout built from an image view, a
 * cover image, a container frame, a title, a duration and an included advert status bar. It also
 * provides factories that inflate or bind R.layout.main_tab_video_list_ad_video_item. The setters
 * are abstract, so the implementing binding decides which of them trigger a rebind; the getters
 * only return the stored fields. Overloads without a component pass DataBindingUtil's default
 * component.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.view.widget.KeepRatioImageView;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;

public abstract class MainTabVideoListAdVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * Binding of the included status bar layout, tied to this binding in the constructor.
   */
  @NonNull
  public final MainTabListAdvertStatusBarBinding statusBarBinding;

  @NonNull
  public final TextView titleView;

  /**
   * Typed as KeepRatioImageView, so the matching element in the layout must be of that class for
   * the implementing cast to succeed.
   */
  @NonNull
  public final KeepRatioImageView coverImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView durationView;

  @Bindable
  protected FeedsVideoInterestInfo info;

  @Bindable
  protected Activity mActivity;

  @Bindable
  protected int mPosition;

  @Bindable
  protected boolean mIsShow;

  @Bindable
  protected PublisherInfo publisherInfo;

  /**
   * Gets views already located by the implementing constructor; _localFieldCount goes to
   * ViewDataBinding as the number of observed local fields.
   */
  protected MainTabVideoListAdVideoItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView,
      MainTabListAdvertStatusBarBinding statusBarBinding, TextView titleView,
      KeepRatioImageView coverImage, FrameLayout container, TextView durationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.statusBarBinding = statusBarBinding;
    // Makes this binding the container of the included one, so the child's rebind requests are
    // routed through this binding.
    setContainedBinding(this.statusBarBinding);
    this.titleView = titleView;
    this.coverImage = coverImage;
    this.container = container;
    this.durationView = durationView;
  }

  /**
   * Abstract setters: the implementation stores the value and chooses whether to mark views dirty.
   */
  public abstract void setInfo(@Nullable FeedsVideoInterestInfo info);

  @Nullable
  public FeedsVideoInterestInfo getInfo() {
    return info;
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

  public abstract void setIsShow(boolean isShow);

  public boolean getIsShow() {
    return mIsShow;
  }

  public abstract void setPublisherInfo(@Nullable PublisherInfo publisherInfo);

  @Nullable
  public PublisherInfo getPublisherInfo() {
    return publisherInfo;
  }

  @NonNull
  public static MainTabVideoListAdVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabVideoListAdVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches only when attachToRoot is true, returning the binding typed
    // for this layout.
    return ViewDataBinding.<MainTabVideoListAdVideoItemBinding>inflateInternal(inflater, R.layout.main_tab_video_list_ad_video_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainTabVideoListAdVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabVideoListAdVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the view is returned detached, and the root's XML layout parameters
    // are not applied.
    return ViewDataBinding.<MainTabVideoListAdVideoItemBinding>inflateInternal(inflater, R.layout.main_tab_video_list_ad_video_item, null, false, component);
  }

  public static MainTabVideoListAdVideoItemBinding bind(@NonNull View view) {
    // The view must be the root of this layout; the overload below casts the binding found for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabVideoListAdVideoItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from main_tab_video_list_ad_video_item; another
    // layout's binding would fail it.
    return (MainTabVideoListAdVideoItemBinding)bind(component, view, R.layout.main_tab_video_list_ad_video_item);
  }
}
