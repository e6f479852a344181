/*
 * Method-name constants for JS APIs in lower snake case; each fits the JsApi annotation's method
 * element, whose namespace defaults to common.
 */
package com.heytap.webview.extension.jsapi.names;

public interface ApiNames {

    String DEVICE_INFO = "device_info";
    String NETWORK_STATE = "network_state";

    String CALL = "call";
    String LOCATION = "location";
    String OPEN = "open";
    String CLOSE = "close";
    String REPORT = "report";
    String SYSTEM_SETTING = "system_setting";
    String STATUS_BAR = "status_bar";
    String PAY = "pay";
    String SDK_VERSION = "sdk_version";
    String CAMERA = "camera";
    String APP_INFO = "app_info";
    String TITLE = "title";
    String TOAST = "toast";
}
