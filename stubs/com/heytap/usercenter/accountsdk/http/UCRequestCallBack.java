// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): the callback of
// an HTTP request sent through the SDK. onReqLoading turns the response body into the result on
// the worker thread; onReqFinish gets that result (null when the request failed) on the main thread.
package com.heytap.usercenter.accountsdk.http;

public interface UCRequestCallBack<T> {
    void onReqStart();

    T onReqLoading(byte[] buffer);

    void onReqFinish(T result);
}
