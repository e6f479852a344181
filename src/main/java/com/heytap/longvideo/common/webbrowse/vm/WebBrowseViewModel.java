/*
 * Provides a WebViewClient and a chrome client for the screen's web view; their callbacks write
 * load progress and bar visibility into UiState's LiveData, which the screen observes. The bar
 * turns on when a page starts and off when it finishes, fails, or reports progress 100, whichever
 * comes first.
 */
package com.heytap.longvideo.common.webbrowse.vm;

import android.app.Application;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.heytap.longvideo.common.base.BaseViewModel;
import com.heytap.longvideo.common.webbrowse.utils.BaseWebChromeClient;

/**
 * The web page screen: its title, and the load progress that its bar shows while a page loads.
 */
public class WebBrowseViewModel extends BaseViewModel {
    /**
     * WebView reports progress from 0 to 100, so 100 means the page is loaded.
     */
    private static final int DONE = 100;

    public final ObservableField<String> pageTitle = new ObservableField<>();
    public final UiState state = new UiState();

    public final WebViewClient videoWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // WebView calls these on the main thread, which setValue requires.
            state.progressVisible.setValue(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            state.progressVisible.setValue(false);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            state.progressVisible.setValue(false);
            showLoadError(description, false);
        }
    };

    public final BaseWebChromeClient videoWebChromeClient = new BaseWebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            state.progress.setValue(newProgress);
            // The bar may hide here before onPageFinished arrives; a later onPageStarted shows it
            // again.
            if (newProgress >= DONE) {
                state.progressVisible.setValue(false);
            }
        }
    };

    public WebBrowseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Kept apart from the clients so the screen can observe progress and visibility without
     * touching the web view; both hold no value until the first callback.
     */
    public static class UiState {
        public final MutableLiveData<Integer> progress = new MutableLiveData<>();
        public final MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();
    }
}
