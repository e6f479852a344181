/*
 * Holds typed references to the five views of the arr_layout_search layout plus the bindable
 * VideoMainViewModel, and provides static factories that inflate or bind it. The short factories
 * add DataBindingUtil's default component and forward to deprecated overloads. Those overloads
 * call the base class's bind or inflateInternal with R.layout.arr_layout_search and cast the
 * result. A subclass implements setViewModel and decides how the model reaches the views.
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.common.widget.TextFlipperView;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.home.vm.VideoMainViewModel;

public abstract class ArrLayoutSearchBinding extends ViewDataBinding {
  @NonNull
  public final View searchBackground;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final ViewAnimator searchAnimator;

  @NonNull
  public final TextFlipperView textFlipper;

  @NonNull
  public final ImageView searchHintIcon;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it without change.
   */
  @Bindable
  protected VideoMainViewModel mViewModel;

  /**
   * The slot count goes to the base class; the views are passed in already located in the inflated
   * layout.
   */
  protected ArrLayoutSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View searchBackground, AppCompatImageView searchIcon, ViewAnimator searchAnimator,
      TextFlipperView textFlipper, ImageView searchHintIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchBackground = searchBackground;
    this.searchIcon = searchIcon;
    this.searchAnimator = searchAnimator;
    this.textFlipper = textFlipper;
    this.searchHintIcon = searchHintIcon;
  }

  public static ArrLayoutSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArrLayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public VideoMainViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable VideoMainViewModel viewModel);

  @Deprecated
  public static ArrLayoutSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returned a binding built for this layout id.
    return (ArrLayoutSearchBinding)bind(component, view, R.layout.arr_layout_search);
  }

  @Deprecated
  @NonNull
  public static ArrLayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ArrLayoutSearchBinding)inflateInternal(inflater, R.layout.arr_layout_search, root, attachToRoot, component);
  }

  @NonNull
  public static ArrLayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArrLayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves attaching the returned root to the caller.
    return (ArrLayoutSearchBinding)inflateInternal(inflater, R.layout.arr_layout_search, null, false, component);
  }
}
