/*
 * Declares the typed binding for the flowers list item. It exposes the RecyclerView and the
 * positive TextView and holds the FlowersViewModel, while a subclass supplies setViewModel and the
 * update logic. Each static inflate and bind method resolves to layout aar_list_item_flowers,
 * either inflating it through ViewDataBinding.inflateInternal or looking up an existing view, and
 * casts the result to this type.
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
import com.heytap.longvideo.core.ui.detail.viewmodel.FlowersViewModel;

public abstract class AarListItemFlowersBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView positiveText;

  @Bindable
  protected FlowersViewModel mviewModel;

  /**
   * _localFieldCount is how many observable fields the subclass may register listeners on.
   */
  protected AarListItemFlowersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView positiveText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.positiveText = positiveText;
  }

  public abstract void setViewModel(@Nullable FlowersViewModel viewModel);

  @Nullable
  public FlowersViewModel getViewModel() {
    return mviewModel;
  }

  @NonNull
  public static AarListItemFlowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the application-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AarListItemFlowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a non-null root and attachToRoot false, the parent supplies layout params but the view
    // is not added to it.
    return (AarListItemFlowersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.aar_list_item_flowers,
        root, attachToRoot, component);
  }

  @NonNull
  public static AarListItemFlowersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AarListItemFlowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return (AarListItemFlowersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.aar_list_item_flowers,
        null, false, component);
  }

  public static AarListItemFlowersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AarListItemFlowersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for view under this layout id and casts it to this type.
    return (AarListItemFlowersBinding) bind(component, view, R.layout.aar_list_item_flowers);
  }
}
