/*
 * Declares the view handles moreText, picture and titleText and the bindable HeaderEntity for the
 * classify group layout, with static factories that return a concrete binding. Overloads without a
 * component pass DataBindingUtil's default component to their deprecated siblings, which inflate
 * variety_video_layout_variety_classify_group through ViewDataBinding.inflateInternal or, for
 * bind, attach to an existing view. A subclass fills the views through the protected constructor
 * and implements setInfo; getInfo only reads the field.
 */
package com.heytap.yoli.plugin.varietyvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.bean.HeaderEntity;
import com.heytap.yoli.plugin.varietyvideo.R;

public abstract class VarietyVideoLayoutVarietyClassifyGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView moreText;

  @NonNull
  public final SimpleDraweeView picture;

  @NonNull
  public final TextView titleText;

  /**
   * The entity last given to setInfo; its title, picture url, useText and hasMore drive the bound
   * views.
   */
  @Bindable
  protected HeaderEntity info;

  /**
   * Stores views already located by the caller; _localFieldCount is handed straight to
   * ViewDataBinding.
   */
  protected VarietyVideoLayoutVarietyClassifyGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView moreText, SimpleDraweeView picture, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreText = moreText;
    this.picture = picture;
    this.titleText = titleText;
  }

  public abstract void setInfo(@Nullable HeaderEntity info);

  @Nullable
  public HeaderEntity getInfo() {
    return info;
  }

  @NonNull
  public static VarietyVideoLayoutVarietyClassifyGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VarietyVideoLayoutVarietyClassifyGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
       @Nullable Object component) {
    return ViewDataBinding.<VarietyVideoLayoutVarietyClassifyGroupBinding>inflateInternal(inflater, R.layout.variety_video_layout_variety_classify_group, root, attachToRoot, component);
  }

  @NonNull
  public static VarietyVideoLayoutVarietyClassifyGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VarietyVideoLayoutVarietyClassifyGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a detached root without parent layout parameters.
    return ViewDataBinding.<VarietyVideoLayoutVarietyClassifyGroupBinding>inflateInternal(inflater, R.layout.variety_video_layout_variety_classify_group, null, false, component);
  }

  public static VarietyVideoLayoutVarietyClassifyGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VarietyVideoLayoutVarietyClassifyGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from variety_video_layout_variety_classify_group.
    return (VarietyVideoLayoutVarietyClassifyGroupBinding)bind(component, view, R.layout.variety_video_layout_variety_classify_group);
  }
}
