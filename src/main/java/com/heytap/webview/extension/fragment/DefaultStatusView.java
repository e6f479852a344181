/*
 * Shows a loading view or an error view in a WebExtFragment's container, driven by page events.
 * onPageStarted arms a 30-second timeout on ThreadDispatcher; finishing or an error cancels it,
 * and if it fires the error view replaces the loading view. onCreateView must run before any page
 * event, because it sets the views those events change. Tapping the error view reloads the
 * fragment's WebView.
 */
package com.heytap.webview.extension.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.heytap.webview.extension.R;
import com.heytap.webview.extension.threading.ThreadDispatcher;

class DefaultStatusView implements StatusView {

    /**
     * 30 * 1000 milliseconds, i.e. 30 seconds before a loading page counts as timed out.
     */
    private static final long DEFAULT_TIMEOUT = 30 * 1000L;

    private static final int STATUS_START = 1;
    private static final int STATUS_FINISH = 2;
    private static final int STATUS_ERROR = 3;
    private static final int STATUS_TIMEOUT = 4;

    private WebExtFragment fragment;
    private Runnable timeoutRunnable;
    private View mLoadingView;
    private View errorView;
    /**
     * Holds one of the STATUS_ values; only STATUS_ERROR is read, to guard onPageFinished.
     */
    private int mStatus;
    private ViewGroup container;

    DefaultStatusView(WebExtFragment fragment) {
        this.fragment = fragment;
        // Created once, so removeCallbacks can find and cancel this same instance.
        this.timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                mStatus = STATUS_TIMEOUT;

                errorView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
        };
    }

    @Override
    public void onPageStarted() {
        mStatus = STATUS_START;
        // Removing before posting keeps a single pending timeout, so a restart resets the
        // 30-second timer.
        ThreadDispatcher.INSTANCE.removeCallbacks(timeoutRunnable);
        ThreadDispatcher.INSTANCE.postDelayed(DEFAULT_TIMEOUT, timeoutRunnable);

        errorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished() {
        // Keep the error view when an error was already reported for this page
        if (mStatus == STATUS_ERROR) {
            return;
        }
        mStatus = STATUS_FINISH;
        ThreadDispatcher.INSTANCE.removeCallbacks(timeoutRunnable);

        errorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onError(int errorCode, CharSequence message) {
        mStatus = STATUS_ERROR;
        ThreadDispatcher.INSTANCE.removeCallbacks(timeoutRunnable);

        errorView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onProgressChanged(int newProgress) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onCreateView(ViewGroup container, Bundle savedInstanceState) {
        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a root given, inflate attaches the layout to the container and returns the
        // container, so the lookups below search the container.
        View root = inflater.inflate(R.layout.default_status_layout, container);
        this.container = container;

        mLoadingView = root.findViewById(R.id.default_status_loading);
        errorView = root.findViewById(R.id.default_status_error);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getWebView(WebView.class).reload();
            }
        });
        TextView textView = root.findViewById(R.id.default_error_title);
        textView.setText(R.string.default_error_title);
    }

    @Override
    public void onDestroy() {
        ThreadDispatcher.INSTANCE.removeCallbacks(timeoutRunnable);
        // Removes every child of the container, not only the inflated status layout.
        container.removeAllViews();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }
}
