/*
 * Declares the typed view handles and the bound position for the subscribe-living list item, and
 * offers static factories that inflate or attach that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the live_item_subscribe_living layout id. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). Subclasses must supply
 * setPosition, which in the implementation stores mPosition and schedules a rebind.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.heytap.live.R;

public abstract class LiveItemSubscribeLivingBinding extends ViewDataBinding {
  /**
   * Marked Bindable so a change can be announced through notifyPropertyChanged. The subclass reads
   * it when bindings execute.
   */
  @Bindable
  protected int mPosition;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout avatarLayout;

  /**
   * The views arrive already cast by the subclass constructor, and this class only stores them in
   * final fields. _localFieldCount sizes the observable-field tracking inside ViewDataBinding.
   */
  protected LiveItemSubscribeLivingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView positionText, ImageView imageView, ConstraintLayout rootLayout,
      LottieAnimationView lottieView, TextView subtitleText, RelativeLayout avatarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positionText = positionText;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.lottieView = lottieView;
    this.subtitleText = subtitleText;
    this.avatarLayout = avatarLayout;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  @NonNull
  public static LiveItemSubscribeLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies only layout parameters and the caller adds the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveItemSubscribeLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated, yet the non-component overloads route through it with the default
    // component.
    return ViewDataBinding.<LiveItemSubscribeLivingBinding>inflateInternal(inflater, R.layout.live_item_subscribe_living, root, attachToRoot, component);
  }

  @NonNull
  public static LiveItemSubscribeLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveItemSubscribeLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the returned root stays detached until a caller
    // adds it.
    return ViewDataBinding.<LiveItemSubscribeLivingBinding>inflateInternal(inflater, R.layout.live_item_subscribe_living, null, false, component);
  }

  public static LiveItemSubscribeLivingBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveItemSubscribeLivingBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // bind looks up or creates the binding for an already inflated view. The view must come from
    // this same layout for the cast to hold.
    return (LiveItemSubscribeLivingBinding)bind(component, view, R.layout.live_item_subscribe_living);
  }
}
