/*
 * Declares the views and bindable view model of the app_list_item_single_row layout: one image and
 * two text views. It also provides static inflate and bind factories keyed to that layout's id. A
 * subclass implements setViewModel and supplies the fields from the view tree.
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
import com.heytap.longvideo.core.ui.detail.viewmodel.ContentItemViewModel;

public abstract class AppListItemSingleRowBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Backs getViewModel; the subclass's setViewModel writes it.
   */
  @Bindable
  protected ContentItemViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass may register.
   * The views arrive already cast from the mapped tree.
   */
  protected AppListItemSingleRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView imageView, TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public abstract void setViewModel(@Nullable ContentItemViewModel viewModel);

  @Nullable
  public ContentItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AppListItemSingleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Without a component argument, DataBindingUtil's default component is used.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppListItemSingleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppListItemSingleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToParent false, so the caller must add the returned root itself.
    return ViewDataBinding.<AppListItemSingleRowBinding>inflateInternal(inflater, R.layout.app_list_item_single_row, null, false, component);
  }

  @Deprecated
  @NonNull
  public static AppListItemSingleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<AppListItemSingleRowBinding>inflateInternal(inflater, R.layout.app_list_item_single_row, root, attachToParent, component);
  }

  public static AppListItemSingleRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppListItemSingleRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from app_list_item_single_row.
    return (AppListItemSingleRowBinding)bind(component, view, R.layout.app_list_item_single_row);
  }
}
