/*
 * Declares the binding for the subscribe living state layout. It holds final typed references to
 * an action button, an icon, a progress bar and three text views, including extraText, plus a
 * bindable LivetabState in mState. A subclass supplies setState, and getState returns the last
 * stored value. Every static inflate and bind method reaches ViewDataBinding with the subscribe
 * living state layout resource, and overloads without a component argument forward using the
 * default component from DataBindingUtil.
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

public abstract class LivetabSubscribeLivingStateBinding extends ViewDataBinding {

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

  @NonNull
  public final TextView extraText;

  /**
   * The subclass must pass the views in this parameter order, since each is assigned positionally
   * to its final field.
   */
  protected LivetabSubscribeLivingStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NearButton actionButton, ImageView stateIcon,
      NearCircleProgressBar loadingProgress, TextView titleText, TextView descriptionText,
      TextView extraText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.stateIcon = stateIcon;
    this.loadingProgress = loadingProgress;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.extraText = extraText;
  }

  /**
   * Abstract so the concrete binding controls how a state change updates the views.
   */
  public abstract void setState(@Nullable LivetabState state);

  @Nullable
  public LivetabState getState() {
    // Returns null until a subclass stores a state.
    return mState;
  }

  @NonNull
  public static LivetabSubscribeLivingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabSubscribeLivingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the inflated view stays
    // detached.
    return ViewDataBinding.<LivetabSubscribeLivingStateBinding>inflateInternal(inflater, R.layout.livetab_subscribe_living_state, root, attachToRoot, component);
  }

  @NonNull
  public static LivetabSubscribeLivingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabSubscribeLivingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates a detached view without parent layout parameters.
    return ViewDataBinding.<LivetabSubscribeLivingStateBinding>inflateInternal(inflater, R.layout.livetab_subscribe_living_state, null, false, component);
  }

  public static LivetabSubscribeLivingStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivetabSubscribeLivingStateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be the root of the subscribe living state layout named by the resource ID
    // passed here.
    return (LivetabSubscribeLivingStateBinding)bind(component, view, R.layout.livetab_subscribe_living_state);
  }
}
