/*
 * Hosts an Android WebView inside a pull-to-refresh wrapper and drives its settings, URL loading,
 * JavaScript bridge, status overlays and downloads. The constructor applies the caller's options,
 * configures the WebView and loads any starting URL. URL query parameters can switch WebView
 * features, add a chain of URL-handling filters and extend the user agent. PureWebViewClient feeds
 * page events back into shared state (current URL, error flag, success flag), which the refresh
 * listener and the status-fragment helpers read. Callers must call release when done, after which
 * webView is null and most methods do nothing.
 */
package com.yy.mobile.ui.webviewutil;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.common.IJsSupportWebApi;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ui.utils.js.bridge.WVJSBridgeClient;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.DataModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.UiModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceModule;
import com.yy.mobile.ui.webview.purewebview.IPureWebview;
import com.yy.mobile.ui.webview.purewebview.IWebviewCommonMethod;
import com.yy.mobile.ui.webview.purewebview.PureWebview;
import com.yy.mobile.ui.webview.webviewclient.ClientParams;
import com.yy.mobile.ui.webview.webviewclient.CommonWebViewClient;
import com.yy.mobile.ui.webviewutil.statusfragment.LoadingFragment;
import com.yy.mobile.ui.webviewutil.statusfragment.NetworkErrorFragment;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.javascript.JavaScriptInterface;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;
import com.garvato.core.CoreManager;
import com.garvato.core.Env;
import com.garvato.core.download.DownLoadCore;
import com.garvato.core.download.DownLoadFileInfo;

import org.json.JSONObject;

public class PureWebView implements IPureWebview, IWebviewCommonMethod {
    /**
     * Tag under which the loading or network-error fragment is added, so hideStatus can find and
     * remove whichever one is shown.
     */
    public static final String STATUS_TAG = "STATUS_TAG";
    private static final String TAG = "PureWebview";
    private final static String WEB_URL_UA = "selfDefUA";
    /**
     * URLs with this prefix are stripped of it in shouldOverrideUrlLoading, so the rest is handled
     * as an ordinary URL by the filter chain and the callbacks.
     */
    private static final String CLIENT_LOAD_URL_PREFIX = "objc://clientLoadUrl/";

    private Context context;
    private WebView webView;
    private View rootView;

    /**
     * Updated by loadUrl, by onPageStarted for non-file URLs and by shouldOverrideUrlLoading for
     * http(s) URLs, so it follows in-page navigation as well as explicit loads.
     */
    private String mCurrentUrl = "";
    /**
     * Cleared only by doWebClientFilter when the URL carries selfDefDownload=0, and not set back
     * to true in this class.
     */
    private boolean mCanDownload = true;

    private com.yy.mobile.ui.webview.purewebview.AppearanceCallback appearanceCallback;
    private BaseWebChromeClient chromeClient;
    private PullToRefreshWebView pullToRefreshWebView;

    private PureWebViewClient webViewClient;
    /**
     * Head of a chain of URL filters; each newly added filter wraps the previous head through
     * setDecorate and becomes the new head.
     */
    private CommonWebViewClient mClient;

    private WebFeatureSet webViewFeatures = new WebFeatureSet();

    private JavaScriptInterface yyjsInterfaceV2 = null;
    private IJsSupportWebApi mIJsSupportWebApi;

    /**
     * Set by onReceivedError and reset by loadUrl, so onPageFinished can show the error overlay
     * again after hideStatus removes the status fragment.
     */
    private boolean mRecvError = false;
    /**
     * Once set by a finished page without errors it is not cleared in this class, so a pull with
     * no network afterwards only stops the spinner and keeps the old page visible.
     */
    private boolean lastPageLoadSuccess = false;
    /**
     * True only when the options asked for the inflated status layout; every status-fragment
     * helper is a no-op without it.
     */
    private boolean useInflatedLayout = false;

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public PullToRefreshWebView getPullToRefreshWebView() {
        return pullToRefreshWebView;
    }

    @Override
    public View getRootView() {
        // With the inflated layout the caller must attach rootView, which contains the
        // pull-to-refresh view; otherwise the pull-to-refresh view itself is the root.
        return useInflatedLayout ? rootView : pullToRefreshWebView;
    }

    private IWebViewEventListener mWebViewEventListener;

    @Override
    public void setWebViewEventLister(IWebViewEventListener webViewEventLister) {
        this.mWebViewEventListener = webViewEventLister;
    }

    /**
     * The context must be an Activity because UiModule, the default appearance callback, dialogs
     * and fragment transactions all cast it; a null or non-Activity context throws
     * NullPointerException.
     */
    public PureWebView(Context context, PureWebview.PureWebviewOptions options) {
        if (context == null || !(context instanceof Activity)) {
            throw new NullPointerException("null point about context in purewebview which is null or not activity");
        }
        this.context = context;

        // openStatus inflates a layout that also holds the status container used for loading and
        // error fragments; otherwise a bare PullToRefreshWebView is created in code.
        if (options != null && options.openStatus) {
            rootView = LayoutInflater.from(this.context).inflate(R.layout.pure_fragment_web, null);
            pullToRefreshWebView = (PullToRefreshWebView) rootView.findViewById(R.id.ptr_webview);
            pullToRefreshWebView.setOnRefreshListener(refreshListener);
            webView = pullToRefreshWebView.getRefreshableView();
        } else {
            pullToRefreshWebView = new PullToRefreshWebView(context);
            pullToRefreshWebView.setOnRefreshListener(refreshListener);
            webView = pullToRefreshWebView.getRefreshableView();
        }

        // Options must be applied before init, because init reads mCurrentUrl and the feature set
        // filled here to configure settings, filters and the user agent.
        doUserSetting(options);
        init(this.context);

        // The starting URL is loaded only after the WebView is fully configured; loadUrl skips the
        // https conversion done by setUrl.
        if (!StringUtils.isEmpty(mCurrentUrl)) {
            loadUrl(mCurrentUrl);
        }
    }

    /**
     * Logs available memory, then turns remote WebView debugging on only when the environment's
     * web setting is Debug (API 19+), and finally configures the view and applies the starting
     * URL's filters and user agent.
     */
    private void init(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(mi);
            // 返回内存中可用的内存数量，以字节为单位
            MLog.info(TAG, "oncreateview the current memory left:" + mi.availMem);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Exceptions here are only logged, so a failure to read memory info or set
                // debugging does not stop the rest of the setup below.
                if (Env.instance().getWebSetting() == Env.WebSetting.Debug)
                    WebView.setWebContentsDebuggingEnabled(true);
                else
                    WebView.setWebContentsDebuggingEnabled(false);
            }
        } catch (Exception e) {
            MLog.error(TAG, ("webviewfragment setWebContentsDebuggingEnabled is error, error message is:" + e.getMessage()));
        }

        doWebSetting();

        doWebClientFilter(mCurrentUrl);
        setExtraUAFromUrl(mCurrentUrl);
    }

    public void setIJsSupportWebApi(IJsSupportWebApi webApi) {
        mIJsSupportWebApi = webApi;
    }

    /**
     * A null options object leaves every default in place, including an empty starting URL and the
     * default feature set.
     */
    private void doUserSetting(PureWebview.PureWebviewOptions options) {
        if (options == null) {
            return;
        }
        if (options.invisible) {
            pullToRefreshWebView.setVisibility(View.INVISIBLE);
        }
        if (options.disablePull) {
            pullToRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        if (options.fullscreen) {
            // This JavaScript flag is set before init, and applyWebViewFeature in init sets
            // JavaScript again from the feature set.
            webView.getSettings().setJavaScriptEnabled(false);
        }

        if (options.backgroundTrans) {
            webView.setBackgroundColor(Color.TRANSPARENT);
            if (webView.getBackground() != null) {
                webView.getBackground().setAlpha(0);
            }
        }

        if (!StringUtils.isEmpty(options.url)) {
            mCurrentUrl = options.url;
        }

        if (options.webviewFeatureSet) {
            // The caller's feature value replaces the default feature set only when
            // webviewFeatureSet is true.
            webViewFeatures.setFeatureValue(options.webviewFeature);
        }

        if (options.openStatus) {
            useInflatedLayout = true;
        }
    }

    @Override
    public void setAppearanceCallback(com.yy.mobile.ui.webview.purewebview.AppearanceCallback appearance) {
        // If called before the chrome client exists the callback is only stored, and doWebSetting
        // passes it on when it creates the client.
        this.appearanceCallback = appearance;
        if (chromeClient == null) return;
        chromeClient.setAppearanceCallack(this.appearanceCallback);
    }

    /**
     * Applies the feature set in a fixed order: JavaScript on or off for feature 1, cache cleared
     * for feature 8, cache mode from feature 16, form data cleared for feature 32, and history
     * cleared for feature 64.
     */
    private void applyWebViewFeature() {
        if (webView == null) {
            MLog.error(TAG, "warnning: fail apply webview feature, target webview is null.");
            return;
        }

        // support js
        try {
            if (webViewFeatures.isSupportFeature(1)) {
                MLog.info(TAG, "applyWebViewFeature: support js true");
                webView.getSettings().setJavaScriptEnabled(true);
            } else {
                MLog.info(TAG, "applyWebViewFeature: support false");
                webView.getSettings().setJavaScriptEnabled(false);
            }
        } catch (Throwable t) {
            MLog.info(TAG, "t=" + t);
        }


        if (webViewFeatures.isSupportFeature(8)) {
            MLog.info(TAG, "applyWebViewFeature: clear cache");
            webView.clearCache(true);
        }

        setCacheMode();

        if (webViewFeatures.isSupportFeature(32)) {
            MLog.info(TAG, "applyWebViewFeature: clear from data");
            webView.clearFormData();
        }

        if (webViewFeatures.isSupportFeature(64)) {
            MLog.info(TAG, "applyWebViewFeature: clear history");
            webView.clearHistory();
        }

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    /**
     * Feature 16 selects normal caching (LOAD_DEFAULT on API 11+, LOAD_NORMAL before); without it
     * every load bypasses the cache.
     */
    private void setCacheMode() {
        if (webViewFeatures.isSupportFeature(16)) {
            MLog.info(TAG, "applyWebViewFeature: enable cache");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            else
                webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
        } else {
            MLog.info(TAG, "applyWebViewFeature: disable cache");
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

    /**
     * The WebViewClient is set before the features are applied, and the JavaScript bridge is
     * created only once per instance because yyjsInterfaceV2 is checked for null.
     */
    private void doWebSetting() {
        webViewClient = new PureWebViewClient(webView);
        webView.setWebViewClient(webViewClient);

        applyWebViewFeature(); //overwrite some webview settings which is defined by web request url

        webView.getSettings().setBuiltInZoomControls(false);

        if (yyjsInterfaceV2 == null) {
            yyjsInterfaceV2 = new JavaScriptInterface(webView);
            yyjsInterfaceV2.addApiModule(new DataModule());
            yyjsInterfaceV2.addApiModule(DeviceModule.sharedInstance());
            yyjsInterfaceV2.addApiModule(com.yy.mobile.ui.utils.js.v2.v2ApiModule.MobileActModule.sharedInstance());
            // UiModule receives the current value of mIJsSupportWebApi; a later call to
            // setIJsSupportWebApi changes only the field, not the reference already passed here.
            yyjsInterfaceV2.addApiModule(new UiModule((Activity) context, mIJsSupportWebApi, uiDelegate, this));
        }

        webView.addJavascriptInterface(yyjsInterfaceV2, "AndroidJSInterfaceV2");

        webView.getSettings().setUseWideViewPort(true);

        String userAgent = webView.getSettings().getUserAgentString();
        // Appends the JS bridge version string to the default user agent; setExtraUAFromUrl may
        // append more text later.
        String dstUa = userAgent + WVJSBridgeClient.sharedVersionString();
        webView.getSettings().setUserAgentString(dstUa);
        webView.getSettings().setDomStorageEnabled(true);
        chromeClient = new BaseWebChromeClient();
        // A default appearance callback is created only when none was set before this point.
        if (appearanceCallback == null) {
            appearanceCallback = new DefaultAppearanceCallback((Activity) context);
        }
        chromeClient.setAppearanceCallack(appearanceCallback);
        webView.setWebChromeClient(chromeClient);
    }

    /**
     * Reads filter settings from the https-converted URL. For example selfDefFilterIdList=2,5 and
     * selfDefFilterScheme=a!b give two ClientParams, scheme a with ids [2,5] and scheme b with ids
     * [2,5], each passed to addWebViweClientFilterList.
     */
    private void doWebClientFilter(String url) {

        if (StringUtils.isEmpty(url)) return;
        Uri uri = Uri.parse(com.yy.mobile.http.url.UrlSchemes.convertToHttps(url).trim());
        String selfDefFilterIdList = uri.getQueryParameter("selfDefFilterIdList");
        String selfDefFilterScheme = uri.getQueryParameter("selfDefFilterScheme");
        // If either filter parameter is missing the method returns here, so selfDefDownload is
        // read only when both are present.
        if (StringUtils.isEmpty(selfDefFilterIdList) || StringUtils.isEmpty(selfDefFilterScheme)) {
            return;
        }
        String[] idArray = selfDefFilterIdList.split(",");
        if (idArray != null && idArray.length > 0) {
            String[] schemeArray = selfDefFilterScheme.split("!");
            if (idArray != null && idArray.length > 0 && schemeArray != null && schemeArray.length > 0) {
                int size;
                for (int i = 0; i < schemeArray.length; ++i) {
                    size = idArray.length;
                    ClientParams params = new ClientParams();
                    params.scheme = schemeArray[i];
                    params.filterIdList = new int[size];
                    for (int j = 0; j < size; ++j) {
                        // Each id string goes through safeParseInt, and the resulting int is
                        // mapped to a client type in addWebViweClientFilterList.
                        params.filterIdList[j] = StringUtils.safeParseInt(idArray[j]);
                    }
                    addWebViweClientFilterList(params);
                }
            }
        }
        String downloadFlag = uri.getQueryParameter("selfDefDownload");
        if ("0".equals(downloadFlag)) {
            mCanDownload = false;
        }
    }

    @Override
    public void addWebViweClientFilterList(ClientParams params) {
        if ((params.filterIdList != null) && (params.filterIdList.length > 0)) {
            CommonWebViewClient mWebViewClient;
            int value;

            for (int i = params.filterIdList.length - 1; i >= 0; --i) {
                mWebViewClient = null; // reset to null.

                value = params.filterIdList[i];
                if (CommonWebViewClient.ClientType.valueOf(value) == CommonWebViewClient.ClientType.APP) {
                    mWebViewClient = new com.yy.mobile.ui.webview.webviewclient.AppSchemeWebViewClient();
                } else if (CommonWebViewClient.ClientType.valueOf(value) == CommonWebViewClient.ClientType.BROWSER) {
                    mWebViewClient = new com.yy.mobile.ui.webview.webviewclient.BrowserJumpWebViewClient();
                } else if (CommonWebViewClient.ClientType.valueOf(value) == CommonWebViewClient.ClientType.HOSTNOTHING) {
                    mWebViewClient = new com.yy.mobile.ui.webview.webviewclient.HostMatchWebViewClient();
                } else if (CommonWebViewClient.ClientType.valueOf(value) == CommonWebViewClient.ClientType.SCHEMENOTHING) {
                    mWebViewClient = new com.yy.mobile.ui.webview.webviewclient.SchemeWebViewClient();
                }

                if (mWebViewClient != null) {
                    mWebViewClient.setParams(params);
                    addWebViewClientFilter(mWebViewClient);
                }
            }
        }
    }

    /**
     * With no current head, the new filter becomes the head on its own; otherwise it decorates the
     * old head, so filters added later run in front of earlier ones.
     */
    private void addWebViewClientFilter(CommonWebViewClient webviewclient) {
        if (mClient != null && webviewclient != null) {
            webviewclient.setDecorate(mClient);
            mClient = webviewclient;
        } else {
            mClient = webviewclient;
        }
    }

    /**
     * Appends the selfDefUA query value to the user agent unless the agent already contains it.
     * For example agent "X" and selfDefUA=abc give "Xabc"; a second call with the same URL leaves
     * it unchanged.
     */
    private void setExtraUAFromUrl(String url) {
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String extraUA = uri.getQueryParameter(WEB_URL_UA);
            if (!(TextUtils.isEmpty(extraUA))) {
                String oldUa = webView.getSettings().getUserAgentString();
                if (oldUa == null || !oldUa.contains(extraUA)) {
                    String dstUa = oldUa + extraUA;
                    webView.getSettings().setUserAgentString(dstUa);
                }
            }
        }
    }

    /**
     * Downloads started by the page are sent to FileDownloadListener; onPageFinished installs it
     * only while mCanDownload is true.
     */
    public void setWebViewDownLoadListener() {
        if (null != webView) {
            webView.setDownloadListener(new FileDownloadListener());
        }
    }

    private PullToRefreshBase.OnRefreshListener2<WebView> refreshListener = new PullToRefreshBase.OnRefreshListener2<WebView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
            // With network, the download listener is removed until the next onPageFinished and the
            // current URL is force-reloaded.
            if (isNetworkAvailable()) {
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug(TAG, "iamwsbear, WebViewClient onPullDownToRefresh url = " + mCurrentUrl
                            + ", this = " + this);
                if (webView != null) {
                    webView.setDownloadListener(null);
                }
                setUrl(getCurrentUrl(), true);
            } else {
                // Without network, the error overlay is shown only if no page has loaded
                // successfully yet. The spinner is stopped after 500 ms in either case, since no
                // page load will call onRefreshComplete.
                if (!lastPageLoadSuccess) {
                    showNetworkErr();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshWebView.onRefreshComplete();
                    }
                }, 500);
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {

        }
    };

    /**
     * Replaces the status container's content with a network-error fragment whose click shows the
     * loading fragment and force-reloads the current URL; it needs the inflated layout and an
     * Activity.
     */
    private void showNetworkErr() {
        if (context != null && context instanceof Activity && useInflatedLayout && rootView != null) {
            View groupLayout = rootView.findViewById(com.ixnofen.R.id.status_layout);
            if (groupLayout.getId() <= 0) {
                MLog.error(TAG, "iamwsbear, had not set layout id ");
                return;
            }
            NetworkErrorFragment fragment = NetworkErrorFragment.newInstance();
            fragment.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoading(0, 0);
                    setUrl(getCurrentUrl(), true);
                }
            });
            ((Activity) context).getFragmentManager()
                    .beginTransaction()
                    .replace(groupLayout.getId(), fragment, STATUS_TAG)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Puts a loading fragment into the status container under STATUS_TAG, and does nothing when
     * the container is missing or has no valid id.
     */
    private void showLoading(int type, int height) {
        if (context != null && context instanceof Activity && useInflatedLayout && rootView != null) {
            View groupLayout = rootView.findViewById(R.id.status_layout);
            if (groupLayout == null || groupLayout.getId() <= 0) {
                return;
            }
            LoadingFragment fragment = LoadingFragment.newInstance(type, height);
            ((Activity) context).getFragmentManager()
                    .beginTransaction()
                    .replace(groupLayout.getId(), fragment, STATUS_TAG)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Removes whichever status fragment is shown; commitAllowingStateLoss lets the removal commit
     * even after the Activity has saved its state.
     */
    private void hideStatus() {
        if (context != null && context instanceof Activity && useInflatedLayout && rootView != null) {
            Fragment fragment = ((Activity) context).getFragmentManager().findFragmentByTag(STATUS_TAG);
            if (fragment != null) {
                ((Activity) context).getFragmentManager()
                        .beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
            } else {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose(TAG, "status fragment is NULL");
                }
            }
        }
    }


    /**
     * 配置新的url并重新加载
     * 重复的url只会加载一次,若要强制刷新,传'refresh'为true
     *
     * @param url     获取链接
     * @param refresh 强制刷新，当url为相同链接时也会加载
     */
    @Override
    public void setUrl(String url, boolean refresh) {
        if (webView == null || context == null) {
            return;
        }
        // An empty URL shows a toast and loads nothing.
        if (StringUtils2.empty(url)) {
            Toast.makeText(context, context.getString(R.string.yy_web_null_error), Toast.LENGTH_LONG).show();
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "iamwsbear, setUrl, url is nulll");
            }
            return;
        }

        String convertUrl = com.yy.mobile.http.url.UrlSchemes.convertToHttps(url);
        if (refresh) {
            loadUrl(convertUrl);
        } else {
            // Without refresh, a URL equal to the current one after https conversion is skipped,
            // including the filter and user-agent steps below.
            if (convertUrl.equals(mCurrentUrl)) {
                return;
            }
            loadUrl(convertUrl);
        }
        // Runs after loadUrl has stored the new URL, so filters and extra user agent come from
        // that URL; each call adds its filters in front of the existing chain.
        doWebClientFilter(mCurrentUrl);
        setExtraUAFromUrl(mCurrentUrl);
    }

    @Override
    public void setUrl(String url) {
        this.setUrl(url, false);
    }

    /**
     * Network images stay blocked until onPageFinished unblocks them. mRecvError is cleared after
     * the load is started so a new load does not inherit an old error.
     */
    private void loadUrl(String url) {
        MLog.info(TAG, "iamwsbear, loadUrl, url = " + url);
        if (webView == null) {
            return;
        }
        mCurrentUrl = url;
        webView.getSettings().setBlockNetworkImage(true);
        webView.loadUrl(url);
        mRecvError = false;
    }

    @Override
    public void loadJavaScript(String javascript) {
        if (webView != null) {
            // API 18 and below lack evaluateJavascript, so the script is passed to loadUrl; on
            // newer versions an exception falls back to loadUrl as well.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.loadUrl(javascript);
            } else {
                try {
                    webView.evaluateJavascript(javascript, null);
                } catch (Exception e) {
                    MLog.error(TAG, e);
                    webView.loadUrl(javascript);
                }
            }
        }
    }


    /**
     * Routes WebView callbacks into the shared state (current URL, error and success flags, status
     * fragments, refresh spinner) and forwards them to the appearance callback and the event
     * listener.
     */
    class PureWebViewClient extends BaseWebviewClient {
        private boolean pageResourceLoaded = false;

        PureWebViewClient(WebView view) {
            super(view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "iamwsbear, WebViewClient shouldOverrideUrlLoading webView =" + view + ",---url = " + url);
            }
            String tempUrl = url;

            if (tempUrl.startsWith(CLIENT_LOAD_URL_PREFIX)) {
                String subUrl = tempUrl.substring(CLIENT_LOAD_URL_PREFIX.length());
                url = subUrl;
            }

            // A TRUE or FALSE result from the filter chain decides the navigation at once; any
            // other result falls through to the URL tracking, callbacks and the base client.
            if (mClient != null) {
                CommonWebViewClient.LoadValue result = mClient.shouldOverrideUrlLoading(view, url);
                if (CommonWebViewClient.LoadValue.TRUE.equals(result)) {
                    return true;
                } else if (CommonWebViewClient.LoadValue.FALSE.equals(result)) {
                    return false;
                }
            }
            if (!StringUtils.isEmpty(url) && url.startsWith("http")) {
                mCurrentUrl = url;
            }
            if (appearanceCallback != null) {
                appearanceCallback.shouldOverrideUrlLoading(view, url);
            }
            if (mWebViewEventListener != null) {
                mWebViewEventListener.shouldOverrideUrlLoading(view, url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            MLog.info(TAG, "iamwsbear, WebViewClient onLoadResource url = " + url);
            super.onLoadResource(view, url);
            pageResourceLoaded = true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            MLog.info(TAG, "iamwsbear, WebViewClient onReceivedError failingUrl = " + failingUrl
                    + " errorCode = " + errorCode + " description = " + description);
            // The error overlay is shown now, and the flag makes onPageFinished show it again
            // after it clears the status fragment.
            mRecvError = true;
            showNetworkErr();
            if (appearanceCallback != null) {
                appearanceCallback.onReceivedError(view, errorCode, description, failingUrl);
            }
            if (mWebViewEventListener != null) {
                mWebViewEventListener.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            MLog.info(TAG, "iamwsbear, WebViewClient onPageStarted url = " + url + ",----WebView=" + view);
            super.onPageStarted(view, url, favicon);
            if (url != null && !url.contains("file://")) {
                mCurrentUrl = url;
            }
            if (appearanceCallback != null) {
                appearanceCallback.onPageStarted(view, url, favicon);
            }
            if (mWebViewEventListener != null) {
                mWebViewEventListener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        public void onPageFinished(WebView view, String url) {
            MLog.info(TAG, "iamwsbear, WebViewClient onPageFinished url = " + url + ",----WebView=" + view);
            view.getSettings().setBlockNetworkImage(false);
            if (mCanDownload)
                setWebViewDownLoadListener();

            super.onPageFinished(view, url);
            hideStatus();
            if (mRecvError) {
                showNetworkErr();
            } else {
                lastPageLoadSuccess = true;
            }
            if (pullToRefreshWebView != null) {
                pullToRefreshWebView.onRefreshComplete();
            }

            if (appearanceCallback != null) {
                appearanceCallback.onPageFinished(view, url);
            }
            if (mWebViewEventListener != null) {
                mWebViewEventListener.onPageFinished(view, url);
            }
            if (pageResourceLoaded) {
                pageResourceLoaded = false;
            }
        }
    }

    /**
     * Handles UI requests coming from the JavaScript bridge through UiModule; several callbacks
     * are empty.
     */
    private com.yy.mobile.ui.utils.js.delegate.WebViewDelegate uiDelegate = new com.yy.mobile.ui.utils.js.delegate.WebViewDelegate() {
        private Dialog loginDialog;

        @Override
        public void delegateSetWebHeight(final JSONObject json) {
            if (webView != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int height = Integer.parseInt(json.get("height").toString());
                            if (height <= 80) {
                                height = 80;
                            }
                            float scale = context.getResources().getDisplayMetrics().density;
                            int yDPHeight = (int) (height * scale + 0.5f);
                            if (appearanceCallback != null) {
                                MLog.info(TAG, " height2=" + json.toString() + ",yDPHeight=" + yDPHeight + ",scale=" + scale);
                                appearanceCallback.changeHeight(yDPHeight);
                            }
                            if (mWebViewEventListener != null) {
                                mWebViewEventListener.changeHeight(yDPHeight);
                            }
                        } catch (Exception e) {
                            MLog.error(TAG, " error=" + e.getMessage());
                        }
                    }
                });
            }
        }

        @Override
        public void delegatePlayAnim(JSONObject json) {

        }

        @Override
        public void delegateProgress(JSONObject json) {

        }

        @Override
        public void delegateToast(final JSONObject json) {
        }

        @Override
        public void delegateDownLoadFile(DownLoadFileInfo info) {
            // Queues the file in the download core; the -1 argument is passed through unchanged.
            CoreManager.getCore(DownLoadCore.class).addFileToDownLoadList(info, -1);
        }

        @Override
        public void delegateCloseWebDialog() {

        }

        @Override
        public void delegateLoginDialog(JSONObject jsonObject) {
            if (loginDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setPositiveButton(R.string.str_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Activity activity = (Activity) context;
                        if (activity != null) {
                            NavigationHelper.toLogin(activity, true, false);
                        }
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setTitle(R.string.info_title);
                builder.setMessage(R.string.str_login_dlg_title);
                loginDialog = builder.create();
            }
            if (!loginDialog.isShowing()) {
                loginDialog.show();
            }
        }

        @Override
        public void delegateRefreshEable(final Boolean enable) {
            // The mode change is posted to the pull-to-refresh view, and the view is checked again
            // when the task runs.
            if (pullToRefreshWebView != null) {
                pullToRefreshWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pullToRefreshWebView != null) {
                            if (enable) {
                                pullToRefreshWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            } else {
                                pullToRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * Used by the pull-down listener to choose between reloading and showing the error state.
     */
    public boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkStrictlyAvailable(context);
    }

    public String getCurrentUrl() {
        return mCurrentUrl;
    }

    @Override
    public void release() {
        if (webView != null && yyjsInterfaceV2 != null) {
            yyjsInterfaceV2.release();
        }
        if (webViewClient != null) {
            webViewClient.destory();
        }
        if (null != webView) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Hands each download URL to any Activity that can view it; when none resolves, only a toast
     * is shown.
     */
    private class FileDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            MLog.info(TAG, "url=" + url + ",userAgent=" + userAgent + ",contentDisposition=" + contentDisposition + ",mimetype=" + mimetype + ",contentLength=" + contentLength);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (null != PureWebView.this.context) {
                if (intent.resolveActivity(PureWebView.this.context.getPackageManager()) != null) {
                    PureWebView.this.context.startActivity(intent);
                } else {
                    MLog.info(TAG, "can not found activity by this intent:" + intent);
                    Toast.makeText(PureWebView.this.context, "下载失败", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
}
