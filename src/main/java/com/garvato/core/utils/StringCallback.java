/*
 * Receives the raw response body as a String with no Result parsing; the interface failure methods
 * forward to the empty onFailure, onEmpty and onRequestError hooks.
 */
package com.garvato.core.utils;

import com.yy.mobile.http.RequestError;

public class StringCallback implements HttpCallback<String> {

    public void onFailure(int code, String message) {

    }

    public void onSuccess(String s) {
    }

    public void onEmpty() {
    }

    public void onRequestError(RequestError e) {

    }

    @Override
    public void onResultFailure(int resultCode, String message) {
        onFailure(resultCode, message);
    }

    @Override
    public void onRequestFailure(RequestError error) {
        onRequestError(error);
    }

    @Override
    public void onFailure() {
        onEmpty();
    }
}
