/*
 * Operations a host implements for the web view layer: giving location coordinates, opening app,
 * home, browser, market-download and instant pages, closing the web view activity, and supplying
 * version, signature, encrypted-value and device identifier strings.
 */
package com.ixtavio.cmn.biz.webview.callback;

public interface WebViewHost {
    double[] getLocation();
    boolean launchAppPage(String uri);
    boolean launchAppHomePage(String uri);
    boolean launchBrowserViewPage(String url);
    void launchMarketDLPage(String pkg, String rfUrl, String gcAppCat, String unionSrc, boolean silence);
    void launchInstant(String deeplink, String pkg, String rfUrl, String unionSrc, String params);
    void closeWebviewActivity();
    String getInstantVer();
    String getInstantSdkVer();
    String getJsSign();
    String getCryptValueByKey(String key, String salt);
    boolean forceJsInit();
    String getMac();
    String getImei();
    String getAnId();
}
