/*
 * Shows a web page in a WebView, taking the target URL and display flags from intent extras.
 * onCreate reads the extras and, for push deep links, replaces the URL with the link's url query
 * parameter. It then loads the page, with a 20-second fallback timer, or loads a bundled error
 * page when offline, and configures the WebView and its JavaScript bridges. The client callbacks,
 * the timer and the progress UI share the isLoading, mHasLoadSuccess and mIsFirstInLoad flags, and
 * three bridges are told each URL being navigated. Back presses walk the WebView history before
 * finishing, and onDestroy removes every bridge before destroying the WebView.
 */
package com.heytap.yoli.info.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.ad.AdHelper;
import com.heytap.mid_kit.common.ad.acs.helper.AcsSplashHelper;
import com.heytap.mid_kit.common.exposure.realtime.AppStateListener;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.observer.AppStateObserver;
import com.heytap.mid_kit.common.ssl.SslErrorDialogManager;
import com.heytap.mid_kit.common.taskcenter.awards.AwardsJsInterface;
import com.heytap.mid_kit.common.taskcenter.awards.AwardsViewModel;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.webview.extension.theme.WebViewTheme;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.ActivityHtmlDetailBinding;
import com.heytap.yoli.detail.ui.DetailBaseActivity;
import com.heytap.live.common_business.deeplink.UrlHandler;
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager;
import com.heytap.yoli.feature.TopicAlbumShareTool;
import com.heytap.yoli.maintab.ui.ShareDialogs;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.pocket.ui.PocketJsBridge;
import com.heytap.yoli.pocket.url.PocketUrls;
import com.heytap.yoli.statistic_api.stat.AppUtilsVideo;
import com.heytap.yoli.utils.ScreenUtils;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * h5页面容器
 */
@Route(path = "/yoli/h5/dev")
public class DeveloperHtmlDetailActivity extends DetailBaseActivity implements AppStateListener {
    private static final String TAG = "DeveloperHtmlDetailActivity";

    /**
     * Page to load, taken from the "url" extra and, for push deep links, replaced by the link's
     * url query parameter; the error-page bridge and the ad statistics receive this value, not the
     * URL currently shown.
     */
    private String mUrl;
    private String mTitle;
    private String mAdId;
    /**
     * When this equals "NoticeCommentPage", onPageFinished keeps the existing header title instead
     * of copying the page title.
     */
    private String mSource;
    private boolean mIsSupportDark;
    private boolean mIsSupportWebext;
    /**
     * When true, onPageFinished reports a load-success statistic built from mAdId, mUrl and
     * mTitle, as long as mHasLoadSuccess is still true.
     */
    private boolean mIsAd;
    /**
     * Pages opened from the H5 tab get swipe-back disabled in onCreate.
     */
    private boolean mIsFromH5Tab;
    /**
     * True between onResume and onPause; errorTask and the foreground splash check both do nothing
     * while this is false.
     */
    private boolean mIsFront;
    private HeytapDownloadJsInterface mDownloadJsInterface;
    private PlayStatisticsJsInterface mHtmlPlayJsInterface;
    private ErrorPageJsInterface mCommonJsInterface;
    private WebPageBridge mWebPageJsInterface;
    private LoginJsInterface mLoginJsInterface;
    private PocketJsBridge mPocketJsInterface;
    private AppCheckerBridge mYoliCheckerJsInterface;
    private AwardsJsInterface mAwardsJsInterface;
    /**
     * Parsed from the page's embedded config after a full load; null hides the share button and
     * makes shareClick do nothing.
     */
    private TopicAlbumShareTool.ShareInfo mShareInfo;
    /**
     * Set by onPageStarted, cleared by onPageFinished, onReceivedError and errorTask; errorTask
     * only swaps in the error page while it is still true.
     */
    private boolean isLoading = true;
    /**
     * Compared with the trimmed, lower-cased scheme of a deep-link URL, so "FILE:" or " file" also
     * closes the screen.
     */
    private final String NO_PERMISSION_FILE = "file";
    /**
     * Cleared whenever the error page is loaded (offline, timeout or main-frame error) and set
     * back to true nowhere in this class, so after that the ad load-success statistic is not sent.
     */
    private boolean mHasLoadSuccess = true;
    /**
     * Cleared by the first onPageFinished; until then the preView placeholder is shown while
     * progress is below 100.
     */
    private boolean mIsFirstInLoad = true;
    private boolean isFromPush;
    protected ActivityHtmlDetailBinding mBinding;
    private static final String DEFAULT_ERROR_HTML = "file:///android_asset/feedback_html/err.html";
    /**
     * Deep-link return target used by go2MainTabAct; stays null unless the intent was a push deep
     * link.
     */
    private String mBackUrl;

    /**
     * Order matters here: extras are parsed and the deep-link URL is resolved before the load
     * starts and before initSpecialView reads mUrl.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_html_detail);
        ImmersiveUtils.enableImmersiveMode(this);
        // Registered with this lifecycle here and removed again in onDestroy.
        getLifecycle().addObserver(MarketDownloadManager.INSTANCE);
        Intent intent = getIntent();
        parseData(intent);
        setSwipeBackEnable(!mIsFromH5Tab);
        isFromPush = isFromPush(intent);
        if(isFromPush){
            // Only intents that mark from_deep_link and carry parseable uri_data take their page
            // URL from the uri's url query parameter.
            boolean bDeepLink = intent.getBooleanExtra("from_deep_link", false);
            String uriData = intent.getStringExtra("uri_data");
            Uri uri = null;
            if(uriData != null) {
                uri = Uri.parse(uriData);
            }
            if(bDeepLink && uri != null){
                mUrl = uri.getQueryParameter("url");
                mBackUrl = intent.getStringExtra("back_url");
                String scheme = TextUtils.isEmpty(mUrl) ? "" : Uri.parse(mUrl).getScheme();
                if (TextUtils.isEmpty(mUrl) || !TextUtils.isEmpty(scheme) && scheme.trim().toLowerCase().equals(NO_PERMISSION_FILE)) {
                    finish();
                    return;
                }
            }
            // Registered only for push launches, matching the conditional removal in onDestroy.
            AppStateObserver.registerCallback(this);
        }
        //无网络时，直接加载assets目录下的html提示页
        if (NetworkUtils2.isNetworkAvailable(this)) {
            mBinding.webDetail.loadUrl(mUrl);
            // 20 * 1000 = 20000 ms; errorTask replaces the page if loading is still below 50%
            // progress by then, and the callback is cancelled on finish, error and destroy.
            mBinding.webDetail.postDelayed(errorTask, 20 * 1000);
        } else {
            // Marks the load as failed up front so no ad success statistic is sent for the offline
            // page.
            mHasLoadSuccess = false;
            mBinding.webDetail.loadUrl(DEFAULT_ERROR_HTML);
        }
        initSpecialView();
        initWebView();
    }

    /**
     * Returns true only for a "fromPush" extra equal to "true" in any letter case; a missing extra
     * or a value like "1" gives false.
     */
    public static boolean isFromPush(Intent intent) {
        String fromPush = intent.getStringExtra("fromPush");
        return fromPush != null && "true".equalsIgnoreCase(fromPush);
    }

    /**
     * Missing extras fall back to false for every flag except support_webext, which defaults to
     * true.
     */
    private void parseData(Intent intent) {
        mIsAd = intent.getBooleanExtra("is_ad", false);
        mTitle = intent.getStringExtra("ad_title");
        mUrl = intent.getStringExtra("url");
        mAdId = intent.getStringExtra("ad_id");
        mIsSupportDark = intent.getBooleanExtra("support_dark", false);
        mIsSupportWebext = intent.getBooleanExtra("support_webext", true);
        mIsFromH5Tab = intent.getBooleanExtra("is_h5_tab", false);
        mSource = intent.getStringExtra("source");
        CommonLog.d(TAG, "isSupportWebext = " + mIsSupportWebext + ",isSupportDark = " + mIsSupportDark);
    }

    private void initSpecialView() {
        // Pocket pages (URL prefixed by the pocket main URL) go full screen with the header and
        // divider hidden and attach the comment view to the WebView; all other pages fit the
        // system windows instead.
        if (mUrl != null && mUrl.startsWith(PocketUrls.getMainUrl())) {
            //口袋页面采用全屏显示,并监听键盘弹出
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mBinding.htmlHeader.setVisibility(View.GONE);
            mBinding.topLine.setVisibility(View.GONE);
            attachKeyboardListeners();
            mBinding.commentView.commentView.setWebView(mBinding.webDetail);
        } else {
            setFitsSystemWindows(this, true);
        }
    }

    /**
     * Fallback for slow loads: with the screen in front and loading still under way, progress 30
     * triggers the error page, while progress 60 leaves the page alone; if the screen is in the
     * background when it fires, nothing happens and it is not rescheduled.
     */
    final Runnable errorTask = new Runnable() {
        @Override
        public void run() {
            if (mIsFront && mBinding.webDetail.getProgress() < 50 && isLoading) {
                mBinding.webDetail.loadUrl(DEFAULT_ERROR_HTML);
                mHasLoadSuccess = false;
                isLoading = false;
            }
        }
    };

    /**
     * Guards the bridge URL updates, which pass view.getUrl() along with the target URL.
     */
    private boolean isWebViewOrWebViewUrlNullable(WebView webView) {
        return webView == null || webView.getUrl() == null;
    }

    /**
     * 初始化WebView
     *
     */
    protected void initWebView() {
        // With the theme extension enabled, its theme is applied and force dark is switched off
        // from Android 10 on, with a black background in night mode; otherwise force dark simply
        // follows the support_dark extra.
        if (mIsSupportWebext) {
            WebViewTheme.applyTheme(mBinding.webDetail, true);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mBinding.webDetail.setForceDarkAllowed(false);
                if (AppUtilsVideo.isNightMode(this)) {
                    mBinding.webDetail.setBackgroundColor(getResources().getColor(R.color.black));
                }
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mBinding.webDetail.setForceDarkAllowed(mIsSupportDark);
            }
        }
        mBinding.webDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The SSL handler is handed to the dialog manager, which decides whether the load
                // proceeds or is cancelled.
                SslErrorDialogManager.getInstance().operateSSLError(DeveloperHtmlDetailActivity.this, handler);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each bridge is told both the current page URL and the URL being navigated to;
                // this is skipped while the WebView has no URL yet.
                if (mWebPageJsInterface != null && !isWebViewOrWebViewUrlNullable(view)) {
                    mWebPageJsInterface.setUrl(view.getUrl(), url);
                }
                if (mLoginJsInterface != null && !isWebViewOrWebViewUrlNullable(view)) {
                    mLoginJsInterface.setUrl(view.getUrl(), url);
                }
                if (mDownloadJsInterface != null && !isWebViewOrWebViewUrlNullable(view)) {
                    mDownloadJsInterface.setUrl(view.getUrl(), url);
                }
                // The deep-link handler's answer decides whether the WebView loads the URL itself.
                return UrlHandler.INSTANCE.shouldOverrideUrlLoading(view.getContext(), view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isLoading = true;
                // isLoading is set again for every navigation, so errorTask still applies only
                // while a page is loading.
                mBinding.loadingProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mBinding.webDetail.getProgress() == 100) {
                    // Runs only on a fully loaded page; an empty or literal "null" result hides
                    // the share button, and any other result is parsed into mShareInfo.
                    view.evaluateJavascript("javascript:window.__NUXT__.data[0].projectData.config", value -> {
                        if(TextUtils.isEmpty(value) || TextUtils.equals("null", value)) {
                            mShareInfo = null;
                        } else {
                            mShareInfo = TopicAlbumShareTool.parseHtmlJson(value);
                        }
                        mBinding.htmlShare.setVisibility(mShareInfo != null ? View.VISIBLE : View.GONE);
                    });
                }
                isLoading = false;
                mIsFirstInLoad = false;
                if (mWebPageJsInterface != null && !isWebViewOrWebViewUrlNullable(view)) {
                    mWebPageJsInterface.setUrl(view.getUrl(), url);
                }
                if (mLoginJsInterface != null && !isWebViewOrWebViewUrlNullable(view)) {
                    mLoginJsInterface.setUrl(view.getUrl(), url);
                }
                if (mDownloadJsInterface != null && !isWebViewOrWebViewUrlNullable(view)) {
                    mDownloadJsInterface.setUrl(view.getUrl(), url);
                }
                // Sent only for ad pages whose load has not fallen back to the error page.
                if (mIsAd && mHasLoadSuccess) {
                    AdHelper.Companion.statAdH5OpenLoadSuccess(mAdId, mUrl, mTitle, getApplicationContext());
                }
                //如果来源是评论页面，则不设置新标题
                if(!"NoticeCommentPage".equals(mSource)){
                    mBinding.title.setText(Objects.requireNonNull(view).getTitle());
                }
                // The page finished, so the 20-second fallback must not replace it later.
                mBinding.webDetail.removeCallbacks(errorTask);
                mBinding.loadingProgress.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                isLoading = false;
                // Only main-frame failures switch to the error page; a failed sub-resource such as
                // an image just ends loading and cancels the timer.
                if (request.isForMainFrame()) {
                    mHasLoadSuccess = false;
                    mBinding.webDetail.loadUrl(DEFAULT_ERROR_HTML);
                }
                mBinding.webDetail.removeCallbacks(errorTask);
            }
        });
        mBinding.webDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides and the placeholder is removed 100 ms later; below 100 the
                // bar shows the value, and the placeholder appears only before the first page has
                // finished.
                if (newProgress == 100) {
                    mBinding.progressBar.setVisibility(View.INVISIBLE);
                    mBinding.preView.postDelayed(() -> mBinding.preView.setVisibility(View.GONE), 100);
                } else {
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                    mBinding.progressBar.setProgress(newProgress);
                    if (mIsFirstInLoad) {
                        mBinding.preView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        WebSettings webSettings = mBinding.webDetail.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Fixes text zoom at 100 percent, so the system font size does not rescale the page.
        webSettings.setTextZoom(100);

        // Subclass hook marked @CallSuper, so overrides keep JavaScript and DOM storage enabled.
        onWebSettingConfig(webSettings);

        // Each bridge is exposed to page scripts under the name it reports, and the same name is
        // used to remove it in onDestroy.
        mDownloadJsInterface = new HeytapDownloadJsInterface(mBinding.webDetail);
        mBinding.webDetail.addJavascriptInterface(mDownloadJsInterface, mDownloadJsInterface.getJsName());
        // Receives the intent or deep-link URL, not the error page URL.
        mCommonJsInterface = new ErrorPageJsInterface(mBinding.webDetail, mUrl);
        mBinding.webDetail.addJavascriptInterface(mCommonJsInterface, mCommonJsInterface.getJsName());

        mLoginJsInterface = new LoginJsInterface(mBinding.webDetail);
        mBinding.webDetail.addJavascriptInterface(mLoginJsInterface, mLoginJsInterface.getJsName());

        mWebPageJsInterface = new WebPageBridge(mBinding.webDetail);
        mWebPageJsInterface.setFragmentManager(getSupportFragmentManager());
        mBinding.webDetail.addJavascriptInterface(mWebPageJsInterface, mWebPageJsInterface.getJsName());

        mPocketJsInterface = new PocketJsBridge(mBinding.webDetail, this);
        // A pocket page can open the native comment view through this listener.
        mPocketJsInterface.setPocketListener(() -> mBinding.commentView.commentView.show());
        mBinding.webDetail.addJavascriptInterface(mPocketJsInterface, mPocketJsInterface.getJsName());

        mHtmlPlayJsInterface = new PlayStatisticsJsInterface(mBinding.webDetail);
        mBinding.webDetail.addJavascriptInterface(mHtmlPlayJsInterface, mHtmlPlayJsInterface.getJSName());

        mYoliCheckerJsInterface = new AppCheckerBridge();
        mBinding.webDetail.addJavascriptInterface(mYoliCheckerJsInterface, mYoliCheckerJsInterface.getJSName());
        // The awards bridge shares an AwardsViewModel scoped to this activity.
        mAwardsJsInterface = new AwardsJsInterface(
            mBinding.webDetail, ViewModelProviders.of(this).get(AwardsViewModel.class));
        mBinding.webDetail.addJavascriptInterface(mAwardsJsInterface, mAwardsJsInterface.getJsName());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBinding.webDetail.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // The top divider is hidden while the page is scrolled to the very top and shown
                // once it moves.
                int vis = scrollY == 0 ? View.INVISIBLE : View.VISIBLE;
                mBinding.topLine.setVisibility(vis);
            });
        }
    }

    @Override
    public void onAppForeground(@NotNull Activity activity) {
        // Runs the splash check only for push launches and only while this screen is in front.
        if(isFromPush && mIsFront) {
            AcsSplashHelper.INSTANCE.checkAcs(false, this, getLifecycle(), false, false);
        }
    }

    @Override
    public void onAppBackground(@NotNull Activity activity) {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @CallSuper
    protected WebSettings onWebSettingConfig(WebSettings setting) {
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);
        return setting;
    }

    public void backClick(View view) {
        // Push launches first open the main tab with the back URL, then finish like any other
        // launch.
        if(isFromPush){
            go2MainTabAct();
        }
        finish();
    }

    public void shareClick(View view) {
        if (mShareInfo != null) {
            // Does nothing until onPageFinished has found share config on the page.
            ShareDialogs.showTopicDialog(getSupportFragmentManager(), mShareInfo, 6);
        }
    }

    @Override
    protected boolean edgeSwipe() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: pass it on while the comment view is open, close the credits
        // history if open, go back in WebView history, and otherwise finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //评论框显示时交给onKeyUp处理
            if (mBinding.commentView.commentView.getVisibility() == View.VISIBLE) {
                return super.onKeyUp(keyCode, event);
            }
            //积分历史打开时先关闭
            if (mLoginJsInterface != null && mLoginJsInterface.isOpenCreditsHistory()) {
                mLoginJsInterface.setOpenCreditsHistory(false);
                return true;
            }
            // On the error page, back closes the screen instead of returning to the page that
            // failed.
            if (mBinding.webDetail.canGoBack() && !DEFAULT_ERROR_HTML.equals(mBinding.webDetail.getUrl())) {
                mBinding.webDetail.goBack();
            } else {
                if(isFromPush){
                    go2MainTabAct();
                }
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void go2MainTabAct(){
        // Without a back URL, for example a push intent that was not a deep link, no main tab is
        // opened.
        if(StringUtils.isEmpty(mBackUrl)){
            return ;
        }
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.setData(Uri.parse(mBackUrl));
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.webDetail.onPause();
        mIsFront = false;
    }

    @Override
    protected void onResume() {
        // Set before super.onResume so mIsFront is already true for the rest of onResume.
        mIsFront = true;
        super.onResume();
        mBinding.webDetail.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change forces the screen back to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onShowKeyboard(int keyboardHeight) {
        super.onShowKeyboard(keyboardHeight);
        //求出评论框当前应该显示的位置
        if (mBinding.commentView.commentView.getVisibility() == View.VISIBLE) {
            // Moves the comment view so it sits above the keyboard, but only while it is visible.
            float translateY = ScreenUtils.getTranslateYTopKeyboard(this, findViewById(R.id.detail_root), keyboardHeight);
            mBinding.commentView.commentView.setTranslationY(translateY);
        }
    }

    @Override
    protected void onHideKeyboard() {
        super.onHideKeyboard();
        //评论框消失
        mBinding.commentView.commentView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending errorTask so it cannot touch the WebView after destroy.
        mBinding.webDetail.removeCallbacks(errorTask);
        mBinding.commentView.commentView.setWebView(null);
        getLifecycle().removeObserver(MarketDownloadManager.INSTANCE);
        // Unregisters only what onCreate registered for push launches.
        if(isFromPush){
            AppStateObserver.removeRegisterCallback(this);
        }
        if (mDownloadJsInterface != null) {
            mDownloadJsInterface.onDestroy();
            mBinding.webDetail.removeJavascriptInterface(mDownloadJsInterface.getJsName());
            mDownloadJsInterface = null;
        }
        if (mCommonJsInterface != null) {
            mBinding.webDetail.removeJavascriptInterface(mCommonJsInterface.getJsName());
            mCommonJsInterface = null;
        }
        if (mLoginJsInterface != null) {
            mBinding.webDetail.removeJavascriptInterface(mLoginJsInterface.getJsName());
            mLoginJsInterface.onTerminate();
            mLoginJsInterface = null;
        }
        if (mWebPageJsInterface != null) {
            mWebPageJsInterface.setFragmentManager(null);
            mBinding.webDetail.removeJavascriptInterface(mWebPageJsInterface.getJsName());
            mWebPageJsInterface = null;
        }
        if (mHtmlPlayJsInterface != null) {
            mBinding.webDetail.removeJavascriptInterface(mHtmlPlayJsInterface.getJSName());
            mHtmlPlayJsInterface = null;
        }
        if (mPocketJsInterface != null) {
            mBinding.webDetail.removeJavascriptInterface(mPocketJsInterface.getJsName());
            mPocketJsInterface = null;
        }
        if (mYoliCheckerJsInterface != null) {
            mBinding.webDetail.removeJavascriptInterface(mYoliCheckerJsInterface.getJSName());
            mYoliCheckerJsInterface = null;
        }
        if (mAwardsJsInterface != null) {
            mBinding.webDetail.removeJavascriptInterface(mAwardsJsInterface.getJsName());
            mAwardsJsInterface = null;
        }
        // Destroyed last, after every bridge has been removed from it.
        mBinding.webDetail.destroy();
    }

    public static void setFitsSystemWindows(Activity activity, boolean flag) {
        ViewGroup mContentView;
        // Only the first child of the content view has its flag changed; when there is no child,
        // nothing changes.
        mContentView = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mChildView.setFitsSystemWindows(flag);
        }
    }
}
