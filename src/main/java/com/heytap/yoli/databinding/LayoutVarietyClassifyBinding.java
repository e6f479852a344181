/*
 * Groups the views of the layout_variety_classify layout, a list, a more label, a classification
 * image and a title, with one bindable ClassifyEntity named info. The static inflate overloads
 * create the tree from that layout, and bind wraps an existing one. Each fills in
 * DataBindingUtil's default component when none is given. getInfo returns the protected field;
 * setInfo is abstract, so a subclass decides how a new entity reaches the views.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.bean.ClassifyEntity;
import com.heytap.yoli.R;

public abstract class LayoutVarietyClassifyBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final SimpleDraweeView classifyPic;

  @NonNull
  public final TextView titleText;

  /**
   * Subclasses read this field directly when refreshing the views; setInfo accepts null.
   */
  @Bindable
  protected ClassifyEntity info;

  /**
   * Argument order is list, more label, image, title; the subclass passes its collected views in
   * that same order, so reordering one side requires changing the other.
   */
  protected LayoutVarietyClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemList, TextView moreText, SimpleDraweeView classifyPic, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemList = itemList;
    this.moreText = moreText;
    this.classifyPic = classifyPic;
    this.titleText = titleText;
  }

  public abstract void setInfo(@Nullable ClassifyEntity info);

  @Nullable
  public ClassifyEntity getInfo() {
    return info;
  }

  @NonNull
  public static LayoutVarietyClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVarietyClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutVarietyClassifyBinding>inflateInternal(inflater, R.layout.layout_variety_classify, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVarietyClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVarietyClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutVarietyClassifyBinding>inflateInternal(inflater, R.layout.layout_variety_classify, null, false, component);
  }

  public static LayoutVarietyClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVarietyClassifyBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutVarietyClassifyBinding)bind(component, view, R.layout.layout_variety_classify);
  }
}
