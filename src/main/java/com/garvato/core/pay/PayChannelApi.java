/*
 * Channel contract for launching WeChat and Alipay payments from a pay URL; LivePluginPayCoreImpl
 * is registered against it.
 */
package com.garvato.core.pay;

import android.app.Activity;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public interface PayChannelApi {
	void payByWX(String payUrl, IApiModule.ApiCallback apiCallback);
	boolean isSupportWXPay();
	void payByAli(Activity activity, String payUrl, IApiModule.ApiCallback apiCallback);
}
