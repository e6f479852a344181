/*
 * Returns the raw response body as text; the second argument is ignored.
 */
package com.heytap.accountsdk.net.security.callback;

import com.platform.usercenter.annotation.Keep;

import okhttp3.Response;

/**
 * 解析网络返回字符串的回调
 */
@Keep
public abstract class StringResponseParser extends ImEventListener<String> {
    @Override
    public String parseNetworkResponse(Response response, String icResultCode) throws Exception {
        // string() consumes the body, so nothing can read it again afterwards.
        return response.body().string();
    }
}
