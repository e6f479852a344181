/*
 * Adds shared identity headers to each outgoing OkHttp request before it continues down the chain.
 * Subclasses supply the IBizHeaderManager that both header helpers read. Their V1 and V2 maps are
 * merged, and each non-empty pair is trimmed, value-encoded and appended.
 */
package com.heytap.accountsdk.net.security.interceptor;

import android.text.TextUtils;

import com.platform.usercenter.common.lib.BaseApp;
import com.platform.usercenter.common.security.IBizHeaderManager;
import com.platform.usercenter.common.security.UCHeaderHelperV1;
import com.platform.usercenter.common.security.UCHeaderHelperV2;
import com.platform.usercenter.common.util.SystemInfoHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        try {
            Map<String, String> headers = UCHeaderHelperV1.buildHeader(BaseApp.mContext, getBizHeaderManager());
            Map<String, String> v2Headers = UCHeaderHelperV2.buildHeader(BaseApp.mContext, getBizHeaderManager());
            // When a key is in both maps, the V2 value replaces the V1 one.
            headers.putAll(v2Headers);
            if (headers != null && !headers.isEmpty()) {
                Iterator item = headers.keySet().iterator();

                while (item.hasNext()) {
                    String key = (String) item.next();
                    if (!TextUtils.isEmpty(headers.get(key)) && !TextUtils.isEmpty(key)) {
                        // addHeader appends rather than replaces, so a name already on the request
                        // is sent twice.
                        originalRequest = originalRequest.newBuilder()
                                .addHeader(key.trim(), SystemInfoHelper.getValueEncoded(headers.get(key).trim()))
                                .build();
                    }
                }

            }
        } catch (Exception e) {
            // A failure while building headers is only printed, and the request proceeds with
            // whatever headers were added before it.
            e.printStackTrace();
        }
        try {
            return chain.proceed(originalRequest);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure further down the chain, an IOException included, is rethrown wrapped in
            // a new IOException.
            throw new IOException(e);
        }
    }

    protected abstract IBizHeaderManager getBizHeaderManager();
}
