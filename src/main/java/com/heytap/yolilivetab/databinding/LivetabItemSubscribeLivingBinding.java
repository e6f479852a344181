/*
 * Declares the typed view fields and the two bindable string properties for the subscribed-live
 * item layout, plus static factories that inflate the layout or attach to an existing root.
 * Getters read the protected fields directly. The setters are abstract, so the concrete subclass
 * can mark which property changed and schedule a rebind that pushes the new value into the views.
 * As in the other item bindings, overloads without a component use DataBindingUtil's default
 * component and forward to deprecated overloads that pass the layout resource to the library.
 */
package com.heytap.yolilivetab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.heytap.yolilivetab.R;
import com.heytap.yolilivetab.view.AnimaSimpleDraweeView;

public abstract class LivetabItemSubscribeLivingBinding extends ViewDataBinding {
  @NonNull
  public final TextView allText;

  @NonNull
  public final AnimaSimpleDraweeView avatarImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout avatarLayout;

  /**
   * Backs getAnchorName; only the subclass setter writes it, and null is allowed.
   */
  @Bindable
  protected String anchorName;

  @Bindable
  protected String avatarUrl;

  protected LivetabItemSubscribeLivingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView allText, AnimaSimpleDraweeView avatarImage,
      ConstraintLayout contentLayout, LottieAnimationView lottieView, TextView nameText,
      RelativeLayout avatarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allText = allText;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.lottieView = lottieView;
    this.nameText = nameText;
    this.avatarLayout = avatarLayout;
  }

  /**
   * The shown implementation stores the value, sets dirty bit 0x1 and schedules a rebind, so the
   * name text updates on the next pass, not during this call.
   */
  public abstract void setAnchorName(@Nullable String anchorName);

  @Nullable
  public String getAnchorName() {
    return anchorName;
  }

  /**
   * The implementation sets bit 0x2 here, so the avatar image reloads on the next binding pass.
   */
  public abstract void setAvatarUrl(@Nullable String avatarUrl);

  @Nullable
  public String getAvatarUrl() {
    return avatarUrl;
  }

  @NonNull
  public static LivetabItemSubscribeLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabItemSubscribeLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LivetabItemSubscribeLivingBinding>inflateInternal(inflater, R.layout.livetab_item_subscribe_living, root, attachToRoot, component);
  }

  @NonNull
  public static LivetabItemSubscribeLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabItemSubscribeLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LivetabItemSubscribeLivingBinding>inflateInternal(inflater, R.layout.livetab_item_subscribe_living, null, false, component);
  }

  /**
   * The view must be the root of an inflated instance of this layout; the library's result is cast
   * to this type.
   */
  public static LivetabItemSubscribeLivingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivetabItemSubscribeLivingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LivetabItemSubscribeLivingBinding)bind(component, view, R.layout.livetab_item_subscribe_living);
  }
}
