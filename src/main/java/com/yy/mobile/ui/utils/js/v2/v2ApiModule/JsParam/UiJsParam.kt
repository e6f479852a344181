/*
 * Carries UI handles with the cross-process API parameters: the WebView delegate is held strongly,
 * and the other two objects are held weakly.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam

import com.yy.mobile.js.BaseCrossProcessApiParam
import com.yy.mobile.ui.common.IJsSupportWebApi
import com.yy.mobile.ui.utils.js.delegate.WebViewDelegate
import com.yy.mobile.ui.webview.purewebview.IWebviewCommonMethod
import java.lang.ref.WeakReference

class UiJsParam : BaseCrossProcessApiParam() {
    var mUiDelegate: WebViewDelegate? = null
    /**
     * Weak references let these objects be collected, so any get() on them may return null.
     */
    var mWebviewCommonMethodHolder: WeakReference<IWebviewCommonMethod>? = null
    var mIJsSupportWebApiHolder: WeakReference<IJsSupportWebApi>? = null
}
