/*
 * Keeps one lazily created holder of an OkHttpClient and runs built request calls asynchronously,
 * passing each outcome to an ImEventListener on the main thread. request enqueues the call. On a
 * response the listener parses it on the OkHttp thread, and onResponse is then posted to the main
 * looper. Failures, cancellation and parse exceptions all go through deliverError to onError, and
 * the response is closed on every path of onResponse.
 */
package com.heytap.accountsdk.net.security;

import android.os.Handler;
import android.os.Looper;

import com.heytap.accountsdk.net.security.callback.ImEventListener;
import com.heytap.accountsdk.net.security.request.PostRequest;
import com.heytap.accountsdk.net.security.request.RequestCall;
import com.platform.usercenter.annotation.Keep;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Holds the shared client and sends the built requests, handing results to the main thread.
 */
@Keep
public class NetManager {
    private static volatile NetManager instance;

    private OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NetManager(OkHttpClient client) {
        this.okHttpClient = client != null ? client : new OkHttpClient();
    }

    /**
     * Double-checked locking: the volatile field lets a thread that sees an instance skip the
     * lock, and the second check inside keeps two racing threads from building two instances.
     */
    public static NetManager getInstance() {
        if (instance == null) {
            synchronized (NetManager.class) {
                if (instance == null) {
                    instance = new NetManager(null);
                }
            }
        }
        return instance;
    }

    /**
     * Later requests use the given client.
     */
    public static void resetClient(OkHttpClient client) {
        // The given client replaces the held one as it is; the constructor's swap of null for a
        // new client does not apply here.
        getInstance().okHttpClient = client;
    }

    public static PostRequest.Builder post() {
        return new PostRequest.Builder();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Sends the call; without a callback the response is only closed.
     */
    @SuppressWarnings("unchecked")
    public void request(final RequestCall requestCall, final ImEventListener callback) {
        // The request url is the tag handed to every listener callback.
        final String tag = requestCall.getOkHttpRequest().getUrl();
        requestCall.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                deliverError(callback, call, e, tag);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (callback == null) {
                        return;
                    }
                    // A call canceled after its response arrived is reported as an IOException
                    // instead of being parsed.
                    if (call.isCanceled()) {
                        deliverError(callback, call, new IOException("Canceled!"), tag);
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, tag);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, tag);
                        }
                    });
                } catch (Exception e) {
                    deliverError(callback, call, e, tag);
                } finally {
                    // Closing in finally releases the response both when parsing throws and when
                    // no callback was given.
                    response.close();
                }
            }
        });
    }

    private void deliverError(final ImEventListener callback, final Call call, final Exception e, final String tag) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, tag);
            }
        });
    }
}
