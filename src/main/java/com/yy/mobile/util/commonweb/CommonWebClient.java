package com.yy.mobile.util.commonweb;

import android.content.Context;

import com.yy.mobile.liveapi.web.WebViewEventAdapter;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventExtListener;

/**
 * A web page's listener that takes only what it needs: the page events of WebViewEventAdapter and
 * the page's own calls (invokeFromWebPage), which answer "" unless a subclass handles them.
 */
public class CommonWebClient extends WebViewEventAdapter implements IWebViewEventExtListener {

    @Override
    public String invokeFromWebPage(String module, String methodName, String data,
                                    IApiModule.ApiCallback callback, Context context) {
        return "";
    }
}
