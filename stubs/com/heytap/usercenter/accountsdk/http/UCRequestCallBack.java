// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): the callback of an HTTP request sent through the SDK.
package com.heytap.usercenter.accountsdk.http;

public interface UCRequestCallBack<T> {
    void onReqStart();

    void onReqFinish(T result);
}
