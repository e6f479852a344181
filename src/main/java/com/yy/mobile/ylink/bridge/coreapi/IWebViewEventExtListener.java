/*
 * Adds to IWebViewEventListener one call that takes a web page's module, method name and data plus
 * an ApiCallback and Context, and returns a String.
 */
package com.yy.mobile.ylink.bridge.coreapi;

import android.content.Context;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public interface IWebViewEventExtListener extends IWebViewEventListener {

    public String invokeFromWebPage(String module, String methodName, String data, IApiModule.ApiCallback callback, Context context);
}
