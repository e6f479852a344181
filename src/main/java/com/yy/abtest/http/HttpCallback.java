/*
 * Two-method callback: onResponse receives an HttpResponse2, onFail an error string.
 */
package com.yy.abtest.http;

public interface HttpCallback {
    void onResponse(HttpResponse2 response);

    void onFail(String error);
}
