/*
 * Exposes the four views of the vertical card layout as final fields and holds the
 * DetailItemViewModel the card shows. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.aar_item_card_vertical_3n, and bind ends in
 * ViewDataBinding.bind with that layout id. Overloads given no component pass DataBindingUtil's
 * default one. A subclass supplies setViewModel and the binding logic.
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

public abstract class AarItemCardVertical3nBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView cardImage;

  @NonNull
  public final TextView dynamicInfoText;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected DetailItemViewModel viewModel;

  /**
   * The view arguments arrive already found in the inflated layout. _localFieldCount is how many
   * observable fields the subclass may register, each under a local id below that count.
   */
  protected AarItemCardVertical3nBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView cardImage, TextView dynamicInfoText, TextView recommendText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardImage = cardImage;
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
  public static AarItemCardVertical3nBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AarItemCardVertical3nBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater: with attachToRoot false, root only supplies layout parameters and
    // the card is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.aar_item_card_vertical_3n, root, attachToRoot, component);
  }

  @NonNull
  public static AarItemCardVertical3nBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AarItemCardVertical3nBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the card root is detached and gets its layout parameters only
    // once the caller adds it somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.aar_item_card_vertical_3n, null, false, component);
  }

  public static AarItemCardVertical3nBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AarItemCardVertical3nBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding created for this layout id is of this type.
    return (AarItemCardVertical3nBinding)bind(component, view, R.layout.aar_item_card_vertical_3n);
  }
}
