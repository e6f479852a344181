// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): the callback of an account request.
package com.heytap.usercenter.accountsdk.http;

public class AccountNameTask {
    public interface onReqAccountCallback<T> {
        void onReqStart();

        void onReqLoading();

        void onReqFinish(T result);
    }
}
