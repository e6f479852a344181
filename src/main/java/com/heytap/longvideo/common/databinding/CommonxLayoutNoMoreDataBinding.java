/*
 * Typed handle for the no more data layout, exposing its single text view as a final field set by
 * the constructor. The static inflate overloads all resolve to ViewDataBinding.inflateInternal
 * with this layout resource, and bind wraps an already inflated view of the same layout. The forms
 * without a component fill in the default binding component.
 */
package com.heytap.longvideo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.common.R;

public abstract class CommonxLayoutNoMoreDataBinding extends ViewDataBinding {
  /**
   * The layout's root view, which the concrete subclass passes in from bindings slot 0.
   */
  @NonNull
  public final TextView noMoreDataView;

  protected CommonxLayoutNoMoreDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView noMoreDataView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noMoreDataView = noMoreDataView;
  }

  @NonNull
  public static CommonxLayoutNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonxLayoutNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<CommonxLayoutNoMoreDataBinding>inflateInternal(inflater, R.layout.commonx_layout_no_more_data, root, attachToRoot, component);
  }

  @NonNull
  public static CommonxLayoutNoMoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonxLayoutNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonxLayoutNoMoreDataBinding>inflateInternal(inflater, R.layout.commonx_layout_no_more_data, null, false, component);
  }

  public static CommonxLayoutNoMoreDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonxLayoutNoMoreDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing view. The cast relies on the view coming from this
    // layout.
    return (CommonxLayoutNoMoreDataBinding)bind(component, view, R.layout.commonx_layout_no_more_data);
  }
}
