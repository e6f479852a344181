/*
 * Stand-in for the vendor's credit SDK (com.heytap.uccreditlib), whose public entry points no
 * registry serves: the result callback of its requests. onSuccess gets the SDK's result code and
 * the JSON body, onFailed the code and a message.
 */
package com.heytap.uccreditlib;

public interface CreditCallback {
    void onSuccess(int code, String result);

    void onFailed(int code, String message);
}
