/*
 * Base class for the video advert binding: it holds an advert view, a player view, a
 * RelativeLayout container and a nested DetailBackBinding for the included detail_back layout. The
 * static inflate and bind methods pass the layout_video_adervert id to ViewDataBinding, using
 * DataBindingUtil's default component when none is given. The concrete subclass supplies the views
 * and the nested binding. The base declares no bindable fields.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutVideoAdervertBinding extends ViewDataBinding {
    @NonNull
  public final com.heytap.yoli.detail.ui.ad.video.VideoAdvertView advertView;
    /**
     * A binding object rather than a view. It drives the included detail_back layout.
     */
    @NonNull
  public final com.heytap.browser.video.common.databinding.DetailBackBinding detailBack;
    @NonNull
  public final com.heytap.player.widget.VideoAdvertPlayerView playerView;
    @NonNull
  public final android.widget.RelativeLayout container;

  protected LayoutVideoAdervertBinding(Object _bindingComponent, View _root, int _localFieldCount,
     com.heytap.yoli.detail.ui.ad.video.VideoAdvertView advertView,
     com.heytap.browser.video.common.databinding.DetailBackBinding detailBack,
     com.heytap.player.widget.VideoAdvertPlayerView playerView,
     android.widget.RelativeLayout container) {
    // _localFieldCount is 1 from the subclass, the slot that watches detailBack.
    super(_bindingComponent, _root, _localFieldCount);
    this.advertView = advertView;
    this.detailBack = detailBack;
    // Registers this binding as the container of detailBack, so rebind requests from the nested
    // binding are routed through this one.
    setContainedBinding(this.detailBack);
    this.playerView = playerView;
    this.container = container;
  }
  @NonNull
  public static LayoutVideoAdervertBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static LayoutVideoAdervertBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root.
    return androidx.databinding.ViewDataBinding.<LayoutVideoAdervertBinding>inflateInternal(inflater, com.heytap.yoli.R.layout.layout_video_adervert, root, attachToRoot, component);
  }
  @NonNull
  public static LayoutVideoAdervertBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static LayoutVideoAdervertBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns the inflated view detached.
    return androidx.databinding.ViewDataBinding.<LayoutVideoAdervertBinding>inflateInternal(inflater, com.heytap.yoli.R.layout.layout_video_adervert, null, false, component);
  }
  public static LayoutVideoAdervertBinding bind(@NonNull android.view.View view) {
    // Uses the default component. view should be the root of a layout_video_adervert inflation.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutVideoAdervertBinding bind(@NonNull android.view.View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding class.
    return (LayoutVideoAdervertBinding)bind(component, view, com.heytap.yoli.R.layout.layout_video_adervert);
  }
}
