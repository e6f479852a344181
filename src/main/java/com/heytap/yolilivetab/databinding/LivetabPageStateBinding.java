/*
 * Declares the binding for the page state layout. It holds final typed references to an action
 * button, an icon, a progress bar and two text views, plus a bindable LivetabState stored in
 * mState. Subclasses implement setState; getState returns whatever was last stored. Each static
 * inflate and bind method ends in ViewDataBinding with the page state layout resource, and the
 * shorter overloads fill in the default component from DataBindingUtil.
 */
package com.heytap.yolilivetab.databinding;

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

import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.yolilivetab.R;
import com.heytap.yolilivetab.view.LivetabState;

public abstract class LivetabPageStateBinding extends ViewDataBinding {

  @NonNull
  public final NearButton actionButton;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final NearCircleProgressBar loadingProgress;

  @Bindable
  protected LivetabState mState;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Each view is stored once in its final field in the order received, so the subclass must pass
   * them in this order.
   */
  protected LivetabPageStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NearButton actionButton, ImageView stateIcon, NearCircleProgressBar loadingProgress,
      TextView titleText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.stateIcon = stateIcon;
    this.loadingProgress = loadingProgress;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  /**
   * Left to the subclass, which decides how a new state reaches the views.
   */
  public abstract void setState(@Nullable LivetabState state);

  @Nullable
  public LivetabState getState() {
    // Returns null until a subclass stores a state.
    return mState;
  }

  @NonNull
  public static LivetabPageStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabPageStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; a null component is passed
    // through unchanged.
    return ViewDataBinding.<LivetabPageStateBinding>inflateInternal(inflater, R.layout.livetab_page_state, root, attachToRoot, component);
  }

  @NonNull
  public static LivetabPageStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabPageStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates a detached view without parent layout parameters.
    return ViewDataBinding.<LivetabPageStateBinding>inflateInternal(inflater, R.layout.livetab_page_state, null, false, component);
  }

  public static LivetabPageStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivetabPageStateBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of the page state layout named by the resource ID passed here.
    return (LivetabPageStateBinding)bind(component, view, R.layout.livetab_page_state);
  }
}
