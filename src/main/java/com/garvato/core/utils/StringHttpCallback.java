/*
 * Callback with empty handlers for raw string responses; HttpRequestUtil passes the unparsed body
 * to onSuccess on the main thread.
 */
package com.garvato.core.utils;

import com.yy.mobile.http.RequestError;

public class StringHttpCallback implements HttpCallback<String> {

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onResultFailure(int resultCode, String message) {

    }

    @Override
    public void onRequestFailure(RequestError error) {

    }

    @Override
    public void onFailure() {

    }
}
