/*
 * Hosts a web page inside an Activity, driven entirely by Intent extras. handleAction reads the
 * URL, JS sign flag and strategy, builds a WebViewEngine once with a JsBridge registered under
 * "mixad", then loads the URL, or finishes when there is none. As the WebViewHost, the activity
 * forwards each bridge request for device data or app launches to the IAdStrategy from the Intent,
 * and answers "", the default, null or false when none was supplied. A later Intent reuses the
 * same engine instead of building a new one.
 */
package com.ixtavio.cmn.biz.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.biz.webview.callback.WebKeyListener;
import com.ixtavio.cmn.biz.webview.callback.WebViewHost;
import com.ixtavio.cmn.biz.webview.callback.WebViewListener;
import com.ixtavio.cmn.biz.webview.jsbridge.JsBridge;
import com.ixtavio.cmn.biz.webview.jsbridge.JsBridgeApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 提供webview的activity容器
 */
public class AdActivity extends Activity implements WebViewListener, WebViewHost {
    /**
     * Tag for every CmnLogger call in this activity.
     */
    private static final String TAG = "AdActivity";

    /**
     * 打开web页面的Action
     */
    public static final int ACTION_TYPE_OPEN_WEBVIEW = 1;

    /**
     * AdActivity的启动参数Key
     */
    public static final String EXTRA_KEY_LOAD_URL = "loadUrl";
    /**
     * Despite the names, the next key carries the boolean mForceJsInit, not a signature.
     */
    public static final String EXTRA_KEY_JS_SIGN = "jsSign";
    public static final String EXTRA_KEY_FORCE_JS_SIGN = "forceJsSign";

    /**
     * The strategy travels as a Serializable extra, which is why IAdStrategy extends Serializable.
     */
    public static final String EXTRA_KEY_AD_STRATEGY = "adStrategy";

    /**
     * 注入webview的JS接口名
     */
    public static final String KEY_MOB_AD_JS_NAME = "mixad";

    /**
     * 打开web页面的地址
     */
    private String mLoadUrl;

    /**
     * JS签名
     */
    private String mJsSign;
    /**
     * Stays true when the extra is absent, because handleAction passes the current value as the
     * default.
     */
    private boolean mForceJsInit = true;
    //默认未初始化
    private boolean isInitWebView = false;

    /**
     * 注入webview的JS接口
     */
    private JsBridgeApi mIJSEngine;

    /**
     * WebView引擎
     */
    private WebViewEngine mWebViewEngine;

    /**
     * 按键事件回调
     */
    private WebKeyListener mIActivityStatusListener;


    /**
     * Null when the Intent carried no strategy; every host callback checks for that before
     * delegating.
     */
    private IAdStrategy mAdStrategy;

    /**
     * 统一的启动方式，参数通过Intent传入
     */
    public static final void start(Context context, boolean forceJsInit, String jsSign, String loadUrl, IAdStrategy strategy){
        // FLAG_ACTIVITY_NEW_TASK lets callers start this with a non-Activity context such as the
        // application context.
        Intent intent = new Intent(context,AdActivity.class);
        intent.putExtra(EXTRA_KEY_FORCE_JS_SIGN, forceJsInit);
        intent.putExtra(EXTRA_KEY_JS_SIGN, jsSign);
        intent.putExtra(EXTRA_KEY_LOAD_URL,loadUrl);
        intent.putExtra(EXTRA_KEY_AD_STRATEGY,strategy);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CmnLogger.d(TAG, "onCreate");
        handleAction(getIntent());
    }

    /**
     * 处理启动信息
     *
     * @param intent 启动Intent
     */
    private void handleAction(Intent intent) {
        // A null Intent does nothing here: the activity stays open with no page.
        if (intent != null) {
            try {
                mLoadUrl = intent.getStringExtra(EXTRA_KEY_LOAD_URL);
                mJsSign = intent.getStringExtra(EXTRA_KEY_JS_SIGN);
                mForceJsInit = intent.getBooleanExtra(EXTRA_KEY_FORCE_JS_SIGN, mForceJsInit);
                // A missing extra yields null, while an object of the wrong type throws
                // ClassCastException, which the catch below turns into finishing the activity.
                mAdStrategy = (IAdStrategy)intent.getSerializableExtra(EXTRA_KEY_AD_STRATEGY);

                // Only a non-empty URL builds and shows the page; a null or "" URL closes the
                // activity at once.
                if (!TextUtils.isEmpty(mLoadUrl)) {
                    initWebView();
                    showWebView();
                } else {
                    finishActivity();
                }
            } catch (Exception e) {
                CmnLogger.w(TAG, "handleAction", e);
                finishActivity();
            }
        }
    }

    /**
     * 初始化WebView，只执行一次
     */
    public void initWebView() {
        // The flag is set only after the engine is built, so a failed attempt leaves it false and
        // mWebViewEngine null, and a later call tries again.
        if (!isInitWebView) {
            try {
                WebViewEngine.setWindowNoTitle(this);
                WebViewEngine.setImmersiveStatusBar(this);
                mIJSEngine = new JsBridge(this,
                        this);
                // The map key is the name under which the bridge object is exposed to page
                // scripts.
                Map<String, Object> map = new HashMap<>();
                    map.put(KEY_MOB_AD_JS_NAME,mIJSEngine);

                WebViewInitParams initParams = new WebViewInitParams.WebViewInitParamsBuilder()
                        .setWebActionListener(this)
                        .setJsInterfaceMap(map)
                        .build();

                mWebViewEngine = new WebViewEngine(this, initParams);
                // Until this is set, onKeyDown falls back to the default Activity handling.
                mIActivityStatusListener = mWebViewEngine.getIActivityStatusListener();
                isInitWebView = true;
            } catch (Exception e) {
                CmnLogger.w(TAG, "initWebView", e);
            }
        }
    }

    /**
     * 显示web页面
     */
    private void showWebView() {
        // If initWebView failed, the engine is null and the resulting exception is caught and
        // logged, leaving a blank activity.
        try {
            mWebViewEngine.showWebPageWithString(mLoadUrl);
        } catch (Exception e) {
            CmnLogger.w(TAG, "showWebView", e);
        }
    }

    /**
     * 关闭页面
     */
    private void finishActivity() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        CmnLogger.d(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        CmnLogger.d(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        CmnLogger.d(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        CmnLogger.d(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        CmnLogger.d(TAG, "onDestroy");
        CmnLogger.d(TAG, "closeWebWidget");
        // The engine is null when initialisation failed or never ran, so closing is skipped.
        if(mWebViewEngine != null){
            mWebViewEngine.closeWebWidget();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        CmnLogger.d(TAG, "onKeyDown");
        // Once the engine exists, its listener decides whether the key is consumed, including the
        // back key.
        if (mIActivityStatusListener != null) {
            return mIActivityStatusListener.onKey(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onWebViewClose() {
        // The engine reporting a close ends the whole activity.
        CmnLogger.d(TAG, "onWebViewClose");
        finishActivity();
    }

    @Override
    public void onWebViewShow() {
        CmnLogger.d(TAG, "onWebViewShow");
    }

    /**
     * Closes the web widget but keeps the activity; handleNewIntentAction calls it before
     * reinitialising.
     */
    public void closeWebview() {
        if (mWebViewEngine != null){
            try {
                mWebViewEngine.closeWebWidget();
            }catch (Exception e){
                CmnLogger.d(TAG, "", e);
            }
        }
    }

    @Override
    public void closeWebviewActivity() {
        if (mWebViewEngine != null){
            try {
                mWebViewEngine.closeWebViewActivity();
            }catch (Exception e){
                CmnLogger.d(TAG, "", e);
            }
        }
    }

    @Override
    public void launchMarketDLPage(final String pkgName, final String url, final String source, final String extra, final boolean needConfirm) {
        // The strategy call is posted to the UI thread whatever thread the request came from, and
        // its exceptions are caught inside the Runnable so they only get logged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdStrategy != null) {
                        mAdStrategy.launchMarketDLPage(AdActivity.this, pkgName, url, source, extra, needConfirm);
                    }
                } catch (Exception e) {
                    CmnLogger.d(TAG, "launchMarketDLPage fail", e);
                }
            }
        });
    }

    public String getLoadUrl() {
        return mLoadUrl;
    }

    @Override
    public String getJsSign() {
        return mJsSign;
    }

    @Override
    public boolean forceJsInit() {
        return mForceJsInit;
    }

    @Override
    public void launchInstant(final String pkgName, final String url, final String source, final String extra1, final String extra2) {
        // Same pattern as launchMarketDLPage; the five arguments plus this activity fill the six
        // parameters of IAdStrategy.launchInstant.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdStrategy != null) {
                        mAdStrategy.launchInstant(AdActivity.this, pkgName, url, source, extra1, extra2);
                    }
                } catch (Exception e) {
                    CmnLogger.d(TAG, "launchInstant fail", e);
                }
            }
        });
    }

    @Override
    public boolean launchBrowserViewPage(String url) {
        if (mAdStrategy != null) {
            return mAdStrategy.launchBrowserViewPage(this, url);
        } else {
            return false;
        }
    }

    @Override
    public boolean launchAppHomePage(String pkgName) {
        if (mAdStrategy != null) {
            return mAdStrategy.launchAppHomePage(this, pkgName);
        } else {
            return false;
        }
    }

    @Override
    public boolean launchAppPage(String pkgName) {
        if (mAdStrategy != null) {
            return mAdStrategy.launchAppPage(this, pkgName);
        } else {
            return false;
        }
    }

    @Override
    public String getImei() {
        if (mAdStrategy != null){
            return mAdStrategy.getImei(getApplicationContext());
        }else {
            return "";
        }
    }

    @Override
    public String getAnId() {
        if (mAdStrategy != null){
            return mAdStrategy.getAnId(getApplicationContext());
        }else {
            return "";
        }
    }

    @Override
    public String getMac() {
        if (mAdStrategy != null){
            return mAdStrategy.getMac(getApplicationContext());
        }else {
            return "";
        }
    }

    @Override
    public String getCryptValueByKey(String key, String defaultValue) {
        if (mAdStrategy != null){
            return mAdStrategy.getCryptValueByKey(getApplicationContext(), key, defaultValue);
        }else {
            return defaultValue;
        }
    }

    @Override
    public double[] getLocation() {
        if (mAdStrategy != null){
            return mAdStrategy.getLocation();
        }else {
            return null;
        }
    }

    @Override
    public String getInstantVer() {
        if (mAdStrategy != null){
            return mAdStrategy.getInstantVer();
        }else {
            return "";
        }
    }

    @Override
    public String getInstantSdkVer() {
        if (mAdStrategy != null){
            return mAdStrategy.getInstantSdkVer();
        }else {
            return "";
        }
    }

    /**
     * A null URL is logged as the text "null", and an empty URL or missing engine makes the call a
     * no-op.
     */
    private void loadUrl(final String url) {
        try {
            CmnLogger.d(TAG, "loadUrl=" + (url != null ? url : "null"));
            if (!TextUtils.isEmpty(url) && mWebViewEngine != null) {
                mWebViewEngine.showWebPageWithString(url);
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CmnLogger.d(TAG, "onNewIntent");
        // setIntent makes later getIntent calls see the new Intent instead of the one from
        // onCreate.
        setIntent(intent);
        handleNewIntentAction(intent);
    }

    /**
     * Reuses the existing engine: the widget is closed, the engine is reset, and handleAction
     * reads the new extras. initWebView then skips building because isInitWebView is already true,
     * so the same engine and bridge serve the new URL. When no engine exists, for example after a
     * failed first start, the new Intent is ignored, and an empty URL in it finishes the activity.
     */
    public void handleNewIntentAction(Intent intent) {
        CmnLogger.d(TAG, "reInitWebView");
        //回收复用
        if (mWebViewEngine != null){
            closeWebview();
            mWebViewEngine.reInitWebView();
            handleAction(intent);
        }
    }
}
