/*
 * Declares the typed handle for the web browse screen layout: four view fields filled once by the
 * constructor, a bindable view model slot and static factories. Every inflate and bind overload
 * funnels into ViewDataBinding.inflateInternal or bind with the same layout resource. The concrete
 * subclass supplies setViewModel and the binding logic.
 */
package com.heytap.longvideo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.common.R;
import com.heytap.longvideo.common.webbrowse.vm.WebBrowseViewModel;
import com.heytap.longvideo.common.widget.CommonXTitleBar;
import com.heytap.longvideo.common.widget.FlashProgressBar;

public abstract class CommonxActivityWebBrowseBinding extends ViewDataBinding {
  @NonNull
  public final CommonXTitleBar titleBar;

  @NonNull
  public final FlashProgressBar progressBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final WebView webView;

  /**
   * Protected so the subclass can assign it in setViewModel. getViewModel only reads it back and
   * returns null until a model is set.
   */
  @Bindable
  protected WebBrowseViewModel viewModel;

  protected CommonxActivityWebBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonXTitleBar titleBar, FlashProgressBar progressBar, LinearLayout contentLayout,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.webView = webView;
  }

  /**
   * Implementations store the model and schedule a rebind that rereads the page title.
   */
  public abstract void setViewModel(@Nullable WebBrowseViewModel viewModel);

  @Nullable
  public WebBrowseViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static CommonxActivityWebBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that passes the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonxActivityWebBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonxActivityWebBrowseBinding>inflateInternal(inflater, R.layout.commonx_activity_web_browse, root, attachToRoot, component);
  }

  @NonNull
  public static CommonxActivityWebBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonxActivityWebBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root stays detached, so the caller must add it to a hierarchy.
    return ViewDataBinding.<CommonxActivityWebBrowseBinding>inflateInternal(inflater, R.layout.commonx_activity_web_browse, null, false, component);
  }

  public static CommonxActivityWebBrowseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonxActivityWebBrowseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, since DataBinding picks the
    // concrete class by layout id.
    return (CommonxActivityWebBrowseBinding)bind(component, view, R.layout.commonx_activity_web_browse);
  }
}
