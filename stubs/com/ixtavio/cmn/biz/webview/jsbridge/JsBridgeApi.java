// Stand-in for the ad SDK's JS-bridge type (com.ixtavio.cmn.biz.webview.jsbridge; not served): what
// AdActivity hands the web view; JsBridge's @JavascriptInterface methods are the bridge.
package com.ixtavio.cmn.biz.webview.jsbridge;

public interface JsBridgeApi {
}
