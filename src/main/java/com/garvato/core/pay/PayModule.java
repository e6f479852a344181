/*
 * Payment entry points, payByAli taking an Activity and payByWX not, each reporting through a
 * JsCallback, plus a native-pay flag.
 */
package com.garvato.core.pay;

import android.app.Activity;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public interface PayModule {
    void payByAli(Activity mActivity, String payUrl, IApiModule.JsCallback cb);

    boolean isNativePayEnabled();

    void payByWX(String payUrl, IApiModule.JsCallback cb);
}
