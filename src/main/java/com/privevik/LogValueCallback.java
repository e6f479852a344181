/*
 * Logs each value delivered through android.webkit.ValueCallback at error level; the constructor
 * takes a CreditActivity but keeps no reference to it.
 */
package com.privevik;

import android.webkit.ValueCallback;

import com.heytap.uccreditlib.internal.CreditActivity;
import com.platform.usercenter.common.lib.utils.UCLogUtil;

public class LogValueCallback implements ValueCallback<Object> {
    public LogValueCallback(CreditActivity creditActivity) {
    }

    @Override
    public void onReceiveValue(Object obj) {
        UCLogUtil.e("onReceiveValue value = " + ((String) obj));
    }
}
