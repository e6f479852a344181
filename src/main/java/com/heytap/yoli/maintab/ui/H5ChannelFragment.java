/*
 * Hosts a web page inside a tab fragment, loading the argument url into the bound WebView and
 * exposing several JavaScript bridges to it. The url is not loaded when the view is created; it
 * loads only on a matching come_in_page, refresh_list or refresh_maintab bus event. The
 * WebViewClient callbacks keep isLoading, mHasLoadSuccess and the exposure report in step with
 * each load, and a 20-second timer can swap in a local error page. Pager and lifecycle visibility
 * changes are passed to the page as swipe-in or swipe-out scripts. Pages that open a new window
 * get a throwaway WebView whose navigations are sent to a deep link or a separate detail screen.
 */
package com.heytap.yoli.maintab.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper;
import com.heytap.mid_kit.common.playreport.PlayStatReporter;
import com.heytap.mid_kit.common.ssl.SslErrorDialogManager;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.mid_kit.common.utils.TabTypeHelper;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.FragmentHtmlDetailH5ChannelBinding;
import com.heytap.yoli.info.ui.AppCheckerBridge;
import com.heytap.yoli.info.ui.ErrorPageJsInterface;
import com.heytap.yoli.info.ui.HeytapDownloadJsInterface;
import com.heytap.yoli.info.ui.LoginJsInterface;
import com.heytap.yoli.info.ui.PlayStatisticsJsInterface;
import com.heytap.yoli.info.ui.WebPageBridge;
import com.heytap.yoli.statistic_api.stat.ModelStat;

/**
 * Implements ClearHistoryCallback so the error page's JavaScript interface can ask for the back
 * list to be cleared after the next finished load.
 */
public class H5ChannelFragment extends Fragment implements ErrorPageJsInterface.ClearHistoryCallback {
    /**
     * Local asset shown on a main-frame error or a timeout; onPageStarted compares against it so
     * that loading this page does not count as a successful load.
     */
    private static final String DEFAULT_ERROR_HTML = "file:///android_asset/feedback_html/err.html";
    private static final String H5_DEEP_LINK_TEMPLATE = " yoli://yoli.com/yoli/h5?url=%s";

    /**
     * Evaluated by notifyWebDocument when the fragment becomes visible; it has an effect only if
     * the loaded page defines the object it calls.
     */
    @SuppressLint("HardCodedURL")
    private static final String SCRIPT_SWIP_IN = "javascript:window.OppoWebPage.swipeIn()";

    @SuppressLint("HardCodedURL")
    private static final String SCRIPT_SWIP_OUT = "javascript:window.OppoWebPage.swipeOut()";

    private static final String TAG = H5ChannelFragment.class.getSimpleName();
    private static final String SCHEME_HTTP = "http:";
    private static final String SCHEME_HTTPS = "https:";
    public static final String URL_KEY = "url";

    /**
     * Compared with the String payload of the bus events; while it is null every bus event is
     * ignored, so a subclass has to fill it, as H5Fragment does from its arguments.
     */
    protected String channelId;
    protected boolean isVisibleToUser;

    private HeytapDownloadJsInterface mDownloadJsInterface;
    private ErrorPageJsInterface mCommonJsInterface;
    private LoginJsInterface mLoginJsInterface;
    private WebPageBridge mWebPageJsInterface;

    private FragmentHtmlDetailH5ChannelBinding mBinding;
    protected String url;

    private View rootView;

    private final String SAVE_URL_KEY = "save_url";

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Set true when a page starts or on come_in_page, and false on finish, error or timeout;
     * errorTask acts only while it is true.
     */
    private boolean isLoading = true;

    public boolean isHasLoadSuccess() {
        return mHasLoadSuccess;
    }

    /**
     * Cleared on a main-frame error or a timeout and set again only when a page other than the
     * error asset starts, so no exposure is reported while the error page is shown.
     */
    private boolean mHasLoadSuccess = true;

    /**
     * 标记 H5 页面是否为首次主加载。
     * 即：H5 首次创建，并且首次 进入 显示给用户。
     */
    private boolean mIsFirstInLoad = true;

    /**
     * 标记 H5 页面曝光是否成功
     */
    private boolean mIsExposed = false;

    private boolean mIsFromH5Tab;
    /**
     * True between onResume and onPause; both errorTask and the exposure report in onPageFinished
     * require it.
     */
    private boolean mIsFront;

    protected String fromId;

    protected int colorfulTheme = 0;
    protected int channelDoodle = 0;

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args == null) {
            url = "";
        } else {
            url = args.getString(URL_KEY);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            notifyWebDocument(false);
            CommonLog.i(TAG, "H5ChannelFragment onPause");
        } else {
            notifyWebDocument(true);
            CommonLog.i(TAG, "H5ChannelFragment onVisible");
        }
    }

    @Override
    public void onResume() {
        mIsFront = true;
        super.onResume();
        notifyWebDocument(true);
    }

    @Override
    public void onPause() {
        mIsFront = false;
        super.onPause();
        notifyWebDocument(false);
    }

    /**
     * Does nothing until the layout is bound; the value returned by the script is only logged.
     */
    private void notifyWebDocument(boolean visible) {
        if (mBinding != null && mBinding.webDetail != null) {
            if (visible) {
                mBinding.webDetail.evaluateJavascript(SCRIPT_SWIP_IN, value -> {
                    CommonLog.i("notifyWebDocument", "SCRIPT_SWIP_IN --->>>evaluateJavascript:%s", value);
                });
            } else {
                mBinding.webDetail.evaluateJavascript(SCRIPT_SWIP_OUT, value -> {
                    CommonLog.i("notifyWebDocument", "SCRIPT_SWIP_OUT --->>>evaluateJavascript:%s", value);
                });
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached, so when the view is recreated the same WebView and its loaded
        // page are reused instead of being inflated and configured again; bus observers and the
        // enter report are set up once per fragment instance.
        if (this.rootView == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_html_detail_h5_channel, container, false);
            initWebView();
            this.rootView = mBinding.getRoot();
            registerLiveDataEvents();
            if (!TextUtils.isEmpty(url)) {
                PlayStatReporter.contentPageEnter(url);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        CommonLog.i(TAG, "***>>>onDestroyView:channelId=%s", channelId);
        super.onDestroyView();
        unregisterLiveDataEvents();
        // Removes a pending timeout so it cannot fire once the view is torn down; the WebView
        // itself stays cached in rootView.
        mBinding.webDetail.removeCallbacks(errorTask);
    }

    /**
     * Observers use the fragment itself as lifecycle owner, not the view lifecycle, so they
     * outlive onDestroyView.
     */
    private void registerLiveDataEvents() {
        LiveDataBus.get()
                .with("come_in_page")
                .observe(this, this::eventComeInPage);
        LiveDataBus.get()
                .with("leave_page")
                .observe(this, this::eventLeavePage);
        LiveDataBus.get()
                .with("refresh_list")
                .observe(this, this::eventRefreshList);
        LiveDataBus.get()
                .with("refresh_maintab")
                .observe(this, this::startRefresh);
    }

    private void unregisterLiveDataEvents() {
    }

    /**
     * Reloads the original url, not the current page, and only while this tab is visible and the
     * payload is the home-page tab type string; any other payload is ignored.
     */
    private void startRefresh(Object msg) {
        if (this.isVisibleToUser) {
            if (msg instanceof String) {
                String tabType = (String) msg;
                if (TabTypeHelper.TabType.HOME_PAGE.getType().equals(tabType)) {
                    mBinding.webDetail.loadUrl(url);
                }
            }
        }
    }

    /**
     * 当前 Fragment 刺激刷新，
     *
     * @param msg String channelId
     */
    private void eventRefreshList(Object msg) {
        if (msg == null) {
            return;
        }
        if (!(msg instanceof String)) {
            return;
        }
        String id = (String) msg;
        if (id == null) {
            return;
        }
        if (channelId == null) {
            return;
        }
        if (TextUtils.equals(id, channelId)) {
            CommonLog.i(TAG, "***>>>eventRefreshList:channelId=%s", id);
            mBinding.webDetail.loadUrl(url);
        }
    }

    /**
     * 由切换频道的进入页面的刺激信号
     *
     * @param msg String channelId
     */
    private void eventComeInPage(Object msg) {
        if (msg == null) {
            return;
        }
        if (!(msg instanceof String)) {
            return;
        }
        String id = (String) msg;
        if (id == null) {
            return;
        }
        if (channelId == null) {
            return;
        }
        if (TextUtils.equals(id, channelId)) {
            CommonLog.i(TAG, "***>>>eventComeInPage:channelId=%s", id);
            // Set before loadUrl so that errorTask sees a load in progress even if onPageStarted
            // has not run yet.
            isLoading = true;
            mBinding.webDetail.loadUrl(url);
            // After 20 000 ms errorTask shows the error page if the load is still under 50
            // percent; onPageFinished and onReceivedError cancel it.
            mBinding.webDetail.postDelayed(errorTask, 20 * 1000);
            CommonLog.i(TAG, "mBinding.webDetail loadUrl:%s", url);
            // Marks when the page was entered; eventLeavePage subtracts it to get the viewing
            // time.
            startTime = System.currentTimeMillis();
        }
    }

    private void eventLeavePage(Object msg) {
        if (msg == null) {
            return;
        }
        if (!(msg instanceof String)) {
            return;
        }
        String id = (String) msg;
        if (id == null) {
            return;
        }
        if (channelId == null) {
            return;
        }
        if (TextUtils.equals(id, channelId)) {
            CommonLog.i(TAG, "***>>>eventLeavePage:channelId=%s", id);
            // Example: entered at 1 000 ms and left at 6 500 ms gives an etime of 5 500 ms, which
            // is reported; a zero or negative difference, such as after a clock change, is not
            // reported.
            long etime = System.currentTimeMillis() - startTime;
            if (etime > 0) {
                logDuration(etime);
            }
        }
    }

    private long startTime = 0;

    /**
     * Posted on the WebView; it replaces the page with the error asset only if the fragment is
     * resumed, the progress is below 50 and a load is still marked in progress, so progress 30
     * after 20 s triggers it but progress 60 does not.
     */
    Runnable errorTask = new Runnable() {
        @Override
        public void run() {
            if (mIsFront && mBinding.webDetail.getProgress() < 50 && isLoading()) {
                mBinding.webDetail.loadUrl(DEFAULT_ERROR_HTML);
                mHasLoadSuccess = false;
                isLoading = false;
            }
        }
    };

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        mBinding.webDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                CommonLog.i(TAG, "***>>>onReceiveldSslError");
                SslErrorDialogManager.getInstance().operateSSLError(getActivity(), handler);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CommonLog.i(TAG, "***>>>shouldOverrideUrlLoading:%s", url);
                if (!TextUtils.isEmpty(url) && (url.startsWith(SCHEME_HTTP) || url.startsWith(SCHEME_HTTPS))) {
                    if (mWebPageJsInterface != null && view != null && view.getUrl() != null) {
                        mWebPageJsInterface.setUrl(view.getUrl(), url);
                    }
                    if (mLoginJsInterface != null && view != null && view.getUrl() != null) {
                        mLoginJsInterface.setUrl(view.getUrl(), url);
                    }
                    if (mDownloadJsInterface != null && view != null && view.getUrl() != null) {
                        mDownloadJsInterface.setUrl(view.getUrl(), url);
                    }
                    mBinding.webDetail.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                isLoading = true;
                if (!DEFAULT_ERROR_HTML.equals(s)) {
                    mHasLoadSuccess = true;
                }
                mBinding.loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                CommonLog.i(TAG, "***>>>onPageFinished:%s", s);
                if (mWebPageJsInterface != null && webView != null && webView.getUrl() != null) {
                    mWebPageJsInterface.setUrl(webView.getUrl(), s);
                }
                if (mLoginJsInterface != null && webView != null && webView.getUrl() != null) {
                    mLoginJsInterface.setUrl(webView.getUrl(), s);
                }
                if (mDownloadJsInterface != null && webView != null && webView.getUrl() != null) {
                    mDownloadJsInterface.setUrl(webView.getUrl(), s);
                }

                // Exposure is reported on every successful finished load while the tab is visible
                // and resumed, so each reload reports again.
                if (isVisibleToUser && mIsFront && mHasLoadSuccess) {
                    exposeContent();
                    mIsExposed = true;
                }

                mBinding.webDetail.removeCallbacks(errorTask);
                mBinding.loadingView.setVisibility(View.GONE);
                isLoading = false;
                mIsFirstInLoad = false;
                // Consumes the flag that setClearHistory set; clearing after the finish empties
                // the back list while the new page stays current.
                if (clearHistory) {
                    clearHistory = false;
                    mBinding.webDetail.clearHistory();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                CommonLog.i(TAG, "***>>>onReceivedError");
                super.onReceivedError(view, request, error);
                isLoading = false;
                if (request.isForMainFrame()) {
                    mHasLoadSuccess = false;
                    mBinding.webDetail.loadUrl(DEFAULT_ERROR_HTML);
                }
                mBinding.webDetail.removeCallbacks(errorTask);
            }
        });

        mBinding.webDetail.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Using the application context means the short-lived view does not refer to the
                // activity.
                WebView newWebView = new WebView(getActivity().getApplicationContext());
                initWebViewTransfer(newWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Hides the loading view at 100 percent, in addition to onPageFinished, so it goes
                // away even if the finish callback comes later.
                if (newProgress == 100) {
                    mBinding.loadingView.setVisibility(View.GONE);
                }
            }
        });
        WebSettings mWebSettings = mBinding.webDetail.getSettings();
        mWebSettings.setUseWideViewPort(true);  //设置此属性，可任意比例缩放
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);  // 修改跨域
        mWebSettings.setTextZoom(100);
        // Required for onCreateWindow to be called when a page opens a new window.
        mWebSettings.setSupportMultipleWindows(true);
        mDownloadJsInterface = new HeytapDownloadJsInterface(mBinding.webDetail);
        // Receives the original url and this fragment as the callback, so the error page can
        // request a history clear.
        mCommonJsInterface = new ErrorPageJsInterface(mBinding.webDetail, url, this);
        mLoginJsInterface = new LoginJsInterface(mBinding.webDetail);
        mWebPageJsInterface = new WebPageBridge(mBinding.webDetail);
        mWebPageJsInterface.setFragmentManager(getFragmentManager());
        PlayStatisticsJsInterface playStatisticsJsInterface = new PlayStatisticsJsInterface(mBinding.webDetail);
        AppCheckerBridge appCheckerBridge = new AppCheckerBridge();
        // Each bridge is registered under the name it reports, which is the global object name
        // that page script uses to reach it.
        mBinding.webDetail.addJavascriptInterface(mDownloadJsInterface,
                mDownloadJsInterface.getJsName());
        mBinding.webDetail.addJavascriptInterface(mCommonJsInterface,
                mCommonJsInterface.getJsName());
        mBinding.webDetail.addJavascriptInterface(mLoginJsInterface,
                mLoginJsInterface.getJsName());
        mBinding.webDetail.addJavascriptInterface(mWebPageJsInterface,
                mWebPageJsInterface.getJsName());
        mBinding.webDetail.addJavascriptInterface(appCheckerBridge,
                appCheckerBridge.getJSName());
        mBinding.webDetail.addJavascriptInterface(playStatisticsJsInterface,
                playStatisticsJsInterface.getJSName());

        // Enables JavaScript and DOM storage before any load happens, since the first load waits
        // for a bus event.
        onWebSettingConfig(mBinding.webDetail.getSettings());
    }

    private void initWebViewTransfer(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CommonLog.i("initWebViewTransfer", "***>>>shouldOverrideUrlLoading:%s", url);
                // Every navigation in the popup view is diverted, so nothing ever loads inside it.
                doH5SecondaryLevelUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                CommonLog.i("initWebViewTransfer", "***>>>onPageStarted:%s", s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                CommonLog.i("initWebViewTransfer", "***>>>onPageFinished:%s", s);
            }
        });

        WebChromeClient webChromeClient = new WebChromeClient();
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * An empty url is ignored; a scheme other than http or https goes to the deep link handler,
     * and web links open the HTML detail activity.
     */
    private void doH5SecondaryLevelUrl(String url) {
        CommonLog.i(TAG, "***>>>doH5SecondaryLevelUrl:%s", url);
        if (!TextUtils.isEmpty(url)) {
            if(!url.startsWith(SCHEME_HTTP) && !url.startsWith(SCHEME_HTTPS)) {
                DeepLinkHelper.INSTANCE.processDeepLink(url, getContext().getApplicationContext(), null);
            } else {
                ActivityJumpUtils.jumpToHtmlDetailActivity(getActivity(), url, null, true, false);
            }
        }
    }

    /**
     * SINGLE_COLUMN with overview mode fits wide content to the screen width; the same settings
     * object is returned.
     */
    private WebSettings onWebSettingConfig(WebSettings settings) {
        //要支持Javascript
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDomStorageEnabled(true);
        //自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        return settings;
    }

    @Override
    public void setClearHistory(boolean clearHistory) {
        this.clearHistory = clearHistory;
    }

    private boolean clearHistory;

    /**
     * H5 展示给用户的时长统计。
     *
     * @param etime 毫秒
     */
    private void logDuration(long etime) {
        String fromId = this.fromId;
        if (TextUtils.isEmpty(fromId)) {
            fromId = "8001";
        }
        ModelStat.newStat(getContext(), fromId,
                -1, "-1", -1)
                .category("10011")
                .with("viewTime", etime)
                .with("url", this.url)
                .statId("20180005")
                .fire();
    }

    /**
     * H5 曝光上报。
     */
    private void exposeContent() {
        CommonLog.i(TAG, "exposeContent --->>>exposeContent");
        // The default replaces only the stat source; the fromID field still carries this.fromId as
        // is, even when it is empty.
        String fromId = this.fromId;
        if (TextUtils.isEmpty(fromId)) {
            fromId = "8001";
        }
        ModelStat.newStat(getContext(), fromId,
                1, "", -1)
                .category("10001")
                .with("fromID", this.fromId)
                .with("url", this.url)
                .with("category", "H5")
                .with("colorfulTheme", colorfulTheme)
                .with("channelDoodle", channelDoodle)
                .with("timestamp", System.currentTimeMillis())
                .statId("20180007")
                .fire();
    }
}
