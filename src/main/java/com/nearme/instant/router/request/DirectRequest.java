/*
 * Dispatches the builder's url unchanged, with no parameter merging. The two entry points differ
 * only in which RouterDispatcher method they call.
 */
package com.nearme.instant.router.request;

import android.content.Context;

import com.nearme.instant.router.util.RouterDispatcher;

class DirectRequest extends BaseRequest {


    DirectRequest(RequestBuilder builder) {
        super(builder);
    }


    @Override
    public void request(Context context) {
        // Passes the given context through as it is, unlike UrlRequest.request, which switches to
        // the application context.
        RouterDispatcher.dispatch(context, url, params, headers, extras, options, callback);
    }

    @Override
    public void requestWithContext(Context context) {
        RouterDispatcher.dispatchWithContext(context, url, params, headers, extras, options, callback);
    }
}
