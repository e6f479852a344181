/*
 * Holds the views of the H5 channel page layout, a FrameLayout container and a WebView, plus a
 * BaseViewModel variable that a subclass sets. The inflate overloads lacking a component use
 * DataBindingUtil's default one. Inflation and binding go through ViewDataBinding with
 * R.layout.aar_layout_channel_page_h5, and the cast in bind relies on that layout id yielding this
 * binding type.
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.common.base.BaseViewModel;
import com.heytap.longvideo.core.R;

public abstract class AarLayoutChannelPageH5Binding extends ViewDataBinding {
  /**
   * Filled by the subclass with the view it finds by the refreshLayoutPa ID.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Filled by the subclass with the view it finds by the wvMain ID rather than by a binding tag.
   */
  @NonNull
  public final WebView webView;

  @Bindable
  protected BaseViewModel viewModel;

  protected AarLayoutChannelPageH5Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AarLayoutChannelPageH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AarLayoutChannelPageH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when false, root only supplies layout parameters and
    // the page is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.aar_layout_channel_page_h5, root, attachToRoot, component);
  }

  @NonNull
  public static AarLayoutChannelPageH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AarLayoutChannelPageH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned root is detached and must be added by the caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.aar_layout_channel_page_h5, null, false, component);
  }

  public static AarLayoutChannelPageH5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AarLayoutChannelPageH5Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return (AarLayoutChannelPageH5Binding)bind(component, view, R.layout.aar_layout_channel_page_h5);
  }
}
