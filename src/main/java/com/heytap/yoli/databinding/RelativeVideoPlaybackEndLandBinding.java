/*
 * Abstract binding type for the relative_video_playback_end_land layout. It holds fourteen view
 * fields, two of them included detail_back bindings, and four bindable variables: the interest
 * info, a ShareClickHandler, an Activity and a page id. The implementation supplies the setters,
 * while this class provides the getters. Each static inflate or bind overload ends in
 * inflateInternal or the base bind call with this layout's id, using the default binding component
 * when none is passed.
 */
package com.heytap.yoli.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.video.common.databinding.DetailBackBinding;
import com.heytap.mid_kit.common.adapter.ShareClickHandler;
import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public abstract class RelativeVideoPlaybackEndLandBinding extends ViewDataBinding {
  /**
   * Binding of the included detail_back layout; the constructor registers it with
   * setContainedBinding, so this binding is its container.
   */
  @NonNull
  public final DetailBackBinding detailLandHead;

  @NonNull
  public final TextView detailPlayendShare;

  @NonNull
  public final DetailBackBinding detailPortHead;

  /**
   * One of the three share buttons, along with ivWechat and ivWechatMoments; the implementation
   * gives each a click listener that routes to the callback.
   */
  @NonNull
  public final TextView ivCircle;

  @NonNull
  public final TextView ivWechat;

  @NonNull
  public final TextView ivWechatMoments;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final Guideline guideh;

  @NonNull
  public final LinearLayout lish;

  @NonNull
  public final RecyclerView playbackDetailLandRecycleview;

  @NonNull
  public final TextView playbackDetailRestart;

  @NonNull
  public final ConstraintLayout playbackLand;

  @NonNull
  public final LinearLayout relativeTitleLinear;

  /**
   * Info, callback, activity and page id are null until their setters run; the implementation
   * reads all four again on every share click.
   */
  @Bindable
  protected FeedsVideoInterestInfo mInfo;

  /**
   * Receives share clicks in the implementation; while it is null, share clicks do nothing.
   */
  @Bindable
  protected ShareClickHandler mCallback;

  @Bindable
  protected Activity mActivity;

  @Bindable
  protected String mPageId;

  /**
   * Stores the views the implementation has already located; _localFieldCount goes to the base
   * class and counts the observed included bindings.
   */
  protected RelativeVideoPlaybackEndLandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DetailBackBinding detailLandHead, TextView detailPlayendShare,
      DetailBackBinding detailPortHead, TextView ivCircle, TextView ivWechat,
      TextView ivWechatMoments, View divider, Guideline guide, Guideline guideh, LinearLayout lish,
      RecyclerView playbackDetailLandRecycleview, TextView playbackDetailRestart,
      ConstraintLayout playbackLand, LinearLayout relativeTitleLinear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailLandHead = detailLandHead;
    // Each included binding is registered right after it is stored, so both detail_back bindings
    // know their container before any binding pass.
    setContainedBinding(this.detailLandHead);
    this.detailPlayendShare = detailPlayendShare;
    this.detailPortHead = detailPortHead;
    setContainedBinding(this.detailPortHead);
    this.ivCircle = ivCircle;
    this.ivWechat = ivWechat;
    this.ivWechatMoments = ivWechatMoments;
    this.divider = divider;
    this.guide = guide;
    this.guideh = guideh;
    this.lish = lish;
    this.playbackDetailLandRecycleview = playbackDetailLandRecycleview;
    this.playbackDetailRestart = playbackDetailRestart;
    this.playbackLand = playbackLand;
    this.relativeTitleLinear = relativeTitleLinear;
  }

  public abstract void setInfo(@Nullable FeedsVideoInterestInfo mInfo);

  @Nullable
  public FeedsVideoInterestInfo getInfo() {
    return mInfo;
  }

  public abstract void setCallback(@Nullable ShareClickHandler mCallback);

  @Nullable
  public ShareClickHandler getCallback() {
    return mCallback;
  }

  public abstract void setActivity(@Nullable Activity mActivity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  public abstract void setPageId(@Nullable String mPageId);

  @Nullable
  public String getPageId() {
    return mPageId;
  }

  @NonNull
  public static RelativeVideoPlaybackEndLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which passes a null parent and attachToRoot false, so
    // the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RelativeVideoPlaybackEndLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RelativeVideoPlaybackEndLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.relative_video_playback_end_land into the given parent and
    // creates the binding for it; component supplies any binding adapters.
    return ViewDataBinding.<RelativeVideoPlaybackEndLandBinding>inflateInternal(inflater, R.layout.relative_video_playback_end_land, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RelativeVideoPlaybackEndLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RelativeVideoPlaybackEndLandBinding>inflateInternal(inflater, R.layout.relative_video_playback_end_land, null, false, component);
  }

  public static RelativeVideoPlaybackEndLandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RelativeVideoPlaybackEndLandBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout, since the base bind picks the
    // binding class from the layout id.
    return (RelativeVideoPlaybackEndLandBinding)bind(component, view, R.layout.relative_video_playback_end_land);
  }
}
