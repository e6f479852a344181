/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface: getHeader returns
 * header fields joined as a query string, sendLog starts a log upload, and finishActivity closes
 * the hosting Activity.
 */
package com.coloros.feedback.util;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.coloros.feedback.log.FbUploadLogTask;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class HeaderInterface {
    /**
     * Static, so one listener is shared by every instance and is replaced by each later call to
     * setUploadListener.
     */
    private static UploadListener sUploadListener;
    private Activity mActivity;

    public HeaderInterface(Activity activity) {
        this.mActivity = activity;
    }

    public static void setUploadListener(UploadListener listener) {
        sUploadListener = listener;
    }

    @JavascriptInterface
    public String getHeader() {
        Map<String, String> header = HeaderInfoHelper.getHeader(this.mActivity.getApplicationContext());
        boolean first = true;
        StringBuilder builder = new StringBuilder();
        // Example: {a:"1", b:null} gives "a=1&b="; the first flag keeps a leading "&" off the
        // first pair.
        for (String key : header.keySet()) {
            String value = header.get(key);
            try {
                if (first) {
                    builder.append(key + "=" + (value != null ? handleHeaderValue(value) : ""));
                    first = false;
                } else if (value != null) {
                    builder.append("&" + key + "=" + handleHeaderValue(value));
                } else {
                    builder.append("&" + key + "=");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    @JavascriptInterface
    public void sendLog(String objID) {
        // The listener is told true right after startUpload returns, whatever the upload's
        // outcome.
        new FbUploadLogTask(this.mActivity.getApplicationContext()).startUpload(objID);
        if (sUploadListener != null) {
            sUploadListener.onUploaded(true);
        }
    }

    @JavascriptInterface
    public void finishActivity() {
        if (this.mActivity != null) {
            this.mActivity.finish();
        }
    }

    /**
     * Returns the value as is, so keys and values reach the page unencoded.
     */
    private String handleHeaderValue(String value) throws UnsupportedEncodingException {
        return value;
    }
}
