/*
 * Declares the public handle to the replay-detail layout: one player view field, set once by the
 * constructor, and two static entry points. inflate creates the layout and bind wraps a view that
 * is already inflated; both use the default binding component.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;
import com.heytap.liveplayer.widget.ReplayPlayerView;

/**
 * Binding for R.layout.live_activity_replay_detail: the replay player view, no variables.
 */
public abstract class LiveActivityReplayDetailBinding extends ViewDataBinding {
  @Nullable
  public final ReplayPlayerView rpPlayer;

  protected LiveActivityReplayDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ReplayPlayerView rpPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rpPlayer = rpPlayer;
  }

  @NonNull
  public static LiveActivityReplayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LiveActivityReplayDetailBinding>inflateInternal(inflater, R.layout.live_activity_replay_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LiveActivityReplayDetailBinding bind(@NonNull View view) {
    // The view must have been inflated from live_activity_replay_detail; that layout id is passed
    // along with it.
    return (LiveActivityReplayDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.live_activity_replay_detail);
  }
}
