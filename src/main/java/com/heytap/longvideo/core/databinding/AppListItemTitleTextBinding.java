/*
 * Holds the title TextView of the app_list_item_title_text layout and the ContentItemViewModel
 * bound to it. Its static methods inflate that layout or bind an already inflated view of it.
 * Overloads without a component argument use DataBindingUtil's default component.
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.detail.viewmodel.ContentItemViewModel;

public abstract class AppListItemTitleTextBinding extends ViewDataBinding {
  // views for binding
  @NonNull
  public final TextView titleText;

  // variables
  @Bindable
  protected ContentItemViewModel mViewModel;

  /**
   * The subclass passes the view taken from index 1 of its bindings array and the number of
   * observables it registers.
   */
  protected AppListItemTitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  /**
   * The implementation stores the model, marks bit 0x4 and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ContentItemViewModel viewModel);

  @Nullable
  public ContentItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AppListItemTitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppListItemTitleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppListItemTitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, with the layout id fixed to app_list_item_title_text.
    return ViewDataBinding.<AppListItemTitleTextBinding>inflateInternal(inflater, R.layout.app_list_item_title_text, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AppListItemTitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppListItemTitleTextBinding>inflateInternal(inflater, R.layout.app_list_item_title_text, null, false, component);
  }

  /**
   * The cast in the overload below assumes the view was inflated from app_list_item_title_text.
   */
  public static AppListItemTitleTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppListItemTitleTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppListItemTitleTextBinding)bind(component, view, R.layout.app_list_item_title_text);
  }
}
