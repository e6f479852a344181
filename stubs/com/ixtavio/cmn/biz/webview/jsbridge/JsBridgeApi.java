// Stand-in for the ad SDK's JS-bridge type (com.ixtavio.cmn.biz.webview.jsbridge; not served): what
// AdActivity hands the web view. JsBridge implements these; its other @JavascriptInterface methods
// are bridge calls too.
package com.ixtavio.cmn.biz.webview.jsbridge;

public interface JsBridgeApi {

    String getInstantVer();

    String getInstantSdkVer();

    String getBrand();

    String getDuId();

    String getOuId();
}
