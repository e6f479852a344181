/*
 * Declares the binding for the app_list_item_flower layout. It exposes the layout's icon and title
 * views as public fields and holds the TrailerItemViewModel that the concrete subclass applies to
 * them. Every static factory ends in inflateInternal or bind with the layout id
 * R.layout.app_list_item_flower. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.detail.viewmodel.TrailerItemViewModel;

public abstract class AppListItemFlowerBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView title;

  @Bindable
  protected TrailerItemViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register;
   * the view references are passed in after the subclass has looked them up.
   */
  protected AppListItemFlowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  @Nullable
  public TrailerItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TrailerItemViewModel viewModel);

  @NonNull
  public static AppListItemFlowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppListItemFlowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view that was already inflated from this layout, instead of inflating a new one.
   */
  public static AppListItemFlowerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppListItemFlowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root may be null.
    return ViewDataBinding.<AppListItemFlowerBinding>inflateInternal(inflater, R.layout.app_list_item_flower, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AppListItemFlowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root view
    // itself.
    return ViewDataBinding.<AppListItemFlowerBinding>inflateInternal(inflater, R.layout.app_list_item_flower, null, false, component);
  }

  @Deprecated
  public static AppListItemFlowerBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppListItemFlowerBinding)bind(component, view, R.layout.app_list_item_flower);
  }
}
