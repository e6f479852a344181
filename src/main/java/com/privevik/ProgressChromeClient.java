package com.privevik;

import android.webkit.WebChromeClient;

import com.heytap.uccreditlib.internal.BaseWebActivity;

/**
 * The chrome client that a credits web page gets first; BaseWebActivity replaces it with
 * ErrorTitleChromeClient right after.
 */
public class ProgressChromeClient extends WebChromeClient {
    public final BaseWebActivity activity;

    public ProgressChromeClient(BaseWebActivity activity) {
        this.activity = activity;
    }
}
