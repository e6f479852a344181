/*
 * Typed holder for the main_tab_icon_group_item layout, exposing its RecyclerView as the one
 * public view field; it declares no bindable values, so the views are filled by whoever owns the
 * list's adapter. Static inflate and bind methods create or attach the binding through
 * ViewDataBinding, using the default component unless one is passed.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.plugin.maintab.R;

public abstract class MainTabIconGroupItemBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount counts observed child fields; the view comes from the subclass's mapped
   * slots.
   */
  protected MainTabIconGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static MainTabIconGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; attachToRoot decides whether the root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainTabIconGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which concrete binding inflateInternal builds.
    return ViewDataBinding.<MainTabIconGroupItemBinding>inflateInternal(inflater, R.layout.main_tab_icon_group_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainTabIconGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainTabIconGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and never attached; the caller adds the root view itself.
    return ViewDataBinding.<MainTabIconGroupItemBinding>inflateInternal(inflater, R.layout.main_tab_icon_group_item, null, false, component);
  }

  public static MainTabIconGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static MainTabIconGroupItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from main_tab_icon_group_item; the binding found is cast to this
    // type.
    return (MainTabIconGroupItemBinding)bind(component, view, R.layout.main_tab_icon_group_item);
  }
}
