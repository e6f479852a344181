/*
 * Declares the typed view holder for activity_playback_detail: a player view and its wrapper,
 * share and transmit buttons, several container layouts, and three nested bindings for
 * detail_back, the layout_detail_land_recommend include and the head broadcast container. It also
 * holds three bindable values, info, mActivity and uiStatus, whose setters the subclass provides.
 * Static inflate and bind methods obtain an instance from the layout resource or an existing root
 * view through ViewDataBinding.
 */
package com.heytap.yoli.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.databinding.DetailBackBinding;
import com.heytap.player.widget.HeytapPlayerView;
import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public abstract class ActivityPlaybackDetailBinding extends ViewDataBinding {
  /**
   * Nested binding for the detail_back include, registered as a contained binding in the
   * constructor.
   */
  @NonNull
  public final DetailBackBinding detailBackBinding;

  /**
   * Set from the constructor parameter landRecommendBinding and registered as a contained binding.
   */
  @NonNull
  public final LayoutDetailLandRecommendBinding recommendVideoContainer;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final FrameLayout tipLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * Set from the constructor parameter playerView; the subclass fills it with the view whose id is
   * playback_detail_exoplayerview.
   */
  @NonNull
  public final HeytapPlayerView playerView2;

  @NonNull
  public final RelativeLayout playbackLayout;

  @NonNull
  public final FrameLayout playerWrapper;

  /**
   * Not passed to setContainedBinding; the subclass builds it with that class's own bind on slot 9
   * and never invalidates or executes it.
   */
  @NonNull
  public final LayoutDetailHeadBroadcastBinding headBroadcastContainer;

  @NonNull
  public final ImageView transmit;

  @NonNull
  public final FrameLayout detailLayout;

  @NonNull
  public final FrameLayout layoutAutoPlay;

  /**
   * Stored by setInfo and read back by getInfo; null is allowed.
   */
  @Bindable
  protected FeedsVideoInterestInfo info;

  @Bindable
  protected Activity mActivity;

  /**
   * A plain int, so it reads 0 until setUiStatus runs.
   */
  @Bindable
  protected int uiStatus;

  /**
   * The subclass passes views already cast from its binding slots in exactly this parameter order.
   */
  protected ActivityPlaybackDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailBackBinding detailBackBinding, LayoutDetailLandRecommendBinding landRecommendBinding,
      RelativeLayout rootLayout, ImageView shareButton, FrameLayout tipLayout,
      RelativeLayout bottomLayout, HeytapPlayerView playerView, RelativeLayout playbackLayout,
      FrameLayout playerWrapper, LayoutDetailHeadBroadcastBinding headBroadcastContainer,
      ImageView transmit, FrameLayout detailLayout, FrameLayout layoutAutoPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailBackBinding = detailBackBinding;
    setContainedBinding(this.detailBackBinding);
    this.recommendVideoContainer = landRecommendBinding;
    // Both includes are registered before the subclass forwards invalidateAll, hasPendingBindings
    // and executeBindings to them.
    setContainedBinding(this.recommendVideoContainer);
    this.rootLayout = rootLayout;
    this.shareButton = shareButton;
    this.tipLayout = tipLayout;
    this.bottomLayout = bottomLayout;
    this.playerView2 = playerView;
    this.playbackLayout = playbackLayout;
    this.playerWrapper = playerWrapper;
    this.headBroadcastContainer = headBroadcastContainer;
    this.transmit = transmit;
    this.detailLayout = detailLayout;
    this.layoutAutoPlay = layoutAutoPlay;
  }

  @Nullable
  public FeedsVideoInterestInfo getInfo() {
    return info;
  }

  public abstract void setInfo(@Nullable FeedsVideoInterestInfo info);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  public abstract void setActivity(@Nullable Activity activity);

  public int getUiStatus() {
    return uiStatus;
  }

  public abstract void setUiStatus(int uiStatus);

  @NonNull
  public static ActivityPlaybackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlaybackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters and the root is returned
    // unattached.
    return ViewDataBinding.<ActivityPlaybackDetailBinding>inflateInternal(inflater, R.layout.activity_playback_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlaybackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlaybackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is not attached anywhere.
    return ViewDataBinding.<ActivityPlaybackDetailBinding>inflateInternal(inflater, R.layout.activity_playback_detail, null, false, component);
  }

  public static ActivityPlaybackDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlaybackDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_playback_detail layout; the result is cast to this
    // type.
    return (ActivityPlaybackDetailBinding)bind(component, view, R.layout.activity_playback_detail);
  }
}
