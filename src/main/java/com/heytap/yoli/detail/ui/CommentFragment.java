/*
 * Shows a video's comment web page in a WebView and connects what the page reports to native
 * dialogs, toasts, statistics and a CommentCallback. On view creation, getBundle reads the
 * arguments, then initWebView wires the page clients, the JavaScript bridge and the settings;
 * onActivityCreated then loads the stored url, and later loadUrl calls skip urls that differ only
 * in their "label" parameter. The error and completion flags set by the page callbacks also decide
 * how the error layout and the preView placeholder are shown. onCreateView must run before webView
 * exists, so sendComment and loadUrl only touch the page after it.
 */
package com.heytap.yoli.detail.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.taskcenter.task.CommentTaskChecker;
import com.heytap.mid_kit.common.taskcenter.task.TaskManager2;
import com.heytap.mid_kit.common.utils.DialogUtils2;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.webview.extension.theme.WebViewTheme;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.CommentBinding;
import com.heytap.yoli.detail.ui.jsbridge.CommentJsBridge;
import com.heytap.yoli.maintab.ui.BaseWebview;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.utils.JsonUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle methods and page callbacks all run on the main thread, so the flags below are shared
 * without locking.
 */
public class CommentFragment extends Fragment {
    private static final String TAG = CommentFragment.class
            .getSimpleName();

    /**
     * Comes from the "visible" argument or setVisibility; while true, the result toast after a
     * comment is suppressed.
     */
    private boolean mIsVisible = false;
    /**
     * Last comment url requested; loadUrl compares against it and onActivityCreated loads it.
     */
    private String url;
    private FeedsVideoInterestInfo mVideoInfo;
    private BaseWebview webView;
    /**
     * Set by onReceivedError and cleared when a new page starts, so a finished load after an error
     * leaves the WebView hidden.
     */
    private boolean mIsError;
    private AlertDialog mCommentReportDialog;
    private CommentJsBridge mCommentJsCallAndroidObj;
    private boolean mIsFromMainPageTab;
    /**
     * Comes from the "isOpenComment" argument; the first loadUrl for the same url (ignoring label)
     * sets it to true so the url is not loaded twice.
     */
    private boolean mIsOpenComment;
    /**
     * Set once the page has either finished or failed and never cleared here; setPreViewVisibility
     * hides the placeholder only after that.
     */
    private boolean mHasH5Complete;
    /**
     * Reply/report bottom sheet, rebuilt on every comment click.
     */
    private Dialog mBottomDialog;
    /**
     * Set by setCallBack or, in onAttach, by the host if it implements CommentCallback; every use
     * checks it for null.
     */
    private CommentCallback mCallBack;
    private CommentBinding mBinding;

    /**
     * Closes the reply/report sheet when the player goes full screen, so it does not stay over the
     * video.
     */
    public void onFullScreen() {
        if (null != mBottomDialog && mBottomDialog.isShowing()) {
            mBottomDialog.dismiss();
        }
    }

    public boolean getVisible() {
        return mIsVisible;
    }

    public void setCallBack(CommentCallback callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Subclasses must call this through super; it returns the same settings object it was given.
     * Text zoom is fixed at 100 so system font scaling does not resize the page, and third-party
     * cookies are enabled only on API 21 and above, where that call exists.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @CallSuper
    protected WebSettings onWebSettingConfig(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setUseWideViewPort(true);
        webSettings.setTextZoom(100);
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return webSettings;
    }

    protected void onPageStarted() {
        mBinding.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The progress bar becomes INVISIBLE, not GONE, so the layout keeps its space.
     */
    protected void onPageLoadFinish() {
        mBinding.progressBar.setVisibility(View.INVISIBLE);
        if (!mIsError) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A style type of 49 is reported with id 2002 and any other type with 6001; nothing is
     * reported if the video info or the activity is missing.
     */
    protected void onError(int errorCode) {
        if (mVideoInfo != null && getActivity() != null) {
            String reportId;
            if (mVideoInfo.getStyleType() == 49) {
                reportId = "2002";
            } else {
                reportId = "6001";
            }
            FeedStatReporter.reportGetCommentFail(getActivity(), reportId, 0, "", 0, mVideoInfo.getArticleId(), mVideoInfo.getCommentUrl(), String
                    .valueOf(errorCode));
        }
    }

    /**
     * Does nothing at all, task record and report included, until onCreateView has set webView.
     */
    public void sendComment(String articleId, String commentTxt, FeedsVideoInterestInfo info) {
        if (null != webView) {
            // JSONObject.quote turns each argument into a JavaScript string literal, so a comment
            // such as a"b becomes "a\"b" and cannot break out of the call.
            String script = String.format(Locale.US, "javascript:OppoFeeds.sendComment(%s,%s)", JSONObject.quote(articleId), JSONObject.quote(commentTxt));
            if (null != info && CommentTaskChecker.isValidComment(commentTxt)) {
                // The task record is updated only when info is given and CommentTaskChecker
                // accepts the text.
                TaskManager2.getInstance().updateTaskRecord(19, info.getArticleId(), 0L);
            }
            // The page's return value is only logged.
            webView.evaluateJavascript(script, value -> {
                CommonLog.e(TAG, "" + value);
            });
            if (null != info) {
                RealTimeLogReport.reportAddComment(info.getArticleId(), info.getTransparent(), info.getSource(), info.getIssuedReason(), info.getFormId());
            }
        }
    }

    /**
     * Three cases. (1) The comment panel is not yet open and the url matches the stored one
     * (ignoring label): mark it open and load only if the WebView has no page yet. (2) The url
     * matches a non-empty stored url: ignore it. (3) Otherwise: store the url and load it. Before
     * the view exists, the url is stored, and onActivityCreated loads it later.
     */
    public void loadUrl(String url) {
        if (!mIsOpenComment && urlEqualsIgnoreQuery(url, this.url, "label")) {
            mIsOpenComment = true;
            this.url = url;
            if (webView != null && webView.getUrl() == null) {
                CommonLog.i(TAG, "loadUrl web view url empty load comment url: %s", url);
                webView.loadUrl(url);
            }
            return;

        }
        if (!TextUtils.isEmpty(this.url) && urlEqualsIgnoreQuery(url, this.url, "label")) {
            return;
        }
        this.url = url;
        if (null != webView) {
            CommonLog.i(TAG, "loadUrl load comment url: %s", url);
            webView.loadUrl(url);
        }
    }

    /**
     * Compares urls without case and, if either contains the key, again after removing each
     * "key=value" match. For example, "a?id=1&label=x" and "a?id=1&label=y" both become "a?id=1&"
     * and match. "a?label=x&id=1" becomes "a?&id=1", which does not equal "a?id=1", so they do not
     * match.
     */
    private static boolean urlEqualsIgnoreQuery(String urlA, String urlB, String ignoreKey) {
        if (urlA == null || urlB == null) {
            return false;
        }

        if (urlA.equalsIgnoreCase(urlB)) {
            return true;
        }

        if (urlA.contains(ignoreKey) || urlB.contains(ignoreKey)) {
            String regex = ignoreKey + "=[^&]*";
            String mUrlA = urlA.replaceAll(regex, "");
            String mUrlB = urlB.replaceAll(regex, "");
            if (mUrlA.equalsIgnoreCase(mUrlB)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the fragment becomes visible, any comment toast tagged with TAG is cancelled.
     */
    public void setVisibility(boolean isVisible) {
        this.mIsVisible = isVisible;
        if (isVisible) {
            ToastCompat2.cancel(TAG);
        }
    }

    /**
     * Must run after webView is taken from the binding and after getBundle, because the bridge is
     * built with mVideoInfo as it stands then.
     */
    private void initWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(webView, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (CommentFragment.this.webView != null) {
                    CommentFragment.this.webView.setVisibility(View.GONE);
                    // UI status 2 applies after a failed load; the retry button sets it back to 1
                    // before reloading.
                    mBinding.setUiStatus(2);
                }
                mIsError = true;
                // A failed load still counts as complete, so the preView placeholder can be hidden
                // and does not stay over the error layout.
                mHasH5Complete = true;
                onError(errorCode);
                mBinding.preView.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                CommentFragment.this.onPageStarted();
                // Cleared after the base handling so that a reload after an error can show the
                // WebView again once it finishes.
                mIsError = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // If this runs after onReceivedError for the same load, mIsError keeps the WebView
                // hidden while the progress bar and placeholder are still hidden.
                onPageLoadFinish();
                mHasH5Complete = true;
                mBinding.preView.setVisibility(View.GONE);
            }
        });

        WebViewTheme.applyTheme(webView, true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Only 100 hides the bar; any earlier progress shows it again, even after
                // onPageLoadFinish.
                if (progress == 100) {
                    mBinding.progressBar.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        // The bridge keeps a reference to this fragment and to the video info captured here;
        // onDetach calls its onDestroy.
        mCommentJsCallAndroidObj = new CommentJsBridge(mVideoInfo, this);
        mCommentJsCallAndroidObj.setmCallback(new CommentJsBridge.CommentCallback() {
            @Override
            public void onCommentClick(String data) {
                // Any open sheet is dismissed before a new one is built from this comment's data,
                // so two sheets never stack.
                if (null != mBottomDialog && mBottomDialog.isShowing()) {
                    DialogUtils2.dissmissDialog(getActivity(), mBottomDialog);
                }
                mBottomDialog = createDelHisWordsDialog(data);
                mBottomDialog.show();
            }

            @Override
            public void onLoginSuccess(boolean success) {
                if (CommentFragment.this.webView != null) {
                    JSONObject loginStatus = new JSONObject();
                    try {
                        // The page receives {"status":"success"} or {"status":"failed"} through a
                        // javascript: url.
                        loginStatus.put("status", success ? "success" : "failed");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String url = "javascript:OppoFeeds.onLogined(" + loginStatus.toString() + ")";
                    CommentFragment.this.webView.loadUrl(url);
                } else {
                    CommonLog.e(TAG, "onLoginSuccess webView is null");
                }
            }

            @Override
            public void onCommentSuc(boolean success, String reason) {
                String reportId;
                // Style type 49 is reported with id 2001 and any other type with 6001; mVideoInfo
                // is read here without a null check.
                if (mVideoInfo.getStyleType() == 49) {
                    reportId = "2001";
                } else {
                    reportId = "6001";
                }
                int messageId = -1;
                if (success) {
                    FeedStatReporter.reportCommentSuc(getActivity(), reportId, 0, "", 0, mVideoInfo.getArticleId(), "", mVideoInfo.getTitle(), mVideoInfo.getCategory());
                    messageId = R.string.comment_suc;

                    if (mCallBack != null) {
                        mCallBack.onCommentSuc(true);
                    }

                } else {
                    FeedStatReporter.reportCommentFail(getActivity(), reportId, 0, "", 0, mVideoInfo.getArticleId(), mVideoInfo.getCategory(), mVideoInfo.getTitle(), reason);
                    messageId = R.string.comment_fail;
                }
                // Stats and the callback run either way; only the toast depends on visibility.
                if (mIsVisible) {
                    return;
                }
                ToastCompat2.makeText(getContext(), messageId).tag(TAG).show();
            }

            @Override
            public void onCommentNumChange(int commentNum) {
                if (mCallBack != null) {
                    mCallBack.onCommentNumChange(commentNum);
                }

            }
        });
        // Registered during onCreateView, before onActivityCreated loads the url, so the first
        // page load can use the bridge.
        webView.addJavascriptInterface(mCommentJsCallAndroidObj.getJsObject(), mCommentJsCallAndroidObj.getJsName());

        onWebSettingConfig(webView.getSettings());
        // The scroll listener exists only from API 23; the divider shows whenever the page is
        // scrolled away from the top.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (scrollY != 0) {
                    mBinding.scrollDivider.setVisibility(View.VISIBLE);
                } else {
                    mBinding.scrollDivider.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so url, mIsOpenComment and the other flags
        // outlive a recreated view.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.comment, container, false);
        // Status 1 is the loading state; the retry handler returns to it before reloading.
        mBinding.setUiStatus(1);
        mBinding.errorLayout.retryButton.setOnClickListener(v -> {
            if (null != webView) {
                // Without network, only a toast is shown and the error layout stays.
                if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                    ToastCompat2.makeText(getActivity(), R.string.no_network_click_setup).show();
                    return;
                }
                mBinding.setUiStatus(1);
                webView.reload();
            }
        });
        // Assigned before initWebView and before any lifecycle call that uses webView.
        webView = mBinding.webView;
        mBinding.closeButton.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.onCloseCommentContainer();
            }
        });
        getBundle();
        initWebView();
        return mBinding.getRoot();
    }

    /**
     * Missing boolean keys read as false; with no arguments the fields keep their current values.
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        url = bundle.getString("url");
        mVideoInfo = (FeedsVideoInterestInfo) bundle.getSerializable("video_info");
        mIsVisible = bundle.getBoolean("visible");
        mIsFromMainPageTab = bundle.getBoolean("open_type_from_main_page");
        mIsOpenComment = bundle.getBoolean("isOpenComment");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreateView, so a host implementing CommentCallback replaces a callback set
        // earlier through setCallBack.
        if (context instanceof CommentCallback) {
            mCallBack = (CommentCallback) context;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CommonLog.i(TAG, "onActivityCreated load url:" + url);
        // Loads either the url from the arguments or one stored by loadUrl before the view
        // existed.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Child views are removed before destroy; the bridge is released afterwards.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        if (mCommentJsCallAndroidObj != null) {
            mCommentJsCallAndroidObj.onDestroy();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        CommonLog.e(TAG, "commentfragment visuble " + isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarding resume and pause lets the WebView resume and pause its page with the
        // fragment.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Both docId and commentId must be non-empty; malformed JSON only prints a stack trace and
     * nothing is forwarded.
     */
    private void processReport(Context context, String data) {
        try {
            JSONObject jObj = new JSONObject(data);
            String docId = JsonUtils.getString(jObj, "docId");
            String commentId = JsonUtils.getString(jObj, "commentId");
            if (TextUtils.isEmpty(docId) || TextUtils.isEmpty(commentId)) {
                CommonLog.e(TAG, "processReport return for docId or commentId is empty");
                return;
            }
            if (mCallBack != null) {
                mCallBack.onReportTo(docId, commentId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only commentId is required; nickname may be empty when passed on.
     */
    private void processReply(String data) {
        try {
            JSONObject jObj = new JSONObject(data);
            String commentId = JsonUtils.getString(jObj, "commentId");
            String nickname = JsonUtils.getString(jObj, "nickname");
            if (TextUtils.isEmpty(commentId)) {
                CommonLog.e(TAG, "processReply return for commentId is empty");
                return;
            }
            if (mCallBack != null) {
                mCallBack.onReplyTo(commentId, nickname);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Item 0 is reply and item 1 is report, matching the which values below; the sheet is anchored
     * at the bottom of the window.
     */
    private Dialog createDelHisWordsDialog(final String data) {
        String[] items = new String[]{getString(R.string.reply), getString(R.string.report)};
        return new AlertDialog.Builder(getContext())
                .setWindowGravity(Gravity.BOTTOM)
                .setDeleteDialogOption(3)
                .setItems(items, (dialog, which) -> {
                    if (which == -1) {
                        DialogUtils2.dissmissDialog(getActivity(), mBottomDialog);
                    } else if (which == 0) {
                        processReply(data);
                        DialogUtils2.dissmissDialog(getActivity(), mBottomDialog);
                    } else if (which == 1) {
                        processReport(getContext(), data);
                        DialogUtils2.dissmissDialog(getActivity(), mBottomDialog);
                    }
                    // The tracked sheet is dismissed through DialogUtils2 and the clicked dialog
                    // itself is dismissed too, in every branch.
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    DialogUtils2.dissmissDialog(getActivity(), mBottomDialog);
                    dialog.dismiss();
                })
                .create();
    }

    public String getUrl() {
        return url;
    }

    /**
     * VISIBLE is always applied, but GONE is applied only after the page has finished or failed;
     * any other value is ignored. For example, GONE sent before the page finishes does nothing,
     * and the page callbacks hide the placeholder themselves when it finishes.
     */
    public void setPreViewVisibility(int visibility) {
        if (mBinding != null && null != mBinding.preView) {
            if (mHasH5Complete && visibility == View.GONE) {
                mBinding.preView.setVisibility(visibility);
                return;
            }
            if (visibility == View.VISIBLE) {
                mBinding.preView.setVisibility(visibility);
            }
        }
    }
}
