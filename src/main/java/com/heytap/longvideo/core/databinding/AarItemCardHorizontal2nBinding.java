/*
 * Declares the typed binding for the aar_item_card_horizontal_2n item card. It exposes the cover
 * image, a dynamic-info text, a recommendation text and a title, and holds the DetailItemViewModel
 * that a concrete subclass binds. The static inflate and bind methods pass that layout resource to
 * ViewDataBinding, using either the default DataBindingComponent or an explicit one, and receive
 * the matching concrete binding.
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
import com.heytap.longvideo.core.ui.home.vm.DetailItemViewModel;

public abstract class AarItemCardHorizontal2nBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView dynamicInfoText;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final TextView titleText;

  /**
   * Stored here so getViewModel works on the abstract type; the subclass's setViewModel writes it
   * and schedules a rebind.
   */
  @Bindable
  protected DetailItemViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observable fields can be registered; the
   * subclass passes 2.
   */
  protected AarItemCardHorizontal2nBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView coverImage, TextView dynamicInfoText, TextView recommendText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.dynamicInfoText = dynamicInfoText;
    this.recommendText = recommendText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable DetailItemViewModel viewModel);

  @Nullable
  public DetailItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AarItemCardHorizontal2nBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters
    // and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AarItemCardHorizontal2nBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AarItemCardHorizontal2nBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout; nothing is inflated here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AarItemCardHorizontal2nBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the item-card layout and returns the binding ViewDataBinding creates for it.
    return ViewDataBinding.<AarItemCardHorizontal2nBinding>inflateInternal(inflater, R.layout.aar_item_card_horizontal_2n, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AarItemCardHorizontal2nBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AarItemCardHorizontal2nBinding>inflateInternal(inflater, R.layout.aar_item_card_horizontal_2n, null, false, component);
  }

  @Deprecated
  public static AarItemCardHorizontal2nBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the binding class that matches the view before the
    // cast.
    return (AarItemCardHorizontal2nBinding)bind(component, view, R.layout.aar_item_card_horizontal_2n);
  }
}
