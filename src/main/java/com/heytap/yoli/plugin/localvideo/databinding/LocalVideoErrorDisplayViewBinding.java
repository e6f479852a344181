/*
 * Declares the binding for the error display layout. It holds three views (the retry tip, the tip
 * layout and the error text), two bindable integers, and static inflate and bind entry points that
 * resolve to the local_video_error_display_view layout. The setters are abstract so the subclass
 * can set its own dirty bits and schedule a rebind. The getters here return the stored fields
 * directly.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.localvideo.R;

public abstract class LocalVideoErrorDisplayViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView retryTip;

  @NonNull
  public final LinearLayout playErrorTipLayout;

  @NonNull
  public final TextView errorTip;

  /**
   * Read by getErrorCode; the subclass setter writes it and flags a rebind so the change reaches
   * the error text.
   */
  @Bindable
  protected int mErrorCode;

  @Bindable
  protected int errorCodeNum;

  protected LocalVideoErrorDisplayViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView retryTip, LinearLayout playErrorTipLayout, TextView errorTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryTip = retryTip;
    this.playErrorTipLayout = playErrorTipLayout;
    this.errorTip = errorTip;
  }

  public abstract void setErrorCode(int errorCode);

  public int getErrorCode() {
    return mErrorCode;
  }

  public abstract void setErrorCodeNum(int errorCodeNum);

  public int getErrorCodeNum() {
    return errorCodeNum;
  }

  @NonNull
  public static LocalVideoErrorDisplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. The deprecated overloads that take a
    // component all lead to inflateInternal with this class's layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalVideoErrorDisplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocalVideoErrorDisplayViewBinding>inflateInternal(inflater, R.layout.local_video_error_display_view, root, attachToRoot, component);
  }

  @NonNull
  public static LocalVideoErrorDisplayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root is not attached to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalVideoErrorDisplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocalVideoErrorDisplayViewBinding>inflateInternal(inflater, R.layout.local_video_error_display_view, null, false, component);
  }

  public static LocalVideoErrorDisplayViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalVideoErrorDisplayViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding's bind for this layout id to this type; a null component
    // is accepted.
    return (LocalVideoErrorDisplayViewBinding)bind(component, view, R.layout.local_video_error_display_view);
  }
}
