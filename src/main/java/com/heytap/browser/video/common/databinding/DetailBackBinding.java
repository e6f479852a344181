/*
 * Declares the binding for the detail_back layout, exposing its root ConstraintLayout and three
 * views found inside it as final fields. Static inflate overloads create the layout and bind
 * overloads attach to an existing view. The no-component forms pass DataBindingUtil's default
 * component to the deprecated forms, which carry the layout id into inflateInternal or bind.
 */
package com.heytap.browser.video.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.R;

public abstract class DetailBackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView detailBack;

  @NonNull
  public final ImageView detailHeaderShare;

  @NonNull
  public final TextView detailTitle;

  /**
   * Filled from slot 0 of the view mapping, which holds the layout's root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Arguments arrive in field order, not in the slot order the subclass uses, so the subclass must
   * pass each view in exactly this position.
   */
  protected DetailBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView detailBack, ImageView detailHeaderShare, TextView detailTitle,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailBack = detailBack;
    this.detailHeaderShare = detailHeaderShare;
    this.detailTitle = detailTitle;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static DetailBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailBackBinding>inflateInternal(inflater, R.layout.detail_back, root, attachToRoot, component);
  }

  @NonNull
  public static DetailBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params from a parent are not applied to the root, and the root comes
    // back unattached.
    return ViewDataBinding.<DetailBackBinding>inflateInternal(inflater, R.layout.detail_back, null, false, component);
  }

  public static DetailBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailBackBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailBackBinding)bind(component, view, R.layout.detail_back);
  }
}
