/*
 * Holds the cell's seven views as final fields, filled once by the constructor from a subclass,
 * plus three bindable variables. Setting a variable is left to the subclass; the getters here only
 * return the stored fields.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.yoli.plugin.maintab.view.LiveVideoGroupPlayerView;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

/**
 * Base for main_tab_live_video_item, one cell of the live video group: cover, player, live
 * animation and view count, as LiveVideoGroupAdapter binds them.
 */
public abstract class MainTabLiveVideoItemBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout itemContainer;
  @NonNull
  public final SimpleDraweeView draweeView;
  @NonNull
  public final SimpleDraweeView coverImage;
  @NonNull
  public final FrameLayout playerRootView;
  @NonNull
  public final LiveVideoGroupPlayerView videoPlayHelper;
  @NonNull
  public final LottieAnimationView animationView;
  @NonNull
  public final TextView viewCountView;
  /**
   * Bindable, so it has a BR id that setVariable and notifyPropertyChanged can use.
   */
  @Bindable
  protected FeedsVideoInterestInfo info;
  /**
   * The TextView that is passed along with the count when it is formatted.
   */
  @Bindable
  protected TextView viewCntTextView;
  /**
   * getActivity reads this field, and setActivity is expected to fill it.
   */
  @Bindable
  protected Activity mActivity;

  /**
   * The views arrive in this parameter order, and each is stored unchanged.
   */
  protected MainTabLiveVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout itemContainer, SimpleDraweeView draweeView, SimpleDraweeView coverImage,
      FrameLayout playerRootView, LiveVideoGroupPlayerView videoPlayHelper,
      LottieAnimationView animationView, TextView viewCountView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.draweeView = draweeView;
    this.coverImage = coverImage;
    this.playerRootView = playerRootView;
    this.videoPlayHelper = videoPlayHelper;
    this.animationView = animationView;
    this.viewCountView = viewCountView;
  }

  /**
   * Storing info and any rebind it causes are up to the subclass.
   */
  public abstract void setInfo(@Nullable FeedsVideoInterestInfo info);

  @Nullable
  public FeedsVideoInterestInfo getInfo() {
    return info;
  }

  public abstract void setViewCntTextView(@Nullable TextView viewCntTextView);

  public abstract void setActivity(@Nullable Activity activity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }
}
