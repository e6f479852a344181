/*
 * Asynchronous HTTP contract: resolve reports via ResolveCallback, onResult with a response,
 * otherwise onFail.
 */
package com.ixtavio.cmn.biz.monitor.http;

import android.content.Context;

public interface UrlResolver {
    void resolve(Context context, HttpRequest request, ResolveCallback callback);

    interface ResolveCallback {
        void onResult(HttpResponse response);
        void onFail();
    }
}
