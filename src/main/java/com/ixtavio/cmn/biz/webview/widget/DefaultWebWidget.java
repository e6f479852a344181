/*
 * Attaches a web view pane to the activity's content area and forwards loading, key handling,
 * pausing and resuming to that pane. The constructor finds the content frame, creates the pane
 * with this widget and takes its view; show adds that view full size and notifies the listener,
 * and close removes it and closes the pane.
 */
package com.ixtavio.cmn.biz.webview.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.strings.StringUtils;
import com.ixtavio.cmn.biz.webview.WebViewInitParams;
import com.ixtavio.cmn.biz.webview.callback.WebKeyListener;
import com.ixtavio.cmn.biz.webview.callback.WebViewListener;
import com.ixtavio.cmn.biz.webview.controller.WebController;

public class DefaultWebWidget extends BaseWebWidget{

    private ViewGroup contentView;
    private WebViewListener listener;
    private View webView;
    private WebViewPane pane;

    public DefaultWebWidget(Activity activity, WebController controller, WebViewInitParams params) {
        super(activity, controller);
        // The content frame under the window's decor view is where the pane's view is later added
        // and removed.
        View rootView = activity.getWindow().getDecorView();
        contentView = (ViewGroup)rootView.findViewById(android.R.id.content);
        this.listener = params.webActionListener;
        pane = new WebViewPane(activity, this, params);
        webView = pane.getView();
    }

    @Override
    public void show() {
        CmnLogger.d("WebWidget", "showWebView");
        if (webView != null) {
            // Adding only when the view has no parent lets show be called repeatedly, since a view
            // that already has a parent cannot be added again; the listener is still notified on
            // every call.
            if (webView.getParent() == null) {
                RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                contentView.addView(webView, flp);
            }
            if (this.listener != null) {
                listener.onWebViewShow();
            }
        }
    }

    @Override
    public void close() {
        CmnLogger.d("WebWidget", "closeWebView");
        if(webView != null) {
            // After removal the view has no parent, so a later show would add it again.
            contentView.removeView(webView);
            if (pane != null) {
                pane.close();
            }
        }
    }

    @Override
    public void loadUrl(String url) {
        if (!StringUtils.isNullOrEmpty(url)) {
            pane.loadUrl(url);
        }
        // The log line is written even when the URL was empty and skipped, and a null URL is
        // printed as the text null.
        CmnLogger.d("WebWidget", "showWebPage url=" + (url == null ? "null" : url));
    }

    @Override
    public WebKeyListener getKeyListener() {
        return pane.getKeyListener();
    }

    @Override
    public void pause() {
        pane.pause();
    }

    @Override
    public void resume() {
        pane.resume();
    }
}
