/*
 * Declares the views and bindable variables of a video ad item layout that holds a player view,
 * masks, a title, a duration and an included advert status bar, plus factories that inflate or
 * bind that layout. The setters are abstract, and the implementing binding decides which of them
 * mark views for rebinding; the getters only return the stored fields. Every inflate and bind
 * overload ends in ViewDataBinding with R.layout.main_tab_video_list_ad_play_item, and the
 * overloads without a component pass DataBindingUtil's default component.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.player.widget.VideoAdvertPlayerView;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;

public abstract class MainTabVideoListAdPlayItemBinding extends ViewDataBinding {
  @NonNull
  public final View bottomMask;

  @NonNull
  public final Group bottomMaskGroup;

  @NonNull
  public final VideoAdvertPlayerView playerView;

  /**
   * Binding of the included status bar layout, linked to this one in the constructor.
   */
  @NonNull
  public final MainTabListAdvertStatusBarBinding statusBarBinding;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View topMask;

  @NonNull
  public final TextView durationView;

  @Bindable
  protected FeedsVideoInterestInfo info;

  @Bindable
  protected Activity mActivity;

  @Bindable
  protected boolean mIsShow;

  @Bindable
  protected int mPosition;

  @Bindable
  protected PublisherInfo publisherInfo;

  /**
   * Receives views already located and cast by the implementing constructor; _localFieldCount is
   * passed on to ViewDataBinding as the number of observed local fields.
   */
  protected MainTabVideoListAdPlayItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomMask, Group bottomMaskGroup,
      VideoAdvertPlayerView playerView, MainTabListAdvertStatusBarBinding statusBarBinding,
      TextView titleView, View topMask, TextView durationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMask = bottomMask;
    this.bottomMaskGroup = bottomMaskGroup;
    this.playerView = playerView;
    this.statusBarBinding = statusBarBinding;
    // Makes this binding the container of the included one, so the child's rebind requests are
    // routed through this binding.
    setContainedBinding(this.statusBarBinding);
    this.titleView = titleView;
    this.topMask = topMask;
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

  public abstract void setIsShow(boolean IsShow);

  public boolean getIsShow() {
    return mIsShow;
  }

  public abstract void setPublisherInfo(@Nullable PublisherInfo publisherInfo);

  @Nullable
  public PublisherInfo getPublisherInfo() {
    return publisherInfo;
  }

  @NonNull
  public static MainTabVideoListAdPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabVideoListAdPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root and, as with LayoutInflater, attaches it only
    // when attachToRoot is true, returning the binding typed for this layout.
    return ViewDataBinding.<MainTabVideoListAdPlayItemBinding>inflateInternal(inflater, R.layout.main_tab_video_list_ad_play_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainTabVideoListAdPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabVideoListAdPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the view comes back detached, and the root's XML layout parameters
    // are not applied.
    return ViewDataBinding.<MainTabVideoListAdPlayItemBinding>inflateInternal(inflater, R.layout.main_tab_video_list_ad_play_item, null, false, component);
  }

  public static MainTabVideoListAdPlayItemBinding bind(@NonNull View view) {
    // The view must be the root of this layout; the overload below casts the binding found for it
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabVideoListAdPlayItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from main_tab_video_list_ad_play_item; another
    // layout's binding would fail it.
    return (MainTabVideoListAdPlayItemBinding)bind(component, view, R.layout.main_tab_video_list_ad_play_item);
  }
}
