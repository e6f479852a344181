/*
 * Abstract binding for the playback_list_item layout that exposes its HeytapExoPlayerView as
 * playerView. The inflate and bind factory methods all funnel into the deprecated overloads that
 * take an explicit binding component; the others pass DataBindingUtil's default component.
 */
package com.heytap.playerwrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.playerwrapper.ui.HeytapExoPlayerView;

public abstract class PlaybackListItemBinding extends ViewDataBinding {
  @NonNull
  public final HeytapExoPlayerView playerView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * PlaybackListItemBindingImpl passes 0.
   */
  protected PlaybackListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeytapExoPlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
  }

  @NonNull
  public static PlaybackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaybackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.playback_list_item and returns the binding the data
    // binding mapper creates for its root.
    return ViewDataBinding.<PlaybackListItemBinding>inflateInternal(inflater, R.layout.playback_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PlaybackListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaybackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root to a parent
    // itself.
    return ViewDataBinding.<PlaybackListItemBinding>inflateInternal(inflater, R.layout.playback_list_item, null, false, component);
  }

  public static PlaybackListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaybackListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because DataBinderMapperImpl builds a PlaybackListItemBindingImpl for this
    // layout when the root's tag is "layout/playback_list_item_0", and throws otherwise.
    return (PlaybackListItemBinding)bind(component, view, R.layout.playback_list_item);
  }
}
