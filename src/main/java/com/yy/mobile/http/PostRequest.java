/*
 * Sends request parameters as an OkHttp form body. The constructors only forward to UploadRequest,
 * which substitutes empty params for null. getRequestBody turns the string params and then the
 * list params into form fields.
 */
package com.yy.mobile.http;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class PostRequest<Response> extends UploadRequest {

    public PostRequest(String url, RequestParams params, ResponseListener listener, ErrorListener errorListener) {
        super(url, params, listener, errorListener);
    }

    public PostRequest(String url, RequestParams params, ResponseListener listener, ErrorListener errorListener, ProgressListener progressListener) {
        super(url, params, listener, errorListener, progressListener);
    }

    /**
     * Uses the given retry policy instead of the UploadRequest default.
     */
    public PostRequest(String url, RequestParams params, ResponseListener listener, ErrorListener errorListener, ProgressListener progressListener, RetryPolicy retryPolicy) {
        super(url, params, listener, errorListener, progressListener, retryPolicy);
    }

    @Override
    public RequestBody getRequestBody() {
        // String params are added before list params, so a key in both maps, say id=5 and id=[7],
        // is sent as id=5 followed by id=7.
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        // params is never null here, because the UploadRequest constructors replace null with an
        // empty RequestParamsImpl.
        Iterator<Map.Entry<String, String>> iterator = params.getStringParams().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            bodyBuilder.add(entry.getKey(), entry.getValue());
        }

        Iterator<Map.Entry<String, List<String>>> iterator2 = params.getListParams().entrySet().iterator();
        while (iterator2.hasNext()) {
            Map.Entry<String, List<String>> entry2 = iterator2.next();
            // Every value of each array parameter is sent, and empty lists are skipped.
            // For example, ids=[1,2] sends ids=1 and ids=2.
            for (String value : entry2.getValue()) {
                bodyBuilder.add(entry2.getKey(), value);
            }
        }
        return bodyBuilder.build();
    }
}
