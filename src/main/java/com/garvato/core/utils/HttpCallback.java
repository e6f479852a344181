/*
 * Result contract for HttpRequestUtil: one success method and three failure notifications per
 * request.
 */
package com.garvato.core.utils;

import com.yy.mobile.http.RequestError;

public interface HttpCallback<T> {
    void onSuccess(T response);

    void onResultFailure(int resultCode, String message);

    void onRequestFailure(RequestError error);

    void onFailure();
}
