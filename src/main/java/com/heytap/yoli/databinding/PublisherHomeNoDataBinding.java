/*
 * Holds the root RelativeLayout of the publisher_home_no_data layout and provides static factories
 * that inflate a new copy or bind an existing view. It has no bindable variables, so once created
 * its only use is the root reference.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * It has no setters or getters, because the layout binds no data.
 */
public abstract class PublisherHomeNoDataBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Subclasses pass the root taken from index 0 of the mapped views; no other view is tracked.
   */
  protected PublisherHomeNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  /**
   * Overloads that take no component use DataBindingUtil's default component.
   */
  @NonNull
  public static PublisherHomeNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.publisher_home_no_data, root,
   *     attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PublisherHomeNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return (PublisherHomeNoDataBinding)ViewDataBinding.<PublisherHomeNoDataBinding>inflateInternal(inflater, com.heytap.yoli.R.layout.publisher_home_no_data, root, attachToRoot, component);
  }

  @NonNull
  public static PublisherHomeNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.publisher_home_no_data, null, false,
   *     component)
   */
  @NonNull
  @Deprecated
  public static PublisherHomeNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return (PublisherHomeNoDataBinding)ViewDataBinding.<PublisherHomeNoDataBinding>inflateInternal(inflater, com.heytap.yoli.R.layout.publisher_home_no_data, null, false, component);
  }

  /**
   * Wraps an already inflated publisher_home_no_data view instead of creating a new one.
   */
  public static PublisherHomeNoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PublisherHomeNoDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to build for the view.
    return (PublisherHomeNoDataBinding)bind(component, view, com.heytap.yoli.R.layout.publisher_home_no_data);
  }
}
