/*
 * Declares the typed view handles and bindable values of the network tip layout, plus static ways
 * to obtain a binding. Each inflate overload ends in inflateInternal with R.layout.network_tip,
 * and the overloads without a component fill in DataBindingUtil's default one. bind wraps a view
 * that was already inflated from the same layout. The five values live in protected fields that
 * plain getters read back. The setters are abstract, so the subclass can flag which expressions to
 * recompute and request a rebind.
 */
package com.heytap.browser.video.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.R;

public abstract class NetworkTipBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout groupNetworkTip;

  @NonNull
  public final ImageView networkBack;

  @NonNull
  public final TextView networkTipCancel;

  @NonNull
  public final TextView networkTipCollect;

  @NonNull
  public final TextView networkTipContinue;

  @NonNull
  public final TextView networkTipRetry;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final LinearLayout playErrorTipLl;

  @NonNull
  public final TextView tipText;

  @Bindable
  protected String mUrl;

  @Bindable
  protected int mErrorCode;

  /**
   * Paired with mErrorCode when the subclass builds the tip text.
   */
  @Bindable
  protected int errorCodeNum;

  /**
   * sizeByte and mSize are combined by the subclass into the size label text.
   */
  @Bindable
  protected long sizeByte;

  @Bindable
  protected int mSize;

  /**
   * Views arrive already cast from the bindings array in this parameter order. Two views of the
   * same type swapped here would still compile but bind the wrong view. _localFieldCount is the
   * number of observable fields the binding watches.
   */
  protected NetworkTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout groupNetworkTip, ImageView networkBack, TextView networkTipCancel,
      TextView networkTipCollect, TextView networkTipContinue, TextView networkTipRetry,
      TextView sizeText, LinearLayout playErrorTipLl, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupNetworkTip = groupNetworkTip;
    this.networkBack = networkBack;
    this.networkTipCancel = networkTipCancel;
    this.networkTipCollect = networkTipCollect;
    this.networkTipContinue = networkTipContinue;
    this.networkTipRetry = networkTipRetry;
    this.sizeText = sizeText;
    this.playErrorTipLl = playErrorTipLl;
    this.tipText = tipText;
  }

  public abstract void setUrl(@Nullable String url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  public abstract void setErrorCode(int errorCode);

  public int getErrorCode() {
    return mErrorCode;
  }

  public abstract void setErrorCodeNum(int errorCodeNum);

  public int getErrorCodeNum() {
    return errorCodeNum;
  }

  public abstract void setSizeByte(long sizeByte);

  public long getSizeByte() {
    return sizeByte;
  }

  public abstract void setSize(int size);

  public int getSize() {
    return mSize;
  }

  @NonNull
  public static NetworkTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component DataBindingUtil currently holds as its default.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NetworkTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view group itself.
    return ViewDataBinding.<NetworkTipBinding>inflateInternal(inflater, R.layout.network_tip, null, false, component);
  }

  @NonNull
  public static NetworkTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NetworkTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; the binding is returned in
    // both cases.
    return ViewDataBinding.<NetworkTipBinding>inflateInternal(inflater, R.layout.network_tip, root, attachToRoot, component);
  }

  public static NetworkTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NetworkTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a network_tip layout.
    return (NetworkTipBinding)bind(component, view, R.layout.network_tip);
  }
}
