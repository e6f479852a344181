/*
 * Callback that receives the RequestError when an HTTP request fails.
 */
package com.yy.mobile.http;

/**
 * <p>Http Error回调
 */
public interface ErrorListener {
    public void onErrorResponse(RequestError error);
}
