/*
 * Abstract API whose implementation creates a UI-less web view from the given options.
 */
package com.yy.mobile.ui.webview.purewebview;

import android.content.Context;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

public abstract class PureWebviewApi extends BaseApi {
    abstract public IPureWebview createPureWebview(Context context, PureWebview.PureWebviewOptions options);
}
