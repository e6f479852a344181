/*
 * Declares the binding for the small video big-with-video item layout. It exposes thirteen views
 * as final fields plus two bindable values, a FeedsVideoInterestInfo and a TextView. A concrete
 * subclass implements their setters to refresh the title, like count and view count texts. The
 * static inflate and bind factories resolve to the main_tab_small_video_big_withvideo_item layout,
 * and overloads without a component pass DataBindingUtil's default component. The protected
 * constructor is where these view references are assigned, so every factory result exposes them
 * already filled.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.view.SmallVideoGroupPlayerView;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public abstract class MainTabSmallVideoBigWithvideoItemBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView goingAni;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout itemView;

  @NonNull
  public final TextView leftTime;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final FrameLayout playerViewContent;

  /**
   * The subclass fills this from the view with id player_view_placeholder.
   */
  @NonNull
  public final SmallVideoGroupPlayerView playerView;

  @NonNull
  public final View space;

  @NonNull
  public final LinearLayout timeContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final SimpleDraweeView videoImageTop;

  @NonNull
  public final TextView viewCountText;

  /**
   * Source of the title, like count and view count. It may be null, in which case the subclass
   * formats counts of 0.
   */
  @Bindable
  protected FeedsVideoInterestInfo mInfo;

  /**
   * Supplied as a bindable value rather than mapped from the layout. The subclass hands it,
   * together with the view count, to the count formatter.
   */
  @Bindable
  protected TextView mViewCntTextView;

  protected MainTabSmallVideoBigWithvideoItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView goingAni, FrameLayout rootFrame,
      FrameLayout itemView, TextView leftTime, TextView likeText, FrameLayout playerViewContent,
      SmallVideoGroupPlayerView playerView, View space, LinearLayout timeContent, TextView title,
      ImageView videoImage, SimpleDraweeView videoImageTop, TextView viewCountText) {
    // Passes the local field count on. The subclass gives 0 because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.goingAni = goingAni;
    this.rootFrame = rootFrame;
    this.itemView = itemView;
    this.leftTime = leftTime;
    this.likeText = likeText;
    this.playerViewContent = playerViewContent;
    this.playerView = playerView;
    this.space = space;
    this.timeContent = timeContent;
    this.title = title;
    this.videoImage = videoImage;
    this.videoImageTop = videoImageTop;
    this.viewCountText = viewCountText;
  }

  /**
   * Implementations store the info, set its dirty bit and request a rebind. That refreshes the
   * title, like text and view count text.
   */
  public abstract void setInfo(@Nullable FeedsVideoInterestInfo info);

  @Nullable
  public FeedsVideoInterestInfo getInfo() {
    return mInfo;
  }

  /**
   * In the subclass, changing this value refreshes only the view count text.
   */
  public abstract void setViewCntTextView(@Nullable TextView viewCntTextView);

  @Nullable
  public TextView getViewCntTextView() {
    return mViewCntTextView;
  }

  @NonNull
  public static MainTabSmallVideoBigWithvideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabSmallVideoBigWithvideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and attaches the binding. With attachToRoot false, the
    // parent only supplies layout parameters.
    return ViewDataBinding.<MainTabSmallVideoBigWithvideoItemBinding>inflateInternal(inflater, R.layout.main_tab_small_video_big_withvideo_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainTabSmallVideoBigWithvideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabSmallVideoBigWithvideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned unattached and without container layout
    // parameters.
    return ViewDataBinding.<MainTabSmallVideoBigWithvideoItemBinding>inflateInternal(inflater, R.layout.main_tab_small_video_big_withvideo_item, null, false, component);
  }

  public static MainTabSmallVideoBigWithvideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabSmallVideoBigWithvideoItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already inflated from this layout. The layout id selects this binding type,
    // which the cast relies on.
    return (MainTabSmallVideoBigWithvideoItemBinding)bind(component, view, R.layout.main_tab_small_video_big_withvideo_item);
  }
}
