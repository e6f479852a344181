/*
 * Typed handle for the empty title list item layout, with no view fields. The inflate overloads
 * resolve to ViewDataBinding.inflateInternal with this layout id and supply the default binding
 * component when none is given. bind wraps an existing view of the same layout.
 */
package com.heytap.longvideo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.common.R;

public abstract class CommonxListItemEmptyTitleBinding extends ViewDataBinding {

  protected CommonxListItemEmptyTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The subclass passes zero local fields, as nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CommonxListItemEmptyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root, while false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonxListItemEmptyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonxListItemEmptyTitleBinding>inflateInternal(inflater, R.layout.commonx_list_item_empty_title, root, attachToRoot, component);
  }

  @NonNull
  public static CommonxListItemEmptyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonxListItemEmptyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root stays detached until the caller adds it.
    return ViewDataBinding.<CommonxListItemEmptyTitleBinding>inflateInternal(inflater, R.layout.commonx_list_item_empty_title, null, false, component);
  }

  public static CommonxListItemEmptyTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonxListItemEmptyTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (CommonxListItemEmptyTitleBinding)bind(component, view, R.layout.commonx_list_item_empty_title);
  }
}
