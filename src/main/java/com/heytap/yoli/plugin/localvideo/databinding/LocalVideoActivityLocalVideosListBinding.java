/*
 * Declares the binding contract for the local videos list screen: a FrameLayout container and the
 * root ConstraintLayout, plus one bindable int field named titleId. Every static factory passes
 * R.layout.local_video_activity_local_videos_list to the ViewDataBinding helpers and casts the
 * result to this type. Callers use inflate to create a view tree, or bind to wrap one already
 * inflated from that layout.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.localvideo.R;

public abstract class LocalVideoActivityLocalVideosListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the value most recently passed to setTitleId; getTitleId returns it as stored.
   */
  @Bindable
  protected int titleId;

  protected LocalVideoActivityLocalVideosListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.rootLayout = rootLayout;
  }

  /**
   * The subclass decides what a new value triggers; the shown subclass only stores it.
   */
  public abstract void setTitleId(int titleId);

  public int getTitleId() {
    return titleId;
  }

  /**
   * Uses the default binding component, so callers need not supply one.
   */
  @NonNull
  public static LocalVideoActivityLocalVideosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalVideoActivityLocalVideosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params and the caller must add the
    // root view itself.
    return ViewDataBinding.<LocalVideoActivityLocalVideosListBinding>inflateInternal(inflater, R.layout.local_video_activity_local_videos_list, root, attachToRoot, component);
  }

  @NonNull
  public static LocalVideoActivityLocalVideosListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalVideoActivityLocalVideosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params from a parent until it is added to
    // one.
    return ViewDataBinding.<LocalVideoActivityLocalVideosListBinding>inflateInternal(inflater, R.layout.local_video_activity_local_videos_list, null, false, component);
  }

  /**
   * Wraps an existing view from this layout instead of inflating a new one.
   */
  public static LocalVideoActivityLocalVideosListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalVideoActivityLocalVideosListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the matching binding class; the cast holds only for views from this
    // layout.
    return (LocalVideoActivityLocalVideosListBinding)bind(component, view, R.layout.local_video_activity_local_videos_list);
  }
}
