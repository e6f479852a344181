/*
 * Typed binding for the channel entrance list item layout, exposing its RecyclerView and holding
 * one bindable variable, the channel entrance view model. The static bind and inflate methods
 * obtain the concrete binding for this layout through the data binding library's default component
 * and cast to this type. Callers then supply the view model through the abstract setter, and
 * getViewModel returns only what the last setter stored, or null before that.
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
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.detail.viewmodel.ChannelEntranceViewModel;

public abstract class AppListItemChannelEnterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected ChannelEntranceViewModel viewModel;

  protected AppListItemChannelEnterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Supplied by the subclass after it locates the view in the inflated layout; final, so it
    // never changes for this binding.
    this.recyclerView = recyclerView;
  }

  public static AppListItemChannelEnterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppListItemChannelEnterBinding bind(@NonNull View view, @Nullable Object component
  ) {
    // The cast holds only for views inflated from app_list_item_channel_enter.
    return (AppListItemChannelEnterBinding) bind(component, view, R.layout.app_list_item_channel_enter);
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static AppListItemChannelEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public ChannelEntranceViewModel getViewModel() {
    return viewModel;
  }

  @Deprecated
  @NonNull
  public static AppListItemChannelEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AppListItemChannelEnterBinding) inflateInternal(inflater, R.layout.app_list_item_channel_enter, root, attachToRoot, component);
  }

  @NonNull
  public static AppListItemChannelEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppListItemChannelEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and false leaves the inflated root detached, without parent layout
    // parameters.
    return (AppListItemChannelEnterBinding) inflateInternal(inflater, R.layout.app_list_item_channel_enter, null, false, component);
  }

  /**
   * Abstract, so the concrete binding for this layout decides how and when the view model reaches
   * the views.
   */
  public abstract void setViewModel(@Nullable ChannelEntranceViewModel viewModel);
}
