/*
 * Shows a web page in a WebView, using the inherited linkValue as the address and channelTitle as
 * the page title. initViewModel starts with the progress bar visible, and initViewObservable
 * mirrors the view model's progress and visibility onto that bar. initData builds a main-thread
 * handler, then either shows the empty state or configures the WebView and posts the load.
 * onDestroy releases the WebView.
 */
package com.heytap.longvideo.common.webbrowse;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.heytap.longvideo.common.BindingIds;
import com.heytap.longvideo.common.R;
import com.heytap.longvideo.common.base.BaseActivity;
import com.heytap.longvideo.common.databinding.CommonxActivityWebBrowseBinding;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.webbrowse.utils.WebViewUtils;
import com.heytap.longvideo.common.webbrowse.vm.WebBrowseViewModel;

import java.util.HashMap;

/**
 * 浏览网页Activity
 */
public class WebBrowseActivity extends BaseActivity<CommonxActivityWebBrowseBinding, WebBrowseViewModel> {

    private static final String TAG = "WebBrowseActivity";
    /**
     * Created in initData, which must run before loadWebViewData or onReload, since both post
     * through it.
     */
    private Handler baseHandler;
    @Override
    public WebBrowseViewModel initViewModel() {
        WebBrowseViewModel webBrowseViewModel = new WebBrowseViewModel(getApplication());
        // Set before any observer attaches, so the bar is visible as soon as observation starts.
        webBrowseViewModel.state.progressVisible.setValue(true);
        return webBrowseViewModel;
    }

    @Override
    public void initViewObservable() {
        //加载进度值
        viewModel.state.progress.observe(this, integer -> {
            binding.progressBar.setProgress(integer);
            binding.progressBar.postInvalidate();
        });
        viewModel.state.progressVisible.observe(this,
                aBoolean -> binding.progressBar.setVisibility(aBoolean ? View.VISIBLE : View.GONE));
    }

    @Override
    public void initData() {
        super.initData();
        baseHandler = new Handler(Looper.getMainLooper());
        // A null or empty URL skips WebView setup and the load entirely and leaves the empty state
        // showing.
        if (TextUtils.isEmpty(linkValue)) {
            LogUtils.e(TAG, "缺少必须参数，url");
            viewModel.showLoadEmpty();
            return;
        }
        // The view model's clients are attached before the first load.
        WebViewUtils.getCommonWebViewSettings(this, binding.webView, viewModel.videoWebViewClient, viewModel.videoWebChromeClient);
        loadWebViewData();
    }

    private void loadWebViewData() {
        // Posting defers title and URL setting to a later main-looper turn, after initData has
        // returned.
        baseHandler.post(new Runnable() {
            @Override
            public void run() {
                if (binding.webView != null){
                    viewModel.pageTitle.set(channelTitle);
                    binding.webView.loadUrl(linkValue);
                }
            }
        });
    }

    public void onReload(View v) {
        loadWebViewData();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.commonx_activity_web_browse;
    }

    @Override
    protected Object getLoadSirTarget() {
        return binding.contentLayout;
    }

    @Override
    public int initVariableId() {
        return BindingIds.viewModel;
    }

    @Override
    public void onDestroy() {
        // Released before the base class's own teardown runs.
        WebViewUtils.destroyWebView(binding.webView);
        super.onDestroy();
    }


    @Override
    public String getPageId() {
        return "";
    }

    @Override
    public String getStatPageId() {
        return "100006";
    }

    @Override
    public HashMap getStatMap() {
        HashMap statMap = super.getStatMap();
        // Extends the base statistics with the page's URL under pageAddress.
        statMap.put("pageAddress", linkValue);
        return statMap;
    }
}
