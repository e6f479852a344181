/*
 * Shows the web page named by the "linkValue" argument in a WebView and turns its load progress
 * into the view model's loading, success, error and empty states. initParam reads the argument,
 * initData installs the two nested client subclasses and starts the first load, and onReload
 * repeats the load through loadWebViewData. The clients and the fragment share isLoadError and
 * isFirstLoadSuccess: an error report stops a later 100% progress from counting as success, and
 * the first success stops reloads on network changes. onDestroyView tears the WebView down before
 * the base class runs.
 */
package com.heytap.longvideo.core.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.heytap.longvideo.common.base.BaseFragment;
import com.heytap.longvideo.common.base.BaseViewModel;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.webbrowse.utils.BaseWebChromeClient;
import com.heytap.longvideo.common.webbrowse.utils.WebViewUtils;
import com.heytap.longvideo.core.BindingVariables;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.databinding.AarLayoutChannelPageH5Binding;

public class ChannelH5Fragment extends BaseFragment<AarLayoutChannelPageH5Binding, BaseViewModel> {
    private static final String TAG = "ChannelH5Fragment";
    /**
     * URL to load, read from the "linkValue" argument in initParam; when it is empty, no WebView
     * setup or load happens.
     */
    private String linkValue;
    private WebViewClient videoWebViewClient;
    private WebChromeClient videoWebChromeClient;
    /**
     * Set the first time progress reaches 100 with no error and never cleared, so reloading on
     * network change happens only until one page has loaded.
     */
    private boolean isFirstLoadSuccess;
    /**
     * Cleared at the start of each load and set by onReceivedError, so a failed page cannot end in
     * the success state.
     */
    private boolean isLoadError;
    private Handler baseHandler;


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return R.layout.aar_layout_channel_page_h5;
    }

    @Override
    public void initData() {
        super.initData();
        // Created before the empty-URL check, so baseHandler exists on every path through
        // initData.
        baseHandler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(linkValue)) {
            LogUtils.e(TAG, "缺少必须参数，url");
            viewModel.showLoadEmpty();
            return;
        }
        videoWebChromeClient = new LoadProgressChromeClient();
        videoWebViewClient = new ErrorWebViewClient();
        // The clients are kept in fields and handed to the shared settings helper together with
        // the WebView.
        WebViewUtils.getCommonWebViewSettings(getActivity(), binding.webView, videoWebViewClient, videoWebChromeClient);
        loadWebViewData();
    }

    @Override
    public void initParam() {
        if (getArguments() != null) {
            linkValue = getArguments().getString("linkValue");
        }
    }

    @Override
    public int initVariableId() {
        return BindingVariables.viewModel;
    }

    @Override
    protected Object getLoadSirTarget() {
        return binding.container;
    }

    @Override
    protected boolean isReloadWhenNetworkChanged() {
        return !isFirstLoadSuccess;
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView so the binding and its WebView are still reachable.
        WebViewUtils.destroyWebView(binding.webView);
        super.onDestroyView();
    }

    @Override
    protected void onReload() {
        loadWebViewData();
    }

    private void loadWebViewData() {
        // Posts the load to the main looper so WebView calls run on the UI thread; the null checks
        // cover a view destroyed before the post runs.
        baseHandler.post(new Runnable() {
            @Override
            public void run() {
                if (binding != null && binding.webView != null) {
                    isLoadError = false;
                    viewModel.showLoading();
                    binding.webView.loadUrl(linkValue);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (TextUtils.isEmpty(linkValue)) {
            viewModel.showLoadError(false);
        }
    }

    private class LoadProgressChromeClient extends BaseWebChromeClient {

        /**
         * Cap of 100 MiB, that is 104,857,600 bytes.
         */
        private final long maxDatabaseQuota = 1024 * 1024 * 100L;

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
                                            long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // A database estimated at 50 MiB gets its quota raised to 50 MiB; one estimated at 150
            // MiB keeps the current quota.
            if (estimatedDatabaseSize < maxDatabaseQuota) {
                quotaUpdater.updateQuota(estimatedDatabaseSize);
            } else {
                quotaUpdater.updateQuota(quota);
            }
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // Reaching 100 without a load error counts as the first successful load and hides the
            // loading state.
            if (i >= 100 && !isLoadError) {
                isFirstLoadSuccess = true;
                viewModel.showLoadSuccess();
            }
        }
    }

    private class ErrorWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // Set before showing the error so that the progress callback, which can still reach
            // 100 after a failed load, will not switch back to success.
            isLoadError = true;
            viewModel.showLoadError(true);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only an empty URL is logged.
            if (TextUtils.isEmpty(url)) {
                LogUtils.i(TAG, "shouldOverrideUrlLoading>> " + url);
            }
            // Loads every link in this same WebView; returning true tells the WebView the
            // navigation was handled here.
            view.loadUrl(url);
            return true;
        }
    }
}
