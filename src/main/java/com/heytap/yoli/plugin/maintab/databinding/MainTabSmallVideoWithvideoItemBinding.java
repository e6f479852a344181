/*
 * Declares the binding for the small-video list item layout. It holds typed final references to
 * its fourteen views, four bindable variables and static factories for creating the binding. Every
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.main_tab_small_video_withvideo_item, using the default DataBindingComponent unless one
 * is passed in. The concrete subclass implements the abstract setters and copies values into the
 * views. A caller inflates or binds first, then sets info and viewCntTextView.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.view.PraiseView;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.view.SmallVideoGroupPlayerView;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

/**
 * The view fields are final and set once by the constructor, so they keep pointing at the same
 * views for the life of the binding.
 */
public abstract class MainTabSmallVideoWithvideoItemBinding extends ViewDataBinding {
  @NonNull
  public final PraiseView likeView;

  @NonNull
  public final LottieAnimationView goingAni;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView leftTime;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final FrameLayout playerViewContent;

  @NonNull
  public final SmallVideoGroupPlayerView playerViewPlaceholder;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceStart;

  @NonNull
  public final LinearLayout timeContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final SimpleDraweeView videoImage;

  @NonNull
  public final SimpleDraweeView videoImageTop;

  @NonNull
  public final TextView viewCount;

  /**
   * Item data read by the subclass when binding; the getter returns whatever was last set,
   * including null.
   */
  @Bindable
  protected FeedsVideoInterestInfo info;

  /**
   * A TextView supplied as a variable, not one of the layout's fields; the subclass passes it to
   * the view-count formatter together with the count.
   */
  @Bindable
  protected TextView viewCntTextView;

  @Bindable
  protected Activity mActivity;

  /**
   * Stored through setPosition and returned by getPosition, but the shown subclass never reads it
   * while binding.
   */
  @Bindable
  protected int mPosition;

  /**
   * Receives views already resolved from the layout by the subclass; the subclass passes 0 as the
   * local field count because it observes no fields.
   */
  protected MainTabSmallVideoWithvideoItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PraiseView likeView, LottieAnimationView goingAni,
      FrameLayout contentFrame, TextView leftTime, TextView likeCount, FrameLayout playerViewContent,
      SmallVideoGroupPlayerView playerViewPlaceholder, Space spaceBottom, Space spaceStart,
      LinearLayout timeContent, TextView title, SimpleDraweeView videoImage,
      SimpleDraweeView videoImageTop, TextView viewCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeView = likeView;
    this.goingAni = goingAni;
    this.contentFrame = contentFrame;
    this.leftTime = leftTime;
    this.likeCount = likeCount;
    this.playerViewContent = playerViewContent;
    this.playerViewPlaceholder = playerViewPlaceholder;
    this.spaceBottom = spaceBottom;
    this.spaceStart = spaceStart;
    this.timeContent = timeContent;
    this.title = title;
    this.videoImage = videoImage;
    this.videoImageTop = videoImageTop;
    this.viewCount = viewCount;
  }

  public abstract void setInfo(@Nullable FeedsVideoInterestInfo info);

  @Nullable
  public FeedsVideoInterestInfo getInfo() {
    return this.info;
  }

  public abstract void setViewCntTextView(@Nullable TextView viewCntTextView);

  @Nullable
  public TextView getViewCntTextView() {
    return this.viewCntTextView;
  }

  public abstract void setActivity(@Nullable Activity activity);

  @Nullable
  public Activity getActivity() {
    return this.mActivity;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return this.mPosition;
  }

  /**
   * Forwards to the four-argument overload with the default component; when attachToRoot is true
   * the inflated layout is also added to root.
   */
  @NonNull
  public static MainTabSmallVideoWithvideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabSmallVideoWithvideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainTabSmallVideoWithvideoItemBinding>inflateInternal(inflater, R.layout.main_tab_small_video_withvideo_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent supplies layout params for the
   * root view.
   */
  @NonNull
  public static MainTabSmallVideoWithvideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabSmallVideoWithvideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainTabSmallVideoWithvideoItemBinding>inflateInternal(inflater, R.layout.main_tab_small_video_withvideo_item, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating one; the cast holds only if the view came
   * from this layout.
   */
  public static MainTabSmallVideoWithvideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabSmallVideoWithvideoItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainTabSmallVideoWithvideoItemBinding)bind(component, view, R.layout.main_tab_small_video_withvideo_item);
  }
}
