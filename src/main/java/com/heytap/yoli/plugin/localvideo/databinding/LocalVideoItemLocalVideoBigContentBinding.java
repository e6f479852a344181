/*
 * Declares the binding for the large video item layout: a rounded thumbnail image and a duration
 * text, plus three bindable values, the video info as mode and the bitmap height and width. Every
 * inflate and bind overload resolves to the base class with the big content layout resource. The
 * concrete subclass implements the setters and, on rebind, turns the values into the thumbnail and
 * the duration text.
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

public abstract class LocalVideoItemLocalVideoBigContentBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView thumbImage;

  @NonNull
  public final TextView durationText;

  /**
   * May be null; in that case the subclass shows a duration computed from 0 and still hands null
   * to the thumbnail binding.
   */
  @Bindable
  protected LocalVideoInfo mode;

  /**
   * Plain ints with no range check here; they are passed unchanged, together with mode, to the
   * thumbnail binding.
   */
  @Bindable
  protected int mBitmapHeight;

  @Bindable
  protected int mBitmapWidth;

  protected LocalVideoItemLocalVideoBigContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView thumbImage, TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbImage = thumbImage;
    this.durationText = durationText;
  }

  public abstract void setMode(@Nullable LocalVideoInfo mode);

  @Nullable
  public LocalVideoInfo getMode() {
    return mode;
  }

  public abstract void setBitmapHeight(int bitmapHeight);

  public int getBitmapHeight() {
    return mBitmapHeight;
  }

  public abstract void setBitmapWidth(int bitmapWidth);

  public int getBitmapWidth() {
    return mBitmapWidth;
  }

  @NonNull
  public static LocalVideoItemLocalVideoBigContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalVideoItemLocalVideoBigContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters; with true, the inflated
    // layout is added to it.
    return ViewDataBinding.<LocalVideoItemLocalVideoBigContentBinding>inflateInternal(inflater, R.layout.local_video_item_local_video_big_content, root, attachToRoot, component);
  }

  @NonNull
  public static LocalVideoItemLocalVideoBigContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalVideoItemLocalVideoBigContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocalVideoItemLocalVideoBigContentBinding>inflateInternal(inflater, R.layout.local_video_item_local_video_big_content, null, false, component);
  }

  public static LocalVideoItemLocalVideoBigContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalVideoItemLocalVideoBigContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from the big content layout; the base class uses the layout id
    // to choose the binding class.
    return (LocalVideoItemLocalVideoBigContentBinding)bind(component, view, R.layout.local_video_item_local_video_big_content);
  }
}
