/*
 * Shows a web page inside a WebView, using the URL and flags from the launching Intent, and links
 * the page to native code through several JavaScript interfaces. onCreate reads the extras and,
 * for a push deep link, takes the URL from the link data and finishes when that URL is empty or
 * uses the file scheme. It then starts the load with a 20-second timeout task and sets up the
 * views and WebView. The web clients keep isLoading, mHasLoadSuccess and mIsFirstInLoad in step
 * with the load, cancel the timeout on finish or error, and read a share config from the page to
 * decide the right title button. Lifecycle callbacks keep mIsFront, which the timeout and the push
 * foreground check read, and drive DurationRecord, whose callback reports view time.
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
import android.view.WindowManager;
import android.webkit.CookieManager;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.ad.AdHelper;
import com.heytap.mid_kit.common.ad.acs.helper.AcsSplashHelper;
import com.heytap.mid_kit.common.exposure.realtime.AppLifecycleListener;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.observer.AppStateObserver;
import com.heytap.mid_kit.common.ssl.SslErrorDialog;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.webview.extension.theme.WebViewTheme;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.ActivityHtmlDetailBinding;
import com.heytap.yoli.detail.ui.DetailBaseActivity;
import com.heytap.live.common_business.deeplink.UrlHandler;
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager;
import com.heytap.yoli.feature.TopicAlbumShareTool;
import com.heytap.yoli.maintab.ui.ShareDialogFactory;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.pocket.senior.SeniorUrls;
import com.heytap.yoli.pocket.ui.PocketJsInterface;
import com.heytap.yoli.statistic_api.stat.AppUtilsVideo;
import com.heytap.yoli.statistic_api.stat.DurationRecord;
import com.heytap.yoli.statistic_api.stat.ModelStat;
import com.heytap.yoli.utils.DisplayUtils;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 用于向用户展示h5页面详情
 */
@Route(path = "/yoli/h5")
public class HtmlDetailActivityN extends DetailBaseActivity implements AppLifecycleListener,
        ReloadJsInterface.ClearHistoryCallback, DurationRecord.Callback2 {
    /**
     * Also names the DurationRecord, joined with hashCode so each instance gets its own record
     * name.
     */
    private static final String TAG = "HtmlDetailActivity";
    /**
     * Bundled page loaded when offline, on a main-frame error or from the timeout task; the back
     * key never goes back from it.
     */
    private static final String DEFAULT_ERROR_HTML = "file:///android_asset/feedback_html/err.html";
    /**
     * Matched, trimmed and lower-cased, against the scheme of a deep-link url; a match ends the
     * activity before anything loads.
     */
    private final String NO_PERMISSION_FILE = "file";

    protected com.heytap.yoli.databinding.ActivityHtmlDetailBinding mBinding;
    private LoginJsInterface mLoginJsInterface;
    private HeytapDownloadJsInterface mDownloadJsInterface;
    protected WebPageJsInterface mWebPageJsInterface;
    private PocketJsInterface mPocketJsInterface;
    private ReloadJsInterface mCommonJsInterface;
    /**
     * mAdId, mIsAd and mTitle feed only the ad load-success report in onPageFinished.
     */
    private String mAdId;
    private boolean mIsAd;
    private boolean mIsSupportDark;
    /**
     * Defaults to true when the extra is missing, unlike the other boolean extras.
     */
    private boolean mIsSupportWebext;
    private boolean isFromPush;
    @Nullable
    private String mTabId;
    private DurationRecord mDurationRecord;
    private boolean mIsFromH5Tab;
    @Nullable
    private String mSource;
    /**
     * Null until the page's config is parsed; shareClick does nothing while it is null.
     */
    private TopicAlbumShareTool.ShareInfo mShareInfo;
    private String mUrl;
    private String mTitle;
    /**
     * Set only on the push deep-link path; go2MainTabAct returns early while it is empty.
     */
    private String mBackUrl;
    /**
     * Set through setClearHistory by ReloadJsInterface and consumed once by the next
     * onPageFinished.
     */
    private boolean clearHistory;

    public LoginJsInterface getLoginJsInterface() {
        return mLoginJsInterface;
    }

    /**
     * Starts true; onPageStarted sets it, and finish, a load error or the timeout task clear it,
     * so errorTask only acts on a load still running.
     */
    private boolean isLoading = true;

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Goes false whenever the error page is loaded; the ad success report checks it.
     */
    private boolean mHasLoadSuccess = true;

    public boolean isHasLoadSuccess() {
        return mHasLoadSuccess;
    }

    /**
     * True until the first onPageFinished; only during that first load does progress below 100
     * show the preview view.
     */
    private boolean mIsFirstInLoad = true;

    /**
     * True between onResume and onPause; errorTask and the push foreground check both require it.
     */
    private boolean mIsFront;

    /**
     * Order matters: parseData must run before swipe-back is set and before the push branch,
     * because that branch may replace mUrl with the deep link's url parameter.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_html_detail);

        ImmersiveUtils.enableImmersiveMode(this);
        getLifecycle().addObserver(MarketDownloadManager.INSTANCE);

        Intent intent = getIntent();
        parseData(intent);

        setSwipeBackEnable(!mIsFromH5Tab);

        mDurationRecord = new DurationRecord(TAG + hashCode());
        mDurationRecord.setSelected(true);
        mDurationRecord.setCallback(this);

        // The push check reads a string extra, so the deep-link data and back url are only used
        // when it is "true".
        isFromPush = isFromPush(intent);
        if (isFromPush) {
            boolean fromDeepLink = intent.getBooleanExtra("from_deep_link", false);
            String dataString = intent.getStringExtra("uri_data");
            Uri data = null;
            if (dataString != null) {
                data = Uri.parse(dataString);
            }
            if (fromDeepLink && data != null) {
                mUrl = data.getQueryParameter("url");
                mBackUrl = intent.getStringExtra("back_url");
                // The scheme is empty when mUrl is empty; for example a url whose scheme is "File"
                // becomes "file" and finishes the activity.
                String scheme = TextUtils.isEmpty(mUrl)? "" : Uri.parse(mUrl).getScheme();

                if (TextUtils.isEmpty(mUrl) || (!TextUtils.isEmpty(scheme) && scheme.trim().toLowerCase().equals(NO_PERMISSION_FILE))) {
                    // Returns before the app-state callback is registered and before any load, so
                    // onDestroy must tolerate a WebView that never loaded.
                    finish();
                    return;
                }
            }
            //处于前后台检测时间
            AppStateObserver.registerCallback(this);
        }

        // Offline launches mark the load failed and show the error page with no timeout posted.
        if (NetworkUtils2.isNetworkAvailable(this)) {
            mBinding.webDetail.loadUrl(mUrl);
            // 20 * 1000 ms is 20 seconds; errorTask then decides from progress, foreground state
            // and isLoading whether to give up.
            mBinding.webDetail.postDelayed(errorTask, 20 * 1000);
        } else {
            mHasLoadSuccess = false;
            mBinding.webDetail.loadUrl(DEFAULT_ERROR_HTML);
        }

        initSpecialView();
        initWebView();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void parseData(Intent intent) {
        mIsAd = intent.getBooleanExtra("is_ad", false);
        mTitle = intent.getStringExtra("ad_title");
        mUrl = intent.getStringExtra("url");
        mAdId = intent.getStringExtra("ad_id");
        mTabId = intent.getStringExtra("tab_id");
        mIsSupportDark = intent.getBooleanExtra("support_dark", false);
        mIsSupportWebext = intent.getBooleanExtra("support_webext", true);
        mIsFromH5Tab = intent.getBooleanExtra("is_h5_tab", false);
        mSource = intent.getStringExtra("source");

        CommonLog.d(TAG, "isSupportWebext = " + mIsSupportWebext + ",isSupportDark = " + mIsSupportDark);
    }

    private void initSpecialView() {
        // Pages under the SeniorUrls base go full screen without the header and get the comment
        // view bound to the WebView; every other page fits the system windows instead.
        if (mUrl != null && mUrl.startsWith(SeniorUrls.getBaseUrl())) {
            // 隐藏状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // 隐藏标题栏
            mBinding.htmlHeader.setVisibility(View.GONE);
            mBinding.topLine.setVisibility(View.GONE);
            // 评论
            attachKeyboardListeners();
            mBinding.commentView.commentView.setWebView(mBinding.webDetail);
        } else {
            setFitsSystemWindows(this, true);
        }
    }

    /**
     * Static so callers can test an Intent; "TRUE" also matches, and a missing extra gives false.
     */
    public static boolean isFromPush(Intent intent) {
        String value = intent.getStringExtra("fromPush");
        return value != null && "true".equalsIgnoreCase(value);
    }

    protected void initWebView() {
        mBinding.webDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The SslErrorHandler is passed to the shared SSL dialog, which decides whether
                // the load proceeds.
                SslErrorDialog.getInstance().showErrorDialog(HtmlDetailActivityN.this, handler);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // UrlHandler is asked first; returning true stops the WebView loading the url. The
                // page and login interfaces learn the new url only when it was not handled, but
                // the download interface always gets it.
                boolean handled = UrlHandler.INSTANCE.shouldOverrideUrlLoading(view.getContext(), view, url);
                if (!handled) {
                    if (mWebPageJsInterface != null) {
                        mWebPageJsInterface.setUrl(url);
                    }
                    if (mLoginJsInterface != null) {
                        mLoginJsInterface.setUrl(view.getUrl(), url);
                    }
                }
                if (mDownloadJsInterface != null) {
                    mDownloadJsInterface.setUrl(view.getUrl(), url);
                }
                return handled;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isLoading = true;
                mBinding.loadingProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The config is read only at full progress; evaluateJavascript passes the script's
                // value as a JSON string, or "null" when it is absent, to handleConfig.
                if (mBinding.webDetail.getProgress() == 100) {
                    view.evaluateJavascript("javascript:window.__NUXT__.data[0].projectData.config",
                            this::handleConfig);
                }
                isLoading = false;
                // From here on, progress updates no longer bring back the preview view.
                mIsFirstInLoad = false;
                if (mWebPageJsInterface != null && view != null) {
                    mWebPageJsInterface.setUrl(view.getUrl());
                }
                if (mLoginJsInterface != null) {
                    mLoginJsInterface.setUrl(view.getUrl(), url);
                }

                // A load counts as a success for the ad report only if no error page was shown
                // before this finish.
                if (mIsAd) {
                    // ad_report
                    if (mHasLoadSuccess) {
                        AdHelper.Companion.statAdH5OpenLoadSuccess(mAdId, mUrl, mTitle, getApplicationContext());
                    }
                }
                //消息评论页面这里不需要改标题
                if (!"NoticeCommentPage".equals(mSource)) {
                    // requireNonNull throws if the callback gets a null view.
                    mBinding.title.setText(Objects.requireNonNull(view).getTitle());
                }
                // Cancelling the timeout here keeps errorTask from replacing a page that has
                // finished.
                mBinding.webDetail.removeCallbacks(errorTask);
                mBinding.loadingProgress.setVisibility(View.GONE);
                // One-shot: after ReloadJsInterface loads the first url again, the older entries,
                // such as the error page, are dropped so back does not return to them.
                if (clearHistory) {
                    clearHistory = false;
                    mBinding.webDetail.clearHistory();
                }
            }

            // Example: a page without the config gives "null", so mShareInfo is null; with the
            // base hook returning false, showRight is false and the button is hidden.
            private void handleConfig(String value) {
                if (TextUtils.isEmpty(value) || "null".equals(value)) {
                    mShareInfo = null;
                } else {
                    mShareInfo = TopicAlbumShareTool.parseHtmlJson(value);
                }
                // A page without a share config can still show the right button that the
                // subclass asks for, with its own image and click.
                boolean showRight = mShareInfo != null || showRightImageResource();
                if (mShareInfo == null && showRight) {
                    mBinding.htmlShare.setImageResource(getDefaultRightImageResource());
                    onRightImageShow();
                }
                mBinding.htmlShare.setVisibility(showRight ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                isLoading = false;
                // Only main-frame errors swap in the error page; sub-resource errors just clear
                // isLoading and the timeout.
                if (request.isForMainFrame()) {
                    mHasLoadSuccess = false;
                    mBinding.webDetail.loadUrl(DEFAULT_ERROR_HTML);
                }
                mBinding.webDetail.removeCallbacks(errorTask);
            }
        });

        // With webext support the page gets its theme and WebView force-dark is turned off on
        // Android 10+, with a black background in night mode; otherwise force-dark follows
        // support_dark.
        if (mIsSupportWebext) {
            WebViewTheme.applyTheme(mBinding.webDetail, true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mBinding.webDetail.setForceDarkAllowed(false);
                if (AppUtilsVideo.isNightMode(this)) {
                    mBinding.webDetail.setBackgroundColor(getResources().getColor(R.color.black));
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mBinding.webDetail.setForceDarkAllowed(mIsSupportDark);
            }
        }

        mBinding.webDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides and the preview hides 100 ms later; below 100 the preview
                // shows only while mIsFirstInLoad is true.
                if (newProgress == 100) {
                    mBinding.progressBar.setVisibility(View.INVISIBLE);
                    mBinding.preView.postDelayed(this::hidePreview, 100);
                } else {
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                    mBinding.progressBar.setProgress(newProgress);
                    if (mIsFirstInLoad) {
                        mBinding.preView.setVisibility(View.VISIBLE);
                    }
                }
            }

            private void hidePreview() {
                mBinding.preView.setVisibility(View.GONE);
            }
        });
        
        // Cookies, including third-party ones on Lollipop and later, are accepted so pages keep
        // their sessions.
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mBinding.webDetail, true);
        }

        WebSettings webSettings = mBinding.webDetail.getSettings();
        webSettings.setUseWideViewPort(true);
        // 支持HTTP/HTTPS混合
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // A fixed 100% text zoom stops the system font size from rescaling page text.
        webSettings.setTextZoom(100);

        // 下载功能初始化
        mDownloadJsInterface = new HeytapDownloadJsInterface(mBinding.webDetail);
        // 重新加载初始化
        mCommonJsInterface = new ReloadJsInterface(mBinding.webDetail, mUrl, this);
        // 登录功能初始化
        mLoginJsInterface = new LoginJsInterface(mBinding.webDetail);
        // 网页功能初始化
        mWebPageJsInterface = new WebPageJsInterface(mBinding.webDetail);

        mPocketJsInterface = new PocketJsInterface(mBinding.webDetail, this);
        mPocketJsInterface.setCommentListener(() -> mBinding.commentView.commentView.show());
        PlayStatisticsJsInterface playStatisticsJsInterface = new PlayStatisticsJsInterface(mBinding.webDetail);
        AppCheckerJsInterface appCheckerJsInterface = new AppCheckerJsInterface();
        // Each interface is exposed to page script under the name its getter returns; the ones
        // kept in fields are removed by the same names in onDestroy.
        mBinding.webDetail.addJavascriptInterface(mDownloadJsInterface, mDownloadJsInterface.getJsName());
        mBinding.webDetail.addJavascriptInterface(mCommonJsInterface, mCommonJsInterface.getInterfaceName());
        mBinding.webDetail.addJavascriptInterface(mLoginJsInterface, mLoginJsInterface.getJsName());
        mBinding.webDetail.addJavascriptInterface(mWebPageJsInterface, mWebPageJsInterface.getInterfaceName());
        mBinding.webDetail.addJavascriptInterface(appCheckerJsInterface, appCheckerJsInterface.getInterfaceName());
        mBinding.webDetail.addJavascriptInterface(playStatisticsJsInterface, playStatisticsJsInterface.getJSName());
        mBinding.webDetail.addJavascriptInterface(mPocketJsInterface, mPocketJsInterface.getInterfaceName());

        // Runs after the base settings so a subclass override, which must call super, can add to
        // them.
        onWebSettingConfig(webSettings);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBinding.webDetail.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // The divider under the header shows whenever the page is scrolled away from the
                // top.
                if (scrollY != 0) {
                    mBinding.topLine.setVisibility(View.VISIBLE);
                } else {
                    mBinding.topLine.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    @Override
    public void onDurationRecord(DurationRecord durationRecord, long duration, long activeDuration) {
        // Reports activeDuration with the page url each time DurationRecord calls back.
        ModelStat.createWithPage(this, "8001", -1, "-1", -1)
                .setCategory("10011")
                .putLong("viewTime", activeDuration)
                .putParam("url", mUrl)
                .setStatId("20180005").fire();
    }

    @Override
    public void onAppForeground(@NotNull Activity activity) {
        //前后台检测
        if (isFromPush && mIsFront) {
            AcsSplashHelper.INSTANCE.checkAcs(false, this, getLifecycle(),
                    false, false);
        }
    }

    @Override
    public void onAppBackground(@NotNull Activity activity) {
        //前后台检测
    }

    @SuppressLint("SetJavaScriptEnabled")
    @CallSuper
    protected WebSettings onWebSettingConfig(WebSettings settings) {
        // 支持JavaScript
        settings.setJavaScriptEnabled(true);
        // JavaScript and DOM storage are needed by the interfaces registered above; the same
        // settings object is returned.
        settings.setDomStorageEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        return settings;
    }

    public void backClick(View view) {
        // A push launch first opens the main tab with mBackUrl, a no-op when that is empty, then
        // finishes.
        if (isFromPush) {
            go2MainTabAct();
        }
        finish();
    }

    /** True when the right title button shows even without a share config. */
    protected boolean showRightImageResource() {
        return false;
    }

    /** The image of the right title button when showRightImageResource shows it. */
    protected int getDefaultRightImageResource() {
        return 0;
    }

    /** Called when showRightImageResource has shown the right title button. */
    protected void onRightImageShow() {
    }

    /** The title colour for a background code of the title bar; by default the current one. */
    protected int getTitleTextColor(String backgroundColor) {
        // Default keeps the title colour unchanged whatever background code is passed.
        return mBinding.title.getCurrentTextColor();
    }

    /** Whether the status bar follows the title bar's colour. */
    protected boolean changeStatusBarColor() {
        return true;
    }

    public void shareClick(View view) {
        if (mShareInfo != null) {
            // The share info and the value 6 go to the topic album share dialog unchanged.
            ShareDialogFactory.showTopicAlbumDialog(getSupportFragmentManager(),
                    mShareInfo, 6);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // First-press back checks, in order: a visible comment view, an open credits history,
        // WebView history, then leaving; held-key repeats go to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (mBinding.commentView.commentView.getVisibility() == View.VISIBLE ) {
                return super.onKeyUp(keyCode, event);
            }
            // 任务中心处理返回
            if (getLoginJsInterface() != null && getLoginJsInterface().isOpenCreditsHistory()) {
                getLoginJsInterface().setOpenCreditsHistory(false);
                // Closing the credits history consumes the key without moving the WebView.
                return true;
            }
            // On the error page back always leaves the activity instead of returning to the failed
            // page.
            if (mBinding.webDetail.canGoBack() && !DEFAULT_ERROR_HTML.equals(mBinding.webDetail.getUrl())) {
                mBinding.webDetail.goBack();
            } else {
                if (isFromPush) {
                    go2MainTabAct();
                }
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 超时后页面仍在前台且加载未过半时显示错误页
    Runnable errorTask = new Runnable() {
        @Override
        public void run() {
            // Example: at 20 s with progress 40 in front the error page loads; at progress 60, or
            // while paused, nothing happens and the task is not posted again.
            if (mIsFront && mBinding.webDetail.getProgress() < 50 && isLoading) {
                mBinding.webDetail.loadUrl(DEFAULT_ERROR_HTML);
                mHasLoadSuccess = false;
                isLoading = false;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The timeout is cancelled and the comment view unbound first, so neither can touch the
        // WebView after destroy below.
        mBinding.webDetail.removeCallbacks(errorTask);
        mBinding.commentView.commentView.setWebView(null);
        super.onDestroy();
        // Each interface is taken off the WebView by name and dropped; download and login also run
        // their own teardown.
        if (mDownloadJsInterface != null) {
            mDownloadJsInterface.onDestroy();
            mBinding.webDetail.removeJavascriptInterface(mDownloadJsInterface.getJsName());
            mDownloadJsInterface = null;
        }
        if (mCommonJsInterface != null) {
            mBinding.webDetail.removeJavascriptInterface(mCommonJsInterface.getInterfaceName());
            mCommonJsInterface = null;
        }
        if (mLoginJsInterface != null) {
            mBinding.webDetail.removeJavascriptInterface(mLoginJsInterface.getJsName());
            mLoginJsInterface.onTerminate();
            mLoginJsInterface = null;
        }
        if (mWebPageJsInterface != null) {
            mBinding.webDetail.removeJavascriptInterface(mWebPageJsInterface.getInterfaceName());
            mWebPageJsInterface = null;
        }
        if (mPocketJsInterface != null) {
            mBinding.webDetail.removeJavascriptInterface(mPocketJsInterface.getInterfaceName());
            mPocketJsInterface = null;
        }

        if (mDurationRecord != null) {
            // Unfocusing the record before release ends its duration tracking.
            mDurationRecord.setFocused(false);
        }
        getLifecycle().removeObserver(MarketDownloadManager.INSTANCE);
        if (isFromPush) {
            AppStateObserver.removeRegisterCallback(this);
        }
        // Destroyed last, after every use of the WebView here has been detached.
        mBinding.webDetail.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the WebView and deselecting the record stops both page activity and counted time
        // while hidden.
        mBinding.webDetail.onPause();
        if (mDurationRecord != null) {
            mDurationRecord.setSelected(false);
        }
        mIsFront = false;
    }

    @Override
    protected void onResume() {
        // Set before super.onResume so anything triggered by the resume already sees the activity
        // in front.
        mIsFront = true;
        super.onResume();
        mBinding.webDetail.onResume();
        if (mDurationRecord != null) {
            mDurationRecord.setSelected(true);
            mDurationRecord.setFocused(true);
        }
    }

    private void go2MainTabAct() {
        // mBackUrl is only set by a push deep link, so other launches never open the main tab
        // here.
        if (StringUtils.isEmpty(mBackUrl)) {
            return;
        }

        Intent mainIntent = new Intent(HtmlDetailActivityN.this, MainTabActivity.class);
        mainIntent.setData(Uri.parse(mBackUrl));
        startActivity(mainIntent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change forces portrait again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected boolean edgeSwipe() {
        return true;
    }

    @Override
    protected void onShowKeyboard(int keyboardHeight) {
        super.onShowKeyboard(keyboardHeight);
        // Only a visible comment view is lifted, by an offset computed from the root view and the
        // keyboard height.
        if (mBinding.commentView.commentView.getVisibility() == View.VISIBLE) {
            float yOffset = DisplayUtils.getPopupYOffset(
                    this, findViewById(R.id.detail_root), keyboardHeight);
            mBinding.commentView.commentView.setTranslationY(yOffset);
        }
    }

    @Override
    protected void onHideKeyboard() {
        super.onHideKeyboard();
        // Closing the keyboard also hides the comment view.
        mBinding.commentView.commentView.setVisibility(View.GONE);
    }

    public static void setFitsSystemWindows(Activity activity, boolean isFitsSystemWindow) {
        ViewGroup mContentView = activity.findViewById(android.R.id.content);
        // Only the first child of the content view is changed; nothing happens if there is none.
        View mChildView = mContentView.getChildAt(0);

        if (mChildView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mChildView.setFitsSystemWindows(isFitsSystemWindow);
        }
    }

    @Override
    public void setClearHistory(boolean isClearHistory) {
        // Only records the flag; onPageFinished clears WebView history on the next finished load.
        clearHistory = isClearHistory;
    }
}
