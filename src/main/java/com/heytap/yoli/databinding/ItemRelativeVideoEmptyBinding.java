/*
 * Declares the binding for the empty-state row of related videos, which has no named views and no
 * variables. It only provides inflate and bind entry points for
 * R.layout.item_relative_video_empty. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;

/**
 * With no fields to hold, this class is only a typed handle for the layout; the work lives in
 * ItemRelativeVideoEmptyBindingImpl.
 */
public abstract class ItemRelativeVideoEmptyBinding extends ViewDataBinding {

  protected ItemRelativeVideoEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRelativeVideoEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRelativeVideoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRelativeVideoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated view to root; false only uses root for layout
    // parameters.
    return ViewDataBinding.<ItemRelativeVideoEmptyBinding>inflateInternal(inflater, R.layout.item_relative_video_empty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRelativeVideoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the view.
    return ViewDataBinding.<ItemRelativeVideoEmptyBinding>inflateInternal(inflater, R.layout.item_relative_video_empty, null, false, component);
  }

  public static ItemRelativeVideoEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRelativeVideoEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_relative_video_empty.
    return (ItemRelativeVideoEmptyBinding)bind(component, view, R.layout.item_relative_video_empty);
  }
}
