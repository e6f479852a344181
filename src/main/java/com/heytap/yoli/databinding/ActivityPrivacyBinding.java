/*
 * Gives typed access to the views of the activity_privacy layout, which holds a web view, a
 * loading indicator, a divider view, another plain view and an included header layout. The static
 * inflate and bind factories hand the layout resource to the Data Binding runtime. The runtime
 * creates the concrete subclass and passes the found views into the protected constructor in
 * parameter order. The included header arrives as its own MineHeaderBinding, which the constructor
 * registers as a contained binding so its rebinds are routed through this one.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.databinding.MineHeaderBinding;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.yoli.R;

public abstract class ActivityPrivacyBinding extends ViewDataBinding {

  @NonNull public final View preView;
  /**
   * Binding of the included mine_header layout; its views are reached through its own fields.
   */
  @NonNull public final MineHeaderBinding headerBinding;
  @NonNull public final NearCircleProgressBar refreshLoading;
  @NonNull public final View topLine;
  @NonNull public final WebView webview;

  /**
   * The subclass passes 1 as _localFieldCount, for the header include, and must supply the views
   * in this parameter order.
   */
  protected ActivityPrivacyBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View preView,
      MineHeaderBinding headerBinding,
      NearCircleProgressBar refreshLoading,
      View topLine,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.preView = preView;
    this.headerBinding = headerBinding;
    // Called after the field is set, because it reads it; this makes the header binding report
    // rebind requests to this parent.
    setContainedBinding(this.headerBinding);
    this.refreshLoading = refreshLoading;
    this.topLine = topLine;
    this.webview = webview;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot,
      @Nullable Object component) {
    // Inflates activity_privacy and returns its binding; root is used for layout params and
    // receives the view only when attachToRoot is true.
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(
        inflater, R.layout.activity_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the XML layout params of the top view are not applied until it is added
    // somewhere.
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(
        inflater, R.layout.activity_privacy, null, false, component);
  }

  public static ActivityPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from activity_privacy instead of inflating a new one.
    return (ActivityPrivacyBinding) bind(component, view, R.layout.activity_privacy);
  }
}
