/*
 * Declares the binding for the live_page_state layout: final references to an action button, a
 * state image, a circular progress bar, and title and message texts, plus a bindable LoadingState
 * view model. Subclasses must implement setViewModel and write mViewModel, which getViewModel
 * reads back. The static factories inflate live_page_state or attach to an existing view through
 * ViewDataBinding, using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;
import com.heytap.live.view.LoadingState;
import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;

public abstract class LivePageStateBinding extends ViewDataBinding {
  @NonNull
  public final NearButton actionButton;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final NearCircleProgressBar loadingProgress;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Protected so that the subclass's setViewModel can store into it. It stays null until a view
   * model is set.
   */
  @Bindable
  protected LoadingState mViewModel;

  /**
   * Arguments arrive in the same order as the fields. A subclass that swaps two views of the same
   * type still compiles, so its argument order must match its casts.
   */
  protected LivePageStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NearButton actionButton, ImageView stateImage, NearCircleProgressBar loadingProgress,
      TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.stateImage = stateImage;
    this.loadingProgress = loadingProgress;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  /**
   * Abstract because how setting the model updates views and dirty flags is left to the concrete
   * binding.
   */
  public abstract void setViewModel(@Nullable LoadingState viewModel);

  @Nullable
  public LoadingState getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LivePageStateBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivePageStateBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LivePageStateBinding>inflateInternal(inflater, R.layout.live_page_state, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no layout params from one.
   */
  @NonNull
  public static LivePageStateBinding inflateDefault(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivePageStateBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LivePageStateBinding>inflateInternal(inflater, R.layout.live_page_state, null, false, component);
  }

  public static LivePageStateBinding bindDefault(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivePageStateBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (LivePageStateBinding)bind(component, view, R.layout.live_page_state);
  }
}
