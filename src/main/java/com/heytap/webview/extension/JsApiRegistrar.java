/*
 * Registers the built-in JavaScript API handlers and the page style fragments with their singleton
 * registries, keyed by string names. init maps each "common." name to a handler class and each
 * style name to a fragment class. It registers classes rather than instances.
 */
package com.heytap.webview.extension;

import com.heytap.webview.extension.activity.DebugStyleFragment;
import com.heytap.webview.extension.activity.DefaultStyleFragment;
import com.heytap.webview.extension.activity.StyleRegistry;
import com.heytap.webview.extension.jsapi.JsApiRegistry;
import com.heytap.webview.extension.jsapi.builtin.AppInfoApi;
import com.heytap.webview.extension.jsapi.builtin.CallApi;
import com.heytap.webview.extension.jsapi.builtin.DeviceInfoApi;
import com.heytap.webview.extension.jsapi.builtin.NetworkStateApi;
import com.heytap.webview.extension.jsapi.builtin.OpenUrlApi;
import com.heytap.webview.extension.jsapi.builtin.ReportApi;
import com.heytap.webview.extension.jsapi.builtin.SdkVersionApi;
import com.heytap.webview.extension.jsapi.builtin.SystemSettingApi;
import com.heytap.webview.extension.jsapi.builtin.ToastJsApi;

public final class JsApiRegistrar {

    public static final void init() {
        // Every API key uses the "common." prefix, and each is paired with exactly one handler
        // class here.
        JsApiRegistry.INSTANCE.register("common.app_info", AppInfoApi.class);
        JsApiRegistry.INSTANCE.register("common.toast", ToastJsApi.class);
        JsApiRegistry.INSTANCE.register("common.system_setting", SystemSettingApi.class);
        JsApiRegistry.INSTANCE.register("common.report", ReportApi.class);
        JsApiRegistry.INSTANCE.register("common.sdk_version", SdkVersionApi.class);
        JsApiRegistry.INSTANCE.register("common.network_state", NetworkStateApi.class);
        JsApiRegistry.INSTANCE.register("common.call", CallApi.class);
        JsApiRegistry.INSTANCE.register("common.open", OpenUrlApi.class);
        JsApiRegistry.INSTANCE.register("common.device_info", DeviceInfoApi.class);

        // Only two style names are registered, "debug" and "default", each mapped to its own
        // fragment class.
        StyleRegistry.INSTANCE.registerStyle("debug", DebugStyleFragment.class);
        StyleRegistry.INSTANCE.registerStyle("default", DefaultStyleFragment.class);
    }
}
