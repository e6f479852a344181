/*
 * Serves as the JavaScript bridge for an error page shown in a WebView. reload() either loads the
 * page URL again or reloads whatever is showing, and it can raise a clear-history flag for the
 * owner before navigating. dependentModules() reports which tabs the main activity has, as a JSON
 * object with four booleans. getJsName() gives the name under which the page reaches this object.
 */
package com.heytap.yoli.info.ui;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.heytap.browser.tools.NamedTask;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.IAppStatic;

/**
 * js通信
 */
public class ErrorPageJsInterface {
    private final WebView mWebView;
    private final String pageUrl;
    private final ClearHistoryCallback clearHistoryCallback;

    /**
     * Implemented by the owner of the WebView, which uses the flag to drop history once the new
     * URL loads; it may be null.
     */
    public interface ClearHistoryCallback {
        void setClearHistory(boolean need);
    }

    public ErrorPageJsInterface(WebView view, String pageUrl) {
        this(view, pageUrl, null);
    }

    public ErrorPageJsInterface(WebView view, String pageUrl, ClearHistoryCallback callback) {
        this.mWebView = view;
        this.pageUrl = pageUrl;
        this.clearHistoryCallback = callback;
    }

    @JavascriptInterface
    public void reload() {
        // JavaScript bridge methods are not called on the UI thread, so the WebView calls are
        // posted to the main thread.
        AppExecutors.runOnMainThread(new NamedTask("com_reload") {
            @Override
            protected void execute() {
                // If the WebView has moved off pageUrl (for example to an error page) and the
                // network is up, pageUrl is loaded fresh; otherwise the current page is just
                // reloaded.
                if (!StringUtils.equals(pageUrl, mWebView.getUrl())
                    && NetworkUtils2.isNetworkAvailable(mWebView.getContext())) {
                    // 加载新链接前 需要清理历史
                    if (clearHistoryCallback != null) {
                        // The flag is set before loadUrl so the owner can tell this navigation
                        // apart from normal browsing.
                        clearHistoryCallback.setClearHistory(true);
                    }
                    mWebView.loadUrl(pageUrl);
                } else {
                    mWebView.reload();
                }
            }
        });
    }

    @JavascriptInterface
    public String dependentModules() {
        JSONObject jsonObject = new JSONObject();
        // When no main activity is available, all four flags come out false instead of failing.
        MainTabActivity mainTabActivity = (MainTabActivity) HostInterface.getHostInterface().get(IAppStatic.class)
            .getMainActivity();
        jsonObject.put("haveShortVideo", mainTabActivity != null && mainTabActivity.hasShortVideoTab());
        jsonObject.put("haveSmallVideo", mainTabActivity != null && mainTabActivity.hasSmallVideoTab());
        jsonObject.put("haveLive", mainTabActivity != null && mainTabActivity.hasLiveTab());
        jsonObject.put("haveLongVideo", mainTabActivity != null && mainTabActivity.hasLongVideoTab());

        return jsonObject.toString();
    }

    /**
     * Must match the object name the error page's script calls.
     */
    public String getJsName() {
        return "oppoErrorPage";
    }
}
