/*
 * Sends the request params as a URL-encoded form body built with OkHttp's FormBody, and reuses
 * UploadRequest for everything but the body. Only the string and list params are read. Each pair
 * is added as its own form field, so a list under one key becomes repeated fields with that key.
 */
package com.yy.mobile.http;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class FormRequest<Response> extends UploadRequest {

    public FormRequest(String url, RequestParams params, ResponseListener responseListener, ErrorListener errorListener) {
        super(url, params, responseListener, errorListener);
    }

    public FormRequest(String url, RequestParams params, ResponseListener responseListener, ErrorListener errorListener, ProgressListener progressListener) {
        super(url, params, responseListener, errorListener, progressListener);
    }

    public FormRequest(String url, RequestParams params, ResponseListener responseListener, ErrorListener errorListener, ProgressListener progressListener, RetryPolicy retryPolicy) {
        super(url, params, responseListener, errorListener, progressListener, retryPolicy);
    }

    @Override
    public RequestBody getBody() {
        FormBody.Builder reqBody = new FormBody.Builder();
        // String params go in first, then list params, each group in its map's own iteration
        // order.
        for (Map.Entry<String, String> entry : params.getStringParams().entrySet()) {
            reqBody.add(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, List<String>> entry : params.getListParams().entrySet()) {
            // A list param contributes every value, and an empty list contributes nothing.
            for (String value : entry.getValue()) {
                reqBody.add(entry.getKey(), value);
            }
        }
        return reqBody.build();
    }
}
