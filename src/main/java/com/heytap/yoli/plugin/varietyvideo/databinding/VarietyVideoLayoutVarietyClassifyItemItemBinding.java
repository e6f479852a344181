/*
 * Declares the view handles image and labelImage and the bindable ContentEntity for the classify
 * item layout, with static factories that return a concrete binding. Overloads without a component
 * pass DataBindingUtil's default component to their deprecated siblings, which inflate
 * variety_video_layout_variety_classify_item_item through ViewDataBinding.inflateInternal or, for
 * bind, attach to an existing view. A subclass fills the views through the protected constructor
 * and implements setInfo; getInfo only reads the field.
 */
package com.heytap.yoli.plugin.varietyvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.bean.ContentEntity;
import com.heytap.mid_kit.common.view.widget.KeepRatioImageView;
import com.heytap.yoli.plugin.varietyvideo.R;

public abstract class VarietyVideoLayoutVarietyClassifyItemItemBinding extends ViewDataBinding {
  @NonNull
  public final KeepRatioImageView image;

  @NonNull
  public final SimpleDraweeView labelImage;

  /**
   * The entity last given to setInfo; its picture url, label, title and description feed the bound
   * views.
   */
  @Bindable
  protected ContentEntity info;

  /**
   * Stores views already located by the caller; _localFieldCount is handed straight to
   * ViewDataBinding.
   */
  protected VarietyVideoLayoutVarietyClassifyItemItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, KeepRatioImageView image, SimpleDraweeView labelImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.labelImage = labelImage;
  }

  public abstract void setInfo(@Nullable ContentEntity info);

  @Nullable
  public ContentEntity getInfo() {
    return info;
  }

  @NonNull
  public static VarietyVideoLayoutVarietyClassifyItemItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VarietyVideoLayoutVarietyClassifyItemItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
       @Nullable Object component) {
    return ViewDataBinding.<VarietyVideoLayoutVarietyClassifyItemItemBinding>inflateInternal(inflater, R.layout.variety_video_layout_variety_classify_item_item, root, attachToRoot, component);
  }

  @NonNull
  public static VarietyVideoLayoutVarietyClassifyItemItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VarietyVideoLayoutVarietyClassifyItemItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a detached root without parent layout parameters.
    return ViewDataBinding.<VarietyVideoLayoutVarietyClassifyItemItemBinding>inflateInternal(inflater, R.layout.variety_video_layout_variety_classify_item_item, null, false, component);
  }

  public static VarietyVideoLayoutVarietyClassifyItemItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VarietyVideoLayoutVarietyClassifyItemItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from variety_video_layout_variety_classify_item_item.
    return (VarietyVideoLayoutVarietyClassifyItemItemBinding)bind(component, view, R.layout.variety_video_layout_variety_classify_item_item);
  }
}
