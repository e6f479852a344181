/*
 * Declares the typed binding for the title text item. It exposes titleText and holds a
 * DetailItemViewModel, leaving setViewModel and the update logic to the implementing class. Each
 * static inflate or bind method ends at layout aar_list_item_title_text, either inflating it
 * through ViewDataBinding.inflateInternal or looking up an existing view, and casts the result to
 * this type.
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
import com.heytap.longvideo.core.ui.home.vm.DetailItemViewModel;

public abstract class AarListItemTitleTextBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @Bindable
  protected DetailItemViewModel mviewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may listen to.
   */
  protected AarListItemTitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable DetailItemViewModel viewModel);

  @Nullable
  public DetailItemViewModel getViewModel() {
    return mviewModel;
  }

  @NonNull
  public static AarListItemTitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AarListItemTitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (AarListItemTitleTextBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.aar_list_item_title_text, root, attachToRoot, component);
  }

  @NonNull
  public static AarListItemTitleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AarListItemTitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root is left unattached and gets no layout params from a
    // container.
    return (AarListItemTitleTextBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.aar_list_item_title_text, null, false, component);
  }

  public static AarListItemTitleTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AarListItemTitleTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for view under this layout id, cast to this type.
    return (AarListItemTitleTextBinding) bind(component, view, R.layout.aar_list_item_title_text);
  }
}
