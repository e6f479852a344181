/*
 * Turns a raw response string into a typed handler callback.
 */
package com.garvato.core.http.serializer;

import com.garvato.core.http.HttpResponseHandler;

public interface HttpResponseSerializer {
    public <T> void serialize(HttpResponseHandler<T> handler, String url, String response);
}
