/*
 * Declares the binding for the local video detail layout: the view fields that inflation or bind
 * fills in, three bindable values (mode, bitmap height and bitmap width) and the static entry
 * points. Every inflate and bind overload ends in the data binding base class with the detail
 * layout resource, and the object returned is the concrete subclass. That subclass implements the
 * setters, which store a value and schedule a rebind. The included play detail item binding is
 * linked to this one in the constructor, so its pending work and lifecycle follow this binding.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.playerwrapper.extension.gestureview.ShowChangeLayout;
import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

public abstract class LocalVideoFragmentLocalVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout netAbnormalContainer;

  @NonNull
  public final ImageView playButton;

  /**
   * A binding for the included detail item layout, not a plain view; the constructor passes it to
   * setContainedBinding.
   */
  @NonNull
  public final LocalVideoLocalPlayDetailItemBinding playDetailItem;

  @NonNull
  public final ShowChangeLayout showChangeLayout;

  /**
   * Callers read these three values through the getters; only the subclass setters change them and
   * mark them for the next rebind.
   */
  @Bindable
  protected LocalVideoInfo mode;

  @Bindable
  protected int mBitmapHeight;

  @Bindable
  protected int mBitmapWidth;

  protected LocalVideoFragmentLocalVideoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView coverImage, ConstraintLayout rootLayout,
      FrameLayout netAbnormalContainer, ImageView playButton,
      LocalVideoLocalPlayDetailItemBinding playDetailItem, ShowChangeLayout showChangeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.rootLayout = rootLayout;
    this.netAbnormalContainer = netAbnormalContainer;
    this.playButton = playButton;
    this.playDetailItem = playDetailItem;
    // Links the included binding to this one as its container; it must run after the field is
    // assigned, because it is given that field.
    setContainedBinding(this.playDetailItem);
    this.showChangeLayout = showChangeLayout;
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
  public static LocalVideoFragmentLocalVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalVideoFragmentLocalVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocalVideoFragmentLocalVideoDetailBinding>inflateInternal(inflater, R.layout.local_video_fragment_local_video_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LocalVideoFragmentLocalVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalVideoFragmentLocalVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<LocalVideoFragmentLocalVideoDetailBinding>inflateInternal(inflater, R.layout.local_video_fragment_local_video_detail, null, false, component);
  }

  public static LocalVideoFragmentLocalVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalVideoFragmentLocalVideoDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from the detail layout; the base class uses that layout id to
    // choose the binding class for the cast.
    return (LocalVideoFragmentLocalVideoDetailBinding)bind(component, view, R.layout.local_video_fragment_local_video_detail);
  }
}
