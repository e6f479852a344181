/*
 * Wraps a BaseRequest and turns it into an OkHttp Call, optionally with per-call timeouts.
 * getCall, getRequest and cancel have nothing to act on until buildCall runs, and both execute
 * methods call buildCall first. The callback form calls onBefore and then passes itself to
 * NetManager's request. The no-argument form runs the call synchronously on the calling thread.
 */
package com.heytap.accountsdk.net.security.request;

import com.heytap.accountsdk.net.security.NetManager;
import com.heytap.accountsdk.net.security.callback.ImEventListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private BaseRequest wrappedRequest;
    private Call call;
    private Request request;
    /**
     * Timeouts are in milliseconds; zero or negative means unset.
     */
    private long readTimeoutMillis;
    private long writeTimeoutMillis;
    private long connTimeoutMillis;

    private OkHttpClient okHttpClient;

    public RequestCall(BaseRequest request) {
        this.wrappedRequest = request;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeoutMillis = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeoutMillis = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeoutMillis = connTimeOut;
        return this;
    }

    public Call buildCall(ImEventListener callback) {

        this.request = generateRequest(callback);

        // With no timeout set, the shared client is used. If any is set, a derived client gets all
        // three, each unset one defaulting to 30000 ms. For example, readTimeOut(5000) alone gives
        // read 5000, write 30000 and connect 30000.
        if (this.readTimeoutMillis <= 0L && this.writeTimeoutMillis <= 0L && this.connTimeoutMillis <= 0L) {
            this.call = NetManager.getInstance().getOkHttpClient().newCall(this.request);
        } else {
            // The defaults are written back into the fields, so later buildCall calls keep them.
            this.readTimeoutMillis = this.readTimeoutMillis <= 0L ? 30000L : this.readTimeoutMillis;
            this.writeTimeoutMillis = this.writeTimeoutMillis <= 0L ? 30000L : this.writeTimeoutMillis;
            this.connTimeoutMillis = this.connTimeoutMillis <= 0L ? 30000L : this.connTimeoutMillis;
            this.okHttpClient = NetManager.getInstance().getOkHttpClient().newBuilder().readTimeout(this.readTimeoutMillis, TimeUnit.MILLISECONDS).writeTimeout(this.writeTimeoutMillis, TimeUnit.MILLISECONDS).connectTimeout(this.connTimeoutMillis, TimeUnit.MILLISECONDS).build();
            this.call = this.okHttpClient.newCall(this.request);
        }

        return this.call;

    }

    private Request generateRequest(ImEventListener callback) {
        return wrappedRequest.generateRequest(callback);
    }

    public void execute(ImEventListener callback) {
        buildCall(callback);
        if (callback != null) {
            callback.onBefore(this.request, getOkHttpRequest().getUrl());
        }

        NetManager.getInstance().request(this, callback);
    }

    public Call getCall() {
        return call;
    }

    public Request getRequest() {
        return request;
    }

    public BaseRequest getOkHttpRequest() {
        return wrappedRequest;
    }

    public Response execute() throws IOException {
        // Each call builds a fresh Call, since an OkHttp Call runs only once. The caller owns the
        // returned Response and should close it.
        buildCall(null);
        return this.call.execute();
    }

    public void cancel() {
        // Before buildCall there is no Call, so cancel does nothing.
        if (this.call != null) {
            call.cancel();
        }
    }
}
