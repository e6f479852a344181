/*
 * Click handler on the web screen's error view. With a network connection it shows loading and
 * reloads the activity's url; otherwise it sets the error view's network-error state.
 */
package com.privevik;

import android.text.TextUtils;
import android.view.View;

import com.heytap.uccreditlib.internal.BaseWebActivity;
import com.platform.usercenter.common.helper.NetInfoHelper;

public class WebRetryClickListener implements View.OnClickListener {

    public final BaseWebActivity activity;

    public WebRetryClickListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetInfoHelper.isConnectNet(activity.getContext())) {
            BaseWebActivity.getErrorView(activity).showLoading();
            // With no WebView or an empty url, loading is shown but nothing is reloaded.
            if (BaseWebActivity.getWebView(activity) != null && !TextUtils.isEmpty(activity.url)) {
                BaseWebActivity.getWebView(activity).loadUrl(activity.url);
            }
        } else {
            BaseWebActivity.getErrorView(activity).setNetworkError(false);
        }
    }
}
