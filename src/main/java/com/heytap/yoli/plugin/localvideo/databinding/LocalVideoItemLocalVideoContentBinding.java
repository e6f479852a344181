/*
 * Holds the views and bindable values for the local video content item layout: a rounded
 * thumbnail, a duration label, the video info and a bitmap width and height. The static inflate
 * and bind methods create or attach the binding for that one layout. The shorter forms fill in the
 * default binding component from DataBindingUtil. The setters are abstract, so a concrete subclass
 * decides how values reach the views, while the getters just return the protected fields.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.plugin.localvideo.view.RoundImageView;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

public abstract class LocalVideoItemLocalVideoContentBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView thumbnail;

  @NonNull
  public final TextView durationText;

  /**
   * The getters return these fields as they stand, so they reflect whatever the subclass setters
   * last stored; before any set they hold null or zero.
   */
  @Bindable
  protected LocalVideoInfo mVideoInfo;

  @Bindable
  protected int mBitmapHeight;

  @Bindable
  protected int mBitmapWidth;

  /**
   * Both views are final and set once here, so they stay the same for the life of the binding.
   */
  protected LocalVideoItemLocalVideoContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView thumbnail, TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.durationText = durationText;
  }

  public abstract void setVideoInfo(@Nullable LocalVideoInfo videoInfo);

  @Nullable
  public LocalVideoInfo getVideoInfo() {
    return mVideoInfo;
  }

  public abstract void setBitmapWidth(int bitmapWidth);

  public int getBitmapWidth() {
    return mBitmapWidth;
  }

  public abstract void setBitmapHeight(int bitmapHeight);

  public int getBitmapHeight() {
    return mBitmapHeight;
  }

  /**
   * Passes the default component to the four-argument inflate, so callers need no component of
   * their own.
   */
  @NonNull
  public static LocalVideoItemLocalVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalVideoItemLocalVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LocalVideoItemLocalVideoContentBinding)ViewDataBinding.<LocalVideoItemLocalVideoContentBinding>inflateInternal(inflater, R.layout.local_video_item_local_video_content, root, attachToRoot, component);
  }

  @NonNull
  public static LocalVideoItemLocalVideoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalVideoItemLocalVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the new view is not added to any
    // container.
    return (LocalVideoItemLocalVideoContentBinding)ViewDataBinding.<LocalVideoItemLocalVideoContentBinding>inflateInternal(inflater, R.layout.local_video_item_local_video_content, null, false, component);
  }

  public static LocalVideoItemLocalVideoContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalVideoItemLocalVideoContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view given here must come from this layout, since the result is cast to this binding
    // type.
    return (LocalVideoItemLocalVideoContentBinding)bind(component, view, R.layout.local_video_item_local_video_content);
  }
}
