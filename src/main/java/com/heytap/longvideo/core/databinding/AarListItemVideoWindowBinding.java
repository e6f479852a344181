/*
 * Declares the binding for a list item that shows a video window. It holds five view references
 * (cover image, player, recommendation text, title text, mute check box), fixed at construction,
 * plus a bindable ToggleItemViewModel slot. Callers get an instance from the static inflate or
 * bind methods, which resolve the aar_list_item_video_window layout and return the concrete
 * subclass. setViewModel is abstract so the subclass can mark the model dirty and schedule a
 * rebind; getViewModel simply returns the stored field.
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.player.ui.PlayerView;
import com.heytap.longvideo.core.ui.home.vm.ToggleItemViewModel;

public abstract class AarListItemVideoWindowBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CheckBox muteCheckBox;

  /**
   * Written by the subclass's setViewModel, and read both by getViewModel and by the subclass when
   * it rebinds the views.
   */
  @Bindable
  protected ToggleItemViewModel viewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the view arguments
   * arrive already cast from the mapped layout and are stored as they are.
   */
  protected AarListItemVideoWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView coverImage, PlayerView playerView, TextView recommendText, TextView titleText,
      CheckBox muteCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.playerView = playerView;
    this.recommendText = recommendText;
    this.titleText = titleText;
    this.muteCheckBox = muteCheckBox;
  }

  public abstract void setViewModel(@Nullable ToggleItemViewModel viewModel);

  @Nullable
  public ToggleItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AarListItemVideoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent and does not attach: it forwards to the overload that takes only a
    // component, passing the default one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AarListItemVideoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AarListItemVideoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by resource id and returns the binding typed as this class; when
    // attachToRoot is true the inflated view is added to root.
    return ViewDataBinding.<AarListItemVideoWindowBinding>inflateInternal(inflater, R.layout.aar_list_item_video_window, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AarListItemVideoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AarListItemVideoWindowBinding>inflateInternal(inflater, R.layout.aar_list_item_video_window, null, false, component);
  }

  public static AarListItemVideoWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AarListItemVideoWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout in a binding; the cast to this type relies on
    // the view belonging to that layout id.
    return (AarListItemVideoWindowBinding)bind(component, view, R.layout.aar_list_item_video_window);
  }
}
