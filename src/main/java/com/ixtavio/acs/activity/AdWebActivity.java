/*
 * Shows an ad landing page full-screen in a WebView, with a code-built title bar and close button,
 * a thin progress strip and a fallback page with a refresh button. onCreate builds the views,
 * configures the WebView, then reads the start URL and two reporting values from the Intent; with
 * no URL the page closes at once. Every load goes through loadUrl, which remembers the URL and
 * reports an STManager event. Links with non-web schemes go to other apps through openExternalUrl,
 * and main-frame errors swap the WebView for the fallback page.
 */
package com.ixtavio.acs.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.text.TextUtils;

import com.heytap.heytapplayer.ReflectUtils;
import com.ixtavio.acs.st.STManager;
import com.ixtavio.acs.util.AcsLog;
import com.ixtavio.acs.util.ResourceUtil;
import com.ixtavio.acs.widget.ImageTextButton;

import java.io.Serializable;
import java.util.Map;

public class AdWebActivity extends Activity {
    static final String TAG = "AdWebActivity";

    /**
     * Local view ids that let RelativeLayout BELOW rules refer to the title bar, the fallback
     * image and the fallback text; they only need to be unique within this layout.
     */
    private final int titleBarId = 1;
    private final int nullImageId = 2;
    private final int nullTextId = 3;
    /**
     * Asset file names passed to ResourceUtil.loadDrawableFromAssets and ImageTextButton to draw
     * the title bar, close icon and fallback page.
     */
    private final String titleBarBgImage = "oppo_activity_title_bar.9.png";
    private final String closeIconImage = "oppo_acs_web_view_close_bn.png";
    private final String loadingImage = "oppo_acs_web_view_loading_img.png";
    private final String nullTagImage = "oppo_acs_web_view_null_tag_img.png";
    private final String refreshNormalImage = "oppo_acs_web_view_null_refresh_normal.png";
    private final String refreshPressImage = "oppo_acs_web_view_null_refresh_press.png";


    /**
     * Text sizes, applied in sp units.
     */
    private final float nullTextSize = 14.0f;
    private final float refreshTextSize = 12.0f;

    private final String nullTextColor = "#ababab";
    private final String refreshTextColor = "#36ae9e";
    private final String progressColor = "#33cc9c";
    private final String progressBgColor = "#cfcfcf";
    private final String backTextColor = "#2ac795";
    // 状态栏颜色
    private final String titleBarColor = "#F5EEEEEE";


    /**
     * Dimensions in dp, turned into pixels with dip2px as each view is built.
     */
    private final float nullTextMarginTop = 15.0f;
    private final float refreshMarginTop = 37.67f;
    private final float titleBarHeight = 43.33f;
    private final float closeIconHeight = 24.0f;
    private final float closeIconWidth = 26.0f;
    private final float nullImageWidth = 39.33f;
    private final float nullImageHeight = 40.0f;
    private final float refreshWidth = 52.67f;
    private final float refreshHeight = 23.33f;
    private final float progressHeight = 1.33f;
    private final float backIconPadding = 2.0f;
    private final float backTextSize = 15.0f;

    /**
     * Fallback page message and the refresh and back labels shown to the user.
     */
    private final String nullText = "网络繁忙，请刷新";
    private final String refreshText = "刷新";
    private final String backText = "返回";

    private RelativeLayout rootLayout = null;
    /**
     * True while the page reports progress below 100; onProgressChanged resets it at 100.
     */
    boolean loadStarted = false;
    RelativeLayout webContainer = null;        // WebView容器
    private TextView backButton = null;
    WebView webView = null;                    // WebView
    RelativeLayout nullPage = null;            // 空白页
    private ImageTextButton refreshButton = null;   // 刷新按钮
    ProgressBar progressBar = null;            // 进度条
    /**
     * Last URL passed to loadUrl; the refresh button reloads it and onReceivedError checks its
     * scheme.
     */
    String currentUrl = null;                  // 打开的URL
    private String transparentData = null;//activity透传字段
    private Map<String, String> eventMap = null;//事件上报字段

    /**
     * Tears the WebView down before finishing: history and cache are cleared, the view is detached
     * from its container and destroyed, and the field is nulled so that onDestroy and onKeyDown
     * skip it afterwards. onCreate also calls this when no URL arrives, before any load has
     * started.
     */
    final void closePage() {
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.clearView();
            webView.destroyDrawingCache();
            webContainer.removeAllViews();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        finish();
    }

    /**
     * Single entry point for every load: it records the URL for refresh and error handling, starts
     * loading, reports one STManager event carrying transparentData and eventMap, and shows the
     * progress strip, which onProgressChanged later fills and hides. It assumes webView is
     * non-null.
     */
    final void loadUrl(final String url) {
        currentUrl = url;
        webView.loadUrl(url);
        STManager.getInstance().onEvent(getApplicationContext(), transparentData, eventMap);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The web container and the fallback page share the area below the title bar; after either
     * method runs, exactly one of them is visible.
     */
    private void showWebContent() {
        webContainer.setVisibility(View.VISIBLE);
        nullPage.setVisibility(View.GONE);
    }

    private void showNullPage() {
        webContainer.setVisibility(View.GONE);
        nullPage.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a VIEW intent from the URL and starts a browsable activity for it with
     * FLAG_ACTIVITY_NEW_TASK. Returns true only when an activity resolves and starts; a parse
     * failure, no handler or a start exception returns false, so callers can fall back to the
     * in-app fallback page.
     */
    public final boolean openExternalUrl(final String url) {
        Intent intent;
        try {
            intent =
                    new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(
                            url));
        } catch (Exception url_ex) {
            AcsLog.warn(TAG, "Bad URI " + url + ": " + url_ex.getMessage());
            return false;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no installed app matches, for example a custom scheme
        // with no handler, and that case returns false without trying to start anything.
        if (intent.resolveActivity(this.getPackageManager()) != null) {
            try {
                AcsLog.info(TAG, "intent: " + intent);
                this.startActivity(intent);
                AcsLog.info(TAG, "startActivityIfNeeded success for url: " + url);
            } catch (Exception e) {
                AcsLog.info(TAG, "startActivityIfNeeded exception for url: " + e);
                return false;
            }
        } else {
            AcsLog.info(TAG, "cannot find activity!");
            return false;
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            Window window = getWindow();

            // Up to KitKat the status bar is made translucent; on newer releases content is laid
            // out behind it and the bar is painted with titleBarColor, an eight-digit hex value
            // whose first pair is the alpha.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                WindowManager.LayoutParams winParams = window.getAttributes();
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(winParams);
            } else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                );
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(titleBarColor));
            }
            // Adds a light system-bar flag chosen by API level so bar icons render dark over the
            // light title colour; it has its own try, so a failure here leaves the colour step
            // above in place.
            try {
                Window window1 = getWindow();
                window1.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int flag = window1.getDecorView().getSystemUiVisibility();
                // 增加浅色系统栏标志，使系统栏显示深色内容
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    flag = flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    flag = flag | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
                window1.getDecorView().setSystemUiVisibility(flag);
            } catch (Exception e) {
                AcsLog.error(TAG, "", e);
            }
        } catch (Exception e) {
            AcsLog.error(TAG, "", e);
        }
        AcsLog.debug(TAG, "onCreate");

        // 初始化变量
        Intent intent = getIntent();

        rootLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootParams);
        // With the fullscreen layout flags set above, fitting system windows pads the root so the
        // title bar starts below the status bar instead of under it.
        rootLayout.setFitsSystemWindows(true);

        // 设置
        setContentView(rootLayout);

        //　标题栏
        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setId(titleBarId);
        LinearLayout.LayoutParams titleBarParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dip2px(this, titleBarHeight));
        titleBar.setLayoutParams(titleBarParams);
        // title背景图
        titleBar.setBackgroundDrawable(ResourceUtil.loadDrawableFromAssets(this, titleBarBgImage));
        // 返回按钮
        backButton = new TextView(this);
        Drawable closeDrawable = ResourceUtil.loadDrawableFromAssets(this, closeIconImage);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to the close
        // icon size first; left at their default empty bounds, the icon would not show.
        closeDrawable.setBounds(0, 0,
                dip2px(this, closeIconWidth),
                dip2px(this, closeIconHeight));
        backButton.setCompoundDrawables(closeDrawable, null, null, null);
        backButton.setGravity(Gravity.CENTER);
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, backTextSize);
        int backTextParseColor = Color.parseColor(backTextColor);
        backButton.setTextColor(backTextParseColor);
        backButton.setCompoundDrawablePadding(dip2px(this, backIconPadding));
        backButton.setText(backText);
        LinearLayout.LayoutParams backButtonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dip2px(this, titleBarHeight));
        titleBar.addView(backButton, backButtonParams);
        rootLayout.addView(titleBar);

        // WebView容器
        webContainer = new RelativeLayout(this);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Placed BELOW the title bar; nullPage and progressBar use the same rule, so all three
        // occupy the same area and views added later draw on top.
        containerParams.addRule(RelativeLayout.BELOW, titleBarId);
        rootLayout.addView(webContainer, containerParams);

        // WebView
        webView = new WebView(this);
        // Routes the back key to onKeyDown for both press and release and consumes it, so the
        // WebView never handles back on its own; onKeyDown acts only on the release.
        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onKeyDown(event.getKeyCode(), event);
                    return true;
                }
                return false;
            }
        });
        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webContainer.addView(webView, webViewParams);

        // 空白页
        nullPage = new RelativeLayout(this);
        // Starts hidden; showNullPage reveals it after a main-frame load error.
        nullPage.setVisibility(View.GONE);
        nullPage.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams pageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pageParams.addRule(RelativeLayout.BELOW, titleBarId);
        rootLayout.addView(nullPage, pageParams);

        // 空白页图片及字体
        ImageView nullImage = new ImageView(this);
        nullImage.setId(nullImageId);
        Drawable nullTagDrawable = ResourceUtil.loadDrawableFromAssets(this, nullTagImage);
        nullImage.setImageDrawable(nullTagDrawable);
        RelativeLayout.LayoutParams nullImageParams = new RelativeLayout.LayoutParams(
                dip2px(this, nullImageWidth),
                dip2px(this, nullImageHeight));
        nullImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        nullPage.addView(nullImage, nullImageParams);

        TextView nullText = new TextView(this);
        nullText.setId(nullTextId);
        nullText.setText(this.nullText);
        nullText.setTextSize(TypedValue.COMPLEX_UNIT_SP, nullTextSize);
        int nullTextParseColor = Color.parseColor(nullTextColor);
        nullText.setTextColor(nullTextParseColor);
        RelativeLayout.LayoutParams nullTextParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nullTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        nullTextParams.addRule(RelativeLayout.BELOW, nullImageId);
        nullTextParams.topMargin = dip2px(this, nullTextMarginTop);
        nullPage.addView(nullText, nullTextParams);

        // 刷新按钮
        refreshButton =
                new ImageTextButton(AdWebActivity.this, refreshNormalImage,
                        refreshPressImage);
        refreshButton.setGravity(Gravity.CENTER);
        refreshButton.setText(refreshText);
        refreshButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, refreshTextSize);
        int refreshTextParseColor = Color.parseColor(refreshTextColor);
        refreshButton.setTextColor(refreshTextParseColor);
        RelativeLayout.LayoutParams refreshParams = new RelativeLayout.LayoutParams(
                dip2px(this, refreshWidth), dip2px(this, refreshHeight));
        refreshParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        refreshParams.addRule(RelativeLayout.BELOW, nullTextId);
        refreshParams.topMargin = dip2px(this, refreshMarginTop);
        refreshButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Switches back to web content and reloads the last URL attempted, which
                        // also sends a fresh event through loadUrl.
                        if (refreshButton != null &&
                                refreshButton.getVisibility() == View.VISIBLE) {
                            showWebContent();
                            loadUrl(currentUrl);
                        }
                    }
                });
        nullPage.addView(refreshButton, refreshParams);


        progressBar = new ProgressBar(this);
        // Sets the framework's private mOnlyIndeterminate field to false by reflection so that the
        // following setIndeterminate(false) can switch this default-style ProgressBar to
        // determinate mode.
        ReflectUtils.setField(progressBar, Boolean.class, "mOnlyIndeterminate", false);
        progressBar.setIndeterminate(false);

        // A horizontal ClipDrawable anchored left shows a share of its width proportional to
        // progress: at progress 40 of the default max 100, the left 40% is drawn in progressColor
        // over the grey background.
        ClipDrawable clipDrawable = new ClipDrawable(new ColorDrawable(Color.parseColor(progressColor)), Gravity.LEFT, ClipDrawable.HORIZONTAL);

        progressBar.setProgressDrawable(clipDrawable);
        progressBar.setBackgroundColor(Color.parseColor(progressBgColor));
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dip2px(this, progressHeight));
        progressParams.addRule(RelativeLayout.BELOW, titleBarId);

        // Added after the web container, so the strip draws over the top edge of the page.
        rootLayout.addView(progressBar, progressParams);

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, not onKeyDown, so this button does not step back
                // through WebView history here.
                onBackPressed();
            }
        });

        WebSettings webSettings = webView.getSettings();

        // 设置Java脚本
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        // 设置HIGH以加快渲染速度
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 设置启用DOM存储
        webSettings.setDomStorageEnabled(true);

        // 启用HTML5 DB
        webSettings.setDatabaseEnabled(true);
        // HTML5 database files go to a private app directory named database; the application cache
        // below uses one named cache.
        webSettings.setDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());

        // 启用缓存
        // 设置缓存路径
        String cacheDirPath =
                getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        // Application cache is enabled in that private directory with a cap of 8 × 1024 × 1024 =
        // 8,388,608 bytes, set a few lines below.
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(cacheDirPath);

        // 设置缓存模式：根据cache-control决定是否从网络上取数据
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置缓存大小 最大为8M
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);

        // 设置使用 File Scheme
        webSettings.setAllowFileAccess(true);
        // File scheme access stays on, but pages loaded from file URLs may not read other file
        // URLs or other origins; these two setters exist from Jelly Bean on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);

        // From Lollipop on, third-party cookies are accepted and HTTP subresources may load inside
        // HTTPS pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(final WebView view, final int progress) {
                // Below 100 the strip is shown if hidden and set to the value; at 100 it is
                // hidden. For example, progress 30 shows the strip 30% filled, and a later 100
                // hides it until the next loadUrl.
                if (progress < 100) {
                    loadStarted = true;
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(progress);
                } else {
                    loadStarted = false;
                    hideProgressBar();
                }
            }

            // Replaces the page's alert with a dialog that cannot be cancelled; returning true
            // tells the WebView the JsResult is settled here, and the only way out is OK, which
            // confirms it so the page script resumes.
            @Override
            public boolean onJsAlert(final WebView view, final String url,
                                     final String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        AdWebActivity.this);
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        result.confirm();
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }

            // Same pattern for confirm: OK maps to confirm and Cancel to cancel, so the script
            // gets true or false, and with cancelling disabled one of the two buttons must settle
            // the JsResult.
            @Override
            public boolean onJsConfirm(final WebView view, final String url,
                                       final String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        AdWebActivity.this);
                builder.setTitle("Confirm");
                builder.setCancelable(false);
                builder.setMessage(message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        result.confirm();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        result.cancel();
                    }

                });
                builder.create().show();
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(final WebView view, final WebResourceRequest webResourceRequest,
                                        final WebResourceError webResourceError) {
                // Subresource errors, such as a missing image, are ignored; only a failed main
                // frame changes the screen.
                if (!webResourceRequest.isForMainFrame()) {
                    return;
                }
                // Checks currentUrl, the last URL given to loadUrl, not the request's own URL: if
                // it is not http or https another app is tried first and the fallback page appears
                // only if that fails, while web URLs go straight to the fallback page.
                if (!AdWebActivity.this.currentUrl.startsWith("http:") && !AdWebActivity.this.currentUrl.startsWith("https:")) {
                    if (!openExternalUrl(AdWebActivity.this.currentUrl)) {
                        hideProgressBar();
                        showNullPage();
                    }
                    return;
                }
                hideProgressBar();
                showNullPage();
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                AcsLog.debug(TAG, "shouldOverrideUrlLoading -> " + url);
                // The && chain calls openExternalUrl only for non-web schemes. A web URL, or one
                // no app accepted, is loaded here through loadUrl, so each navigation updates
                // currentUrl and sends an event; returning true stops the WebView from also
                // loading it itself.
                if (!url.startsWith("http:") && !url.startsWith("https:") && openExternalUrl(url)) {
                    return true;
                }
                loadUrl(url);
                return true;
            }
        });
        // Focus goes to the WebView so that key events such as back reach its key listener.
        webView.requestFocusFromTouch();
        webView.requestFocus();
        // Extras are read before the first loadUrl so that the first event already carries
        // transparentData and eventMap; no intent, or a missing or empty H5_LOAD_URL, closes the
        // page at once.
        if (null != intent) {
            String url = intent.getStringExtra("H5_LOAD_URL");
            transparentData = intent.getStringExtra("TRANSPARENT");
            // EVENT_MAP arrives wrapped in EventMap; an absent extra leaves eventMap null, which
            // is passed to STManager as is.
            EventMap evenHolder = (EventMap) intent.getSerializableExtra("EVENT_MAP");
            eventMap = evenHolder == null ? null : evenHolder.getEventMap();
            AcsLog.debug(TAG, "transparent:" + transparentData);
            AcsLog.debug(TAG, "eventMap:" + eventMap);
            if (!TextUtils.isEmpty(url)) {
                loadUrl(url);
            } else {
                closePage();
            }
        }
        else {
            closePage();
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the WebView when the activity ends without going through closePage; after
        // closePage the field is already null and this block is skipped.
        if (webView != null) {
            webContainer.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        AcsLog.debug(TAG, "onKeyDown:keyCode=" + keyCode);
        // Handles only the release of back: on the fallback page it closes; otherwise it steps
        // back through WebView history while any remains and closes once none is left. Other keys
        // and the back press fall through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            if (nullPage.getVisibility() == View.VISIBLE) {
                closePage();
            } else if (webView != null && webView.canGoBack()){// 返回上一步
                webView.goBack();
            } else {
                closePage();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serializable holder that lets a string map travel as one Intent extra under EVENT_MAP; its
     * getter is private, so the map is read back only inside this activity.
     */
    public static final class EventMap implements Serializable {
        public Map<String, String> eventMap;

        private Map<String, String> getEventMap() {
            return eventMap;
        }

        public void setEventMap(final Map<String, String> eventMap) {
            this.eventMap = eventMap;
        }
    }

    /**
     * Converts dp to whole pixels with rounding: 43.33 dp at density 3.0 gives 129.99 + 0.5,
     * truncated to 130 px, and at density 2.0 gives 86.66 + 0.5, truncated to 87 px.
     */
    private static int dip2px(final Context context, final float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
