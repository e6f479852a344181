/*
 * Declares the binding for the live_room_content_center layout. It holds final references to the
 * live view container, a loading header image, a scale button, a LiveRoomPlayerView and the
 * binding of an included layout, plus a bindable LoadingState view model. The protected
 * constructor stores the views and registers the included binding as contained, and the subclass
 * implements setViewModel. The static factories inflate the layout or attach to an existing view,
 * using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;
import com.heytap.live.view.LoadingState;
import com.heytap.liveplayer.widget.LiveRoomPlayerView;

public abstract class LiveRoomContentCenterBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout idLiveView;

  @NonNull
  public final ImageView ivLoadingHeader;

  @NonNull
  public final ImageView scaleBtn;

  /**
   * This is a nested binding, not a view. Its own views are reached through its fields.
   */
  @NonNull
  public final LiveRoomItemUnStartAndEndBinding startEndView;

  @NonNull
  public final LiveRoomPlayerView textureView;

  /**
   * Null until a subclass's setViewModel stores one.
   */
  @Bindable
  protected LoadingState mViewModel;

  protected LiveRoomContentCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout idLiveView, ImageView ivLoadingHeader, ImageView scaleBtn,
      LiveRoomItemUnStartAndEndBinding startEndView, LiveRoomPlayerView textureView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idLiveView = idLiveView;
    this.ivLoadingHeader = ivLoadingHeader;
    this.scaleBtn = scaleBtn;
    this.startEndView = startEndView;
    // setContainedBinding makes this binding the container of startEndView. Rebind requests from
    // the included binding are then forwarded to this one instead of scheduling their own pass.
    setContainedBinding(this.startEndView);
    this.textureView = textureView;
  }

  public abstract void setViewModel(@Nullable LoadingState viewModel);

  @Nullable
  public LoadingState getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LiveRoomContentCenterBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveRoomContentCenterBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LiveRoomContentCenterBinding>inflateInternal(inflater, R.layout.live_room_content_center, root, attachToRoot, component);
  }

  @NonNull
  public static LiveRoomContentCenterBinding inflateDefault(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveRoomContentCenterBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the returned tree is detached.
    return ViewDataBinding.<LiveRoomContentCenterBinding>inflateInternal(inflater, R.layout.live_room_content_center, null, false, component);
  }

  public static LiveRoomContentCenterBinding bindDefault(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveRoomContentCenterBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // view must be a root inflated from live_room_content_center for the cast to hold.
    return (LiveRoomContentCenterBinding)bind(component, view, R.layout.live_room_content_center);
  }
}
