/*
 * Core service contract for creating a UI-less web view from options.
 */
package com.yy.mobile.ui.webview.purewebview;

import android.content.Context;

/**
 * 创建无ui的webview的方法
 */
public interface PureWebviewCore {
    IPureWebview createPureWebview(Context context, PureWebview.PureWebviewOptions options);
}
