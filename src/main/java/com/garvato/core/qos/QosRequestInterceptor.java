/*
 * Request filter that times HTTP and HTTPS requests while this process is sampled for QoS, as
 * decided by QosManager.hit. For such requests it replaces both listeners with one timing
 * callback. The callback forwards each outcome to the original listener and then passes the URL,
 * the elapsed milliseconds and the error, null on success, to QosManager.submitHttp. Requests with
 * other schemes, empty URLs and unsampled processes keep their listeners, and apply returns true
 * on every path.
 */
package com.garvato.core.qos;

import android.text.TextUtils;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.Request2;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestFilter;
import com.yy.mobile.http.ResponseListener;

public class QosRequestInterceptor implements RequestFilter {

    private static String TAG = "QosRequestIntercepter";

    @Override
    public boolean apply(Request2 request) {
        String uri = request.getUrl();

        if (QosManager.getInstance().hit()) {
            if (isHttpUrl(uri)) {
                final ResponseListener successCallback = request.getResponseListener();
                final ErrorListener errorCallback = request.getErrorListener();
                TimingCallback timingCallback = new TimingCallback(successCallback, errorCallback, uri);
                request.setResponseListener(timingCallback);
                request.setErrorListener(timingCallback);
            }
        }
        return true;
    }

    private static boolean isHttpUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Only the local copy is lowercased; the original URL is stored in the callback
            // unchanged.
            url = url.toLowerCase();
            if (url.startsWith("https:") || url.startsWith("http:")) {
                return true;
            }
        }
        return false;
    }

    private static class TimingCallback implements ErrorListener, ResponseListener {
        private ResponseListener successCallback;
        private ErrorListener errorCallback;
        private String uri;
        private long startTime;

        TimingCallback(ResponseListener srcObj, ErrorListener errorCallback, String uri) {
            this.successCallback = srcObj;
            this.errorCallback = errorCallback;
            this.uri = uri;
            // Timing starts when the filter wraps the request, so the measured span runs from
            // filtering to the callback rather than covering only network time.
            startTime = System.currentTimeMillis();
        }

        @Override
        public void onResponse(Object response) {
            // The end time is read before forwarding, so time spent in the caller's listener is
            // excluded; a start of 1000 and an end of 1350 submit 350.
            long endTime = System.currentTimeMillis();

            if (successCallback != null) {
                successCallback.onResponse(response);
            }

            QosManager.getInstance().submitHttp(uri, endTime - startTime, null);

        }

        @Override
        public void onErrorResponse(RequestError error) {
            long endTime = System.currentTimeMillis();

            if (errorCallback != null) {
                errorCallback.onErrorResponse(error);
            }

            // A non-null error distinguishes a failure from the success path, which submits null.
            QosManager.getInstance().submitHttp(uri, endTime - startTime, error);
        }

    }
}
