/*
 * Declares the binding for app_list_item_positive. It exposes a RecyclerView and two title
 * TextViews and holds the EpisodeListViewModel that a concrete subclass applies to them. The views
 * arrive through the constructor once the subclass has found them. The static inflate and bind
 * overloads all resolve to R.layout.app_list_item_positive, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.detail.viewmodel.EpisodeListViewModel;

public abstract class AppListItemPositiveBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final TextView secondTitle;

  @Bindable
  protected EpisodeListViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   */
  protected AppListItemPositiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView firstTitle, TextView secondTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.firstTitle = firstTitle;
    this.secondTitle = secondTitle;
  }

  @Nullable
  public EpisodeListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable EpisodeListViewModel viewModel);

  @NonNull
  public static AppListItemPositiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppListItemPositiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AppListItemPositiveBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppListItemPositiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot as true adds the inflated view to root; the overload without a root
    // passes null and false, which leaves placement to the caller.
    return ViewDataBinding.<AppListItemPositiveBinding>inflateInternal(inflater, R.layout.app_list_item_positive, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AppListItemPositiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppListItemPositiveBinding>inflateInternal(inflater, R.layout.app_list_item_positive, null, false, component);
  }

  @Deprecated
  public static AppListItemPositiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding created for this layout id.
    return (AppListItemPositiveBinding)bind(component, view, R.layout.app_list_item_positive);
  }
}
