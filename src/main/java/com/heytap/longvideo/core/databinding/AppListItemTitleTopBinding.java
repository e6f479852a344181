/*
 * Holds typed references to the five views of the app_list_item_title_top layout plus the bindable
 * DetailTitleViewModel, and offers static factories that inflate or bind that layout. Each factory
 * without a component argument forwards to its deprecated twin, passing DataBindingUtil's default
 * component. That twin calls the base class's bind or inflateInternal with
 * R.layout.app_list_item_title_top and casts the result. Subclasses supply setViewModel and the
 * work of writing model values into the views.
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
import com.heytap.longvideo.core.ui.detail.viewmodel.DetailTitleViewModel;

public abstract class AppListItemTitleTopBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView sourceIconView;

  @NonNull
  public final TextView metaInfoText;

  @NonNull
  public final TextView clickView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView supplierText;

  /**
   * Stays null until a subclass's setViewModel stores a model; getViewModel hands it back as is.
   */
  @Bindable
  protected DetailTitleViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots a subclass will watch; the
   * view arguments arrive already found in the layout.
   */
  protected AppListItemTitleTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView sourceIconView, TextView metaInfoText, TextView clickView,
      TextView titleText, TextView supplierText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sourceIconView = sourceIconView;
    this.metaInfoText = metaInfoText;
    this.clickView = clickView;
    this.titleText = titleText;
    this.supplierText = supplierText;
  }

  public static AppListItemTitleTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppListItemTitleTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public DetailTitleViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable DetailTitleViewModel viewModel);

  @Deprecated
  public static AppListItemTitleTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns a binding built for this layout id.
    return (AppListItemTitleTopBinding)bind(component, view, R.layout.app_list_item_title_top);
  }

  @Deprecated
  @NonNull
  public static AppListItemTitleTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AppListItemTitleTopBinding)inflateInternal(inflater, R.layout.app_list_item_title_top, root, attachToRoot, component);
  }

  @NonNull
  public static AppListItemTitleTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppListItemTitleTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // hierarchy itself.
    return (AppListItemTitleTopBinding)inflateInternal(inflater, R.layout.app_list_item_title_top, null, false, component);
  }
}
