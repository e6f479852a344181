/*
 * Keeps routes in the order they were registered and builds a UriMatcher from them the first time
 * a lookup needs one. handleUriString parses the text and passes it to handleUri. handleUri finds
 * the route, gives it the caller's parameter and runs it on the calling thread. A null URL or one
 * with no route throws RestAPINotSupportException.
 */
package com.yy.mobile.ui.utils.rest;

import android.content.UriMatcher;
import android.net.Uri;
import android.text.TextUtils;

import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;
import com.yy.mobile.ui.utils.rest.base.RestRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the registered route that matches a URL (its authority and path, as UriMatcher matches
 * them); the first route registered for a pattern wins.
 */
public class RestDispatcher {

    /**
     * A route's index in this list is the code that the matcher returns for it.
     */
    private final List<RestRequest> mRequests = new ArrayList<>();
    private UriMatcher mMatcher;

    public synchronized void addMatchList(List<RestRequest> list) {
        if (list == null) {
            return;
        }
        for (RestRequest request : list) {
            if (request != null) {
                mRequests.add(request);
            }
        }
        // Drops the matcher so that the next match rebuilds it with the new routes included.
        mMatcher = null;
    }

    private synchronized RestRequest match(Uri uri) {
        if (mMatcher == null) {
            mMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            // When addURI gets a pattern that is already present, the later call sets its code, so
            // adding from the end means the lowest index is kept. Example: routes 0 and 2 both use
            // "a/b"; 2 is added first, then 0 replaces it, and a lookup returns route 0.
            for (int i = mRequests.size() - 1; i >= 0; i--) {
                RestRequest request = mRequests.get(i);
                mMatcher.addURI(request.getAuthority(), request.getPath(), i);
            }
        }
        int index = mMatcher.match(uri);
        return index == UriMatcher.NO_MATCH ? null : mRequests.get(index);
    }

    @SuppressWarnings("unchecked")
    public void handleUri(Uri uri, Object param) throws RestAPINotSupportException {
        // A null uri skips the lookup and ends in the exception below, whose URL text is then
        // null.
        RestRequest request = uri == null ? null : match(uri);
        if (request == null) {
            throw new RestAPINotSupportException("no route for " + uri, uri == null ? null : uri.toString());
        }
        // The same route object serves every matching call, so each dispatch overwrites the
        // parameter that the previous one set.
        request.setParam(param);
        request.run();
    }

    public void handleUriString(String url, Object param) throws RestAPINotSupportException {
        if (TextUtils.isEmpty(url)) {
            throw new RestAPINotSupportException("empty url", url);
        }
        handleUri(Uri.parse(url), param);
    }
}
