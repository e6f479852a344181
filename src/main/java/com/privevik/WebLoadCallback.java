/*
 * Request callback that loads the activity's url into its WebView once the request completes. A
 * non-null body becomes an EmptyResult, which onReqFinish treats as success. A missing WebView or
 * a null response goes to the activity's load-failure handling.
 */
package com.privevik;

import com.heytap.uccreditlib.internal.BaseWebActivity;
import com.heytap.usercenter.accountsdk.http.UCBaseResult;
import com.heytap.usercenter.accountsdk.http.UCRequestCallBack;

public class WebLoadCallback implements UCRequestCallBack {

    public final BaseWebActivity activity;

    public WebLoadCallback(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReqStart() {

    }

    @Override
    public void onReqFinish(Object response) {
        UCBaseResult o = (UCBaseResult) response;
        // When the activity reports that it is not alive, nothing at all is done.
        if (!activity.isActivityAlive()) {
            return;
        }
        if (BaseWebActivity.getWebView(activity) != null && o != null) {
            BaseWebActivity.getWebView(activity).loadUrl(activity.url);
        } else {
            BaseWebActivity.onLoadFailed(activity);
        }
    }

    @Override
    public Object onReqLoading(byte[] bytes) {
        if (bytes != null && bytes.length >= 0) {
            return new EmptyResult(this);
        }
        return null;
    }
}
