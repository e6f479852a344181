/*
 * Exposes the views of the live_room_page_state layout and its one bindable LoadingState, with
 * static entry points that either inflate the layout or bind a view already inflated from it. Each
 * inflate and bindView overload without a component argument passes DataBindingUtil's default
 * component to its deprecated sibling, which does the work through ViewDataBinding. The concrete
 * subclass supplies setViewState and turns the state into view visibility, backgrounds and text.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;
import com.heytap.live.view.LoadingState;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;

public abstract class LiveRoomPageStateBinding extends ViewDataBinding {
  @NonNull
  public final Button retryView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final NearCircleProgressBar loadingProgress;

  @NonNull
  public final TextView noContent;

  @NonNull
  public final TextView noContentHint;

  /**
   * Written by the subclass's setViewState, which also schedules the rebind that reads it; null is
   * allowed and binds as if every state flag were false.
   */
  @Bindable
  protected LoadingState viewState;

  /**
   * Each view reference is final and set once here; the subclass passes zero for _localFieldCount
   * because it observes no fields.
   */
  protected LiveRoomPageStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button retryView, ImageView closeIcon, ImageView errorImage,
      NearCircleProgressBar loadingProgress, TextView noContent, TextView noContentHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryView = retryView;
    this.closeIcon = closeIcon;
    this.errorImage = errorImage;
    this.loadingProgress = loadingProgress;
    this.noContent = noContent;
    this.noContentHint = noContentHint;
  }

  public abstract void setViewState(@Nullable LoadingState viewState);

  @Nullable
  public LoadingState getViewState() {
    return viewState;
  }

  @NonNull
  public static LiveRoomPageStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveRoomPageStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated under root, which then supplies layout params; attachToRoot decides
    // whether the new view is also added to root.
    return ViewDataBinding.<LiveRoomPageStateBinding>inflateInternal(inflater, R.layout.live_room_page_state, root, attachToRoot, component);
  }

  @NonNull
  public static LiveRoomPageStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveRoomPageStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout_ attributes on the root view are not turned into layout params, and
    // the view is returned detached.
    return ViewDataBinding.<LiveRoomPageStateBinding>inflateInternal(inflater, R.layout.live_room_page_state, null, false, component);
  }

  public static LiveRoomPageStateBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveRoomPageStateBinding bindView(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from live_room_page_state; the cast relies on bind returning
    // the binding created for that layout id.
    return (LiveRoomPageStateBinding)bind(component, view, R.layout.live_room_page_state);
  }
}
