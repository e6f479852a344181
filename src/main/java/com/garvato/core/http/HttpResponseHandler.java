/*
 * Receives a decoded result or an error; responseType, a Class or reflect Type, drives decoding.
 */
package com.garvato.core.http;

import com.yy.mobile.http.RequestError;

public abstract class HttpResponseHandler<T> {
    public Object responseType;

    public HttpResponseHandler(Object responseType) {
        this.responseType = responseType;
    }

    public abstract void onError(RequestError error);

    public abstract void onSuccess(T response);
}
