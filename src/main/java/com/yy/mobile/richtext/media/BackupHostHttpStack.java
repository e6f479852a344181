/*
 * Builds OkHttp requests from Request2 objects and, when a GET is being retried, swaps the URL
 * between two host markers. createOkHttpRequest reads the retry count from the request's retry
 * policy and calls switchToBackupHost only on retries, so a first attempt uses the URL as given.
 * POST and unknown methods never change host.
 */
package com.yy.mobile.richtext.media;

import com.yy.mobile.http.Logger2;
import com.yy.mobile.http.OkHttpStack;
import com.yy.mobile.http.Request2;
import com.yy.mobile.util.log.MLog;

import java.util.Map;

import okhttp3.Request;

public class BackupHostHttpStack extends OkHttpStack {
    public static final String PRIMARY_HOST_MARKER = "dximscreenshot";
    public static final String BACKUP_HOST_MARKER = "wtimscreenshot";

    @Override
    protected Request createOkHttpRequest(Request2<?> request, Map<String, String> additionalHeaders) {
        String url;
        Request.Builder okBuilder = new Request.Builder();
        url = request.getUrl();
        switch (request.getMethod()) {
            case 0:
                // The swap is applied to the URL the request reports at each build and is not
                // written back to the request here.
                if (request.getRetryPolicy().getCurrentRetryCount() > 0) {
                    url = switchToBackupHost(url);
                }
                okBuilder.get();
                break;
            case 1:
                okBuilder.post(request.getRequestBody());
                break;
            default:
                Logger2.e("Unknown request method.");
                okBuilder.get();
                break;
        }
        okBuilder.url(url);
        return okBuilder.build();
    }

    public static String switchToBackupHost(String url) {
        if (url != null) {
            // The else-if makes each call swap in one direction only: every occurrence of the
            // marker found is replaced by the other marker. replaceAll reads the markers as
            // regexes, which match literally because they hold no metacharacters. Null or
            // marker-free URLs come back unchanged.
            if (url.indexOf(PRIMARY_HOST_MARKER) != -1) {
                url = url.replaceAll(PRIMARY_HOST_MARKER, BACKUP_HOST_MARKER);
            } else if (url.indexOf(BACKUP_HOST_MARKER) != -1) {
                url = url.replaceAll(BACKUP_HOST_MARKER, PRIMARY_HOST_MARKER);
            }
        }
        MLog.info("Httplog", "switchToBackupHost url=%s", url);
        return url;
    }
}
