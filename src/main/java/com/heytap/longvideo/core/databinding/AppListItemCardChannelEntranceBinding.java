/*
 * Typed binding for the channel entrance card item layout, with a single bindable variable, the
 * icon list item view model. The static bind and inflate methods obtain the concrete binding
 * through the data binding library's default component. Callers then hand over a view model with
 * setViewModel, and the implementation schedules a rebind that fills the layout's views, none of
 * which are exposed as fields here.
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.detail.viewmodel.IconListItemViewModel;

public abstract class AppListItemCardChannelEntranceBinding extends ViewDataBinding {
  @Bindable
  protected IconListItemViewModel viewModel;

  /**
   * No view references are passed up; the subclass keeps its own.
   */
  protected AppListItemCardChannelEntranceBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The view must have been inflated from app_list_item_card_channel_entrance, or the cast fails.
   */
  public static AppListItemCardChannelEntranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppListItemCardChannelEntranceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AppListItemCardChannelEntranceBinding) bind(component, view, R.layout.app_list_item_card_channel_entrance);
  }

  @NonNull
  public static AppListItemCardChannelEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public IconListItemViewModel getViewModel() {
    return viewModel;
  }

  @Deprecated
  @NonNull
  public static AppListItemCardChannelEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AppListItemCardChannelEntranceBinding) inflateInternal(inflater, R.layout.app_list_item_card_channel_entrance, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is detached and has no parent layout parameters.
   */
  @NonNull
  public static AppListItemCardChannelEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppListItemCardChannelEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AppListItemCardChannelEntranceBinding) inflateInternal(inflater, R.layout.app_list_item_card_channel_entrance, null, false, component);
  }

  /**
   * The view model takes effect on the next binding pass, not inside this call.
   */
  public abstract void setViewModel(@Nullable IconListItemViewModel viewModel);
}
