/*
 * PureWebviewCore implementation whose createPureWebview builds a new PureWebView from the given
 * context and options on every call.
 */
package com.yy.mobile.ui.webviewutil;

import android.content.Context;

import com.yy.mobile.ui.webview.purewebview.IPureWebview;
import com.yy.mobile.ui.webview.purewebview.PureWebview;
import com.yy.mobile.ui.webview.purewebview.PureWebviewApi;
import com.yy.mobile.ui.webview.purewebview.PureWebviewCore;

public class WebPureWebviewFactory extends PureWebviewApi implements PureWebviewCore {

    @Override
    public IPureWebview createPureWebview(final Context context, final PureWebview.PureWebviewOptions options) {
        return new PureWebView(context, options);
    }

}
