/*
 * Holds the web view and loading progress bar of the H5 channel detail fragment layout as final
 * fields, set once when the binding is built.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.fragment_html_detail_h5_channel: gives typed access to the views that its callers use. */
public abstract class FragmentHtmlDetailH5ChannelBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView webDetail;

  @NonNull
  public final android.widget.ProgressBar loadingView;

  /**
   * The subclass passes the views in this order, after mapBindings has found them.
   */
  protected FragmentHtmlDetailH5ChannelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.webkit.WebView webDetail, android.widget.ProgressBar loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webDetail = webDetail;
    this.loadingView = loadingView;
  }
}
