/*
 * Exposes the views of the client push popup layout — the root, three text views, two image views
 * and the content and button containers — together with a single bindable ClientPushInfo model.
 * The model is kept in a protected field that getClientPushModel returns. setClientPushModel is
 * abstract, so a subclass decides which views follow the model and when they rebind. Every inflate
 * overload ends in inflateInternal with R.layout.popup_window_client_push, using DataBindingUtil's
 * default component when none is passed, and bind wraps a view already inflated from that layout.
 */
package com.heytap.browser.video.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.browser.video.common.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ClientPushInfo;

public abstract class PopupWindowClientPushBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView actionText;

  /**
   * iconImage and coverImage are drawee views, which load their images from a URI rather than from
   * a bitmap set directly.
   */
  @NonNull
  public final SimpleDraweeView iconImage;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView titleText;

  /**
   * Stays null until a model is set, and getClientPushModel returns it exactly as stored.
   */
  @Bindable
  protected ClientPushInfo clientPushModel;

  /**
   * Parameters arrive in the order a subclass casts them out of the bindings array. Two views of
   * the same type swapped here would still compile but bind the wrong view.
   */
  protected PopupWindowClientPushBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, TextView subtitleText,
      RelativeLayout contentLayout, TextView actionText, SimpleDraweeView iconImage,
      LinearLayout buttonLayout, SimpleDraweeView coverImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.actionText = actionText;
    this.iconImage = iconImage;
    this.buttonLayout = buttonLayout;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }

  public abstract void setClientPushModel(@Nullable ClientPushInfo clientPushModel);

  @Nullable
  public ClientPushInfo getClientPushModel() {
    return clientPushModel;
  }

  @NonNull
  public static PopupWindowClientPushBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component DataBindingUtil currently holds as its default.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowClientPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root itself.
    return ViewDataBinding.<PopupWindowClientPushBinding>inflateInternal(inflater, R.layout.popup_window_client_push, null, false, component);
  }

  @NonNull
  public static PopupWindowClientPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowClientPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; the binding is returned in both
    // cases.
    return ViewDataBinding.<PopupWindowClientPushBinding>inflateInternal(inflater, R.layout.popup_window_client_push, root, attachToRoot, component);
  }

  public static PopupWindowClientPushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWindowClientPushBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a popup_window_client_push layout.
    return (PopupWindowClientPushBinding)bind(component, view, R.layout.popup_window_client_push);
  }
}
