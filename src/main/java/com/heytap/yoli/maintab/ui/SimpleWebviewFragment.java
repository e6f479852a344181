/*
 * Shows the URL from its arguments in a WebView with default client and settings. The url is read
 * in setArguments and loaded in onActivityCreated, after onCreateView has found the WebView.
 */
package com.heytap.yoli.maintab.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.heytap.browser.common.log.CommonLog;

/**
 * 简易webView fragment 展示HTML
 */
public class SimpleWebviewFragment extends Fragment {

    private static final String TAG = "SimpleWebviewFragment";

    private WebView webView;
    private String url;

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // Null args give an empty string; a missing "url" key gives null.
        url = (null == args) ? "" : args.getString("url");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(com.heytap.yoli.R.layout.activity_simple_webview, container, false);
        webView = v.findViewById(com.heytap.yoli.R.id.webview);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading here, not in onCreateView, relies on webView having been assigned there first.
        CommonLog.i(TAG, "load url:" + url);
        webView.loadUrl(url);
    }
}
