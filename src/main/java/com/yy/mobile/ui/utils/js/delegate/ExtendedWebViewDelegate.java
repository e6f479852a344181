/*
 * Adds to WebViewDelegate a hook that can take Web-to-native API calls before the default
 * framework handles them, plus a way to apply WebView settings sent as JSON.
 */
package com.yy.mobile.ui.utils.js.delegate;

import android.content.Context;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import org.json.JSONObject;

/**
 * @see WebViewDelegate
 */
public interface ExtendedWebViewDelegate extends WebViewDelegate {

    /**
     * 当Web调用Native API时，通过当前方法交予拓展调用。
     *
     * @return 若返回null，代表未实际处理，交予原框架处理。
     * 若返回非null字符串，代表已经处理，该返回值为处理完成后，显式返回给前端的值。
     */
    public String invokeFromWebPage(String moduleName, String methodName, String jsonObject, IApiModule.ApiCallback callback, Context context);

    void setWebViewSettings(JSONObject jo);
}
