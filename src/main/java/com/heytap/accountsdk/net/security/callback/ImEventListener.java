package com.heytap.accountsdk.net.security.callback;

import com.platform.usercenter.annotation.Keep;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The callback of one request: onBefore as it is sent, then on the main thread either the parsed
 * result or the error. The tag is the request url.
 */
@Keep
public abstract class ImEventListener<T> {

    public void onBefore(Request request, String tag) {
    }

    /**
     * Runs on the network thread and turns the response into the result.
     */
    public abstract T parseNetworkResponse(Response response, String tag) throws Exception;

    public abstract void onError(Call call, Exception e, String tag);

    public abstract void onResponse(T response, String tag);
}
