/*
 * Declares the binding base for a layout whose only referenced view is a RecyclerView and whose
 * one variable is an Activity. All inflate and bind overloads resolve to the
 * livetab_subscribe_view_item layout. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.heytap.yolilivetab.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yolilivetab.R;

public abstract class LivetabSubscribeViewItemBinding extends androidx.databinding.ViewDataBinding {
  // views
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView srListView;
  // variables
  @Bindable
  protected Activity mActivity;

  /**
   * Subclasses pass in the RecyclerView cast from their mapped bindings; _localFieldCount is the
   * number of observable fields the binding tracks.
   */
  protected LivetabSubscribeViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView srListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.srListView = srListView;
  }
  /**
   * The concrete binding implements this and decides whether storing the activity schedules a
   * rebind.
   */
  public abstract void setActivity(@Nullable Activity Activity);
  @Nullable
  public Activity getActivity() {
    return mActivity;
  }
  @NonNull
  public static LivetabSubscribeViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LivetabSubscribeViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns its binding, with root and
    // attachToRoot carrying their usual LayoutInflater meaning.
    return ViewDataBinding.<LivetabSubscribeViewItemBinding>inflateInternal(inflater, R.layout.livetab_subscribe_view_item, root, attachToRoot, component);
  }
  @NonNull
  public static LivetabSubscribeViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LivetabSubscribeViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LivetabSubscribeViewItemBinding>inflateInternal(inflater, R.layout.livetab_subscribe_view_item, null, false, component);
  }
  public static LivetabSubscribeViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LivetabSubscribeViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (LivetabSubscribeViewItemBinding)bind(component, view, R.layout.livetab_subscribe_view_item);
  }
}
