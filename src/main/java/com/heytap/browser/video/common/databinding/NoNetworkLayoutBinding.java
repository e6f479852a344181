/*
 * Holds the retry button of the no-network layout and its single bindable value, uiStatus. The
 * inflate overloads all lead to inflateInternal with R.layout.no_network_layout, and the overloads
 * without a component use DataBindingUtil's default one. bind wraps a view that was already
 * inflated from that layout. setUiStatus is abstract, so the subclass can mark its visibility
 * expression dirty when the status changes.
 */
package com.heytap.browser.video.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.R;
import com.heytap.nearx.uikit.widget.NearButton;

public abstract class NoNetworkLayoutBinding extends ViewDataBinding {
  @NonNull
  public final NearButton retryButton;

  @Bindable
  protected int uiStatus;

  /**
   * retryButton is passed in already cast from the bindings array.
   */
  protected NoNetworkLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NearButton retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
  }

  public abstract void setUiStatus(int uiStatus);

  public int getUiStatus() {
    return uiStatus;
  }

  @NonNull
  public static NoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the caller must add the returned root to a view group
    // itself.
    return ViewDataBinding.<NoNetworkLayoutBinding>inflateInternal(inflater, R.layout.no_network_layout, null, false, component);
  }

  @NonNull
  public static NoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NoNetworkLayoutBinding>inflateInternal(inflater, R.layout.no_network_layout, root, attachToRoot, component);
  }

  public static NoNetworkLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoNetworkLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from no_network_layout.
    return (NoNetworkLayoutBinding)bind(component, view, R.layout.no_network_layout);
  }
}
