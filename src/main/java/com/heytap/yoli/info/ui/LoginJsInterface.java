/*
 * Exposes login state, user data and a few actions to the page's JavaScript through
 * @JavascriptInterface methods. Most of these methods first call isPageAllowed, which requires the
 * stored url, the optional jump url and the WebView's live url all to pass DomainWhiteList; if the
 * check fails they return "" or do nothing. The constructor subscribes to LoginManager's user info
 * stream and, on each emission, calls the page's OppoVideo.onLogined with success or failed.
 * onTerminate disposes that subscription, so it must be called to stop these callbacks.
 */
package com.heytap.yoli.info.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.heytap.login.LoginManager;
import com.heytap.login.UserInfo2;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.uccreditlib.UCCreditAgent;
import com.heytap.yoli.utils.DomainWhiteList;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户中心 js api 提供的接口
 */
public class LoginJsInterface {
    private static final String TAG = "LoginJsInterface";
    /**
     * Page url checked by isPageAllowed; read from the WebView at construction and replaced by
     * setUrl.
     */
    private String mUrl;
    private final WebView mWebView;
    /**
     * Login-update subscription; released only by onTerminate.
     */
    private Disposable disposable;
    /** jump url */
    private String jumpUrl;
    /**
     * Set true once openCreditDetail launches the credit history screen; cleared only through
     * setOpenCreditsHistory.
     */
    private boolean openCreditsHistory;

    /**
     * 设置是否打开了积分记录
     */
    public void setOpenCreditsHistory(boolean openCreditsHistory) {
        this.openCreditsHistory = openCreditsHistory;
    }

    @SuppressLint("CheckResult")
    public LoginJsInterface(WebView webView) {
        this.mWebView = webView;
        this.mUrl = webView.getUrl();
        this.jumpUrl = null;
        // User info is fetched on the network pool and observed on the main thread.
        disposable = LoginManager.getInstance()
                .getUserInfoObservable()
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe(new Consumer<UserInfo2>() {
                    @Override
                    public void accept(com.heytap.login.UserInfo2 userInfo2) throws Exception {
                        // Only the pair user center state 3 and server state 2 reports success;
                        // every other combination reports failed.
                        if (userInfo2.getUserCenterState() == 3 && userInfo2.getServerState() == 2) {
                            notifyOpFeedsLoginResult(true);
                        } else {
                            notifyOpFeedsLoginResult(false);
                        }
                    }
                });
    }

    public void setUrl(String url, String jumpUrl) {
        this.mUrl = url;
        this.jumpUrl = jumpUrl;
    }

    private boolean checkJumpUrl() {
        // A null or empty jump url passes; any other value must be whitelisted.
        return TextUtils.isEmpty(jumpUrl) || DomainWhiteList.isInWhiteList(jumpUrl);
    }

    private String getCurrentUrl() {
        // WebView.getUrl is read directly on the main thread. Off it, the read is posted to the
        // WebView and this thread blocks on the result; interruption or failure yields null, which
        // isPageAllowed treats as not allowed.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return mWebView.getUrl();
        }
        FutureTask<String> task = new FutureTask<>(mWebView::getUrl);
        mWebView.post(task);
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            return null;
        }
    }

    private boolean isPageAllowed() {
        // The stored values are checked first, so the blocking live-url lookup runs only when both
        // pass.
        if (!DomainWhiteList.isInWhiteList(mUrl) || !checkJumpUrl()) {
            return false;
        }
        String currentUrl = getCurrentUrl();
        return !TextUtils.isEmpty(currentUrl) && DomainWhiteList.isInWhiteList(currentUrl);
    }

    @JavascriptInterface
    public void startLogin() {
        if (!isPageAllowed()) {
            return;
        }
        LoginManager loginManager = LoginManager.getInstance();
        // Already logged in locally and on the server: marks the server session expired instead of
        // starting a new login.
        if (loginManager.isLocalLogin() && loginManager.isServerLogin()) {
            loginManager.serverSessionExpired();
        } else {
            loginManager.loginLocalAndServer();
        }
    }

    @JavascriptInterface
    public String getUserInfo() {
        if (!isPageAllowed()) {
            return "";
        }

        UserInfo2 userInfo = LoginManager.getInstance()
                .getUserInfoFromMem();
        // With no cached user, a login is started on the main thread and the caller gets "" at
        // once rather than waiting.
        if (null == userInfo) {
            AppExecutors.runOnMainThread(() -> LoginManager
                    .getInstance().loginLocalAndServer());
            return "";
        }
        return getJSONObjectStringFromUserInfo(userInfo);
    }

    private String getJSONObjectStringFromUserInfo(UserInfo2 userInfo) {
        // Repeats the page check, including a fresh live-url read, so a page that changed since
        // the caller's check gets "".
        if (!isPageAllowed()) {
            return "";
        }

        try {
            JSONObject jsonObject = new JSONObject();
            // Null fields become empty strings, so the JSON always carries all four keys.
            jsonObject.put("uid", StringUtils.nullToEmpty(userInfo
                    .getUid()));
            jsonObject.put("nick_name",
                    StringUtils.nullToEmpty(userInfo.getNickname()));
            jsonObject.put("avatar", StringUtils.nullToEmpty(userInfo
                    .getAvatar()));
            jsonObject.put("token", StringUtils.nullToEmpty(userInfo.getToken()));
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public String getSession() {
        if (!isPageAllowed()) {
            return "";
        }
        String session = "";
        UserInfo2 userInfo = LoginManager.getInstance().getUserInfoFromMem();
        if (userInfo != null) {
            session = StringUtils.nullToEmpty(userInfo.getSession());
            // The session is Base64 encoded with the DEFAULT flag, which adds line breaks; with no
            // cached user the empty string is returned unencoded.
            return new String(android.util.Base64.encode(session.getBytes(), Base64.DEFAULT));
        }
        return session;
    }

    @JavascriptInterface
    public String getNewsSource() {
        if (!isPageAllowed()) {
            return "";
        }
        String session = "";
        UserInfo2 userInfo = LoginManager.getInstance().getUserInfoFromMem();
        if (userInfo != null) {
            // A missing user source is returned as "".
            return StringUtils.nullToEmpty(userInfo.getUserSource());
        }
        return session;
    }

    /*
    * H5的js方法调用该方法时判断url是否在白名单中，如果判断结果返回true，就通过else中的判断请求，否者return ""结束；
    * else中，判断如果getFeedsession()不为空，就直接返回，为空就return ""结束。
    * */
    @JavascriptInterface
    public String getFeedsSession() {
        if (!isPageAllowed()) {
            // 该链接不能调用js接口
            return "";
        } else {
            return StringUtils.nullToEmpty(LoginManager.getInstance().getFeedsession());
        }
    }

    @JavascriptInterface
    public String getUserInfoImmediately() {
        if (!isPageAllowed()) {
            return "";
        }

        UserInfo2 userInfo = LoginManager.getInstance()
                .getUserInfoFromMem();
        // Unlike getUserInfo, a missing user returns "" without starting a login.
        if (null == userInfo) {
            return "";
        }
        return getJSONObjectStringFromUserInfo(userInfo);
    }

    @JavascriptInterface
    public String getUserInfoByEncryption() {
        if (!isPageAllowed()) {
            return "";
        }

        UserInfo2 userInfo = LoginManager.getInstance()
                .getUserInfoFromMem();
        if (null == userInfo) {
            return "";
        }
        String jsonString = getJSONObjectStringFromUserInfo(userInfo);
        // AesCipher.encrypt turns the JSON into hex; an encryption failure surfaces here as "".
        String encryption = AesCipher.encrypt(jsonString);
        return encryption;
    }

    /**
     * @return true if local login is done
     */
    @JavascriptInterface
    public boolean isLogin() {
        // Answers without isPageAllowed and reflects only local login, not server login.
        return LoginManager.getInstance().isLocalLogin();
    }

    /**
     * 是否打开了积分明细
     */
    public boolean isOpenCreditsHistory() {
        return openCreditsHistory;
    }


    @JavascriptInterface
    public void openCreditDetail() {
        if (!isPageAllowed()) {
            return;
        }
        LoginManager loginManager = LoginManager.getInstance();
        // When logged in locally, the credit history screen opens only if the WebView has a
        // context, and the launch is recorded in openCreditsHistory; when not logged in, a login
        // starts instead.
        if (loginManager.isLocalLogin()) {
            if (mWebView.getContext() != null) {
                UCCreditAgent.startCreditHistoryActivity(mWebView.getContext(), mWebView.getContext().getPackageName());
                openCreditsHistory = true;
            }
        } else {
            loginManager.loginLocalAndServer();
        }
    }


    @JavascriptInterface
    public void close() {
        // 关闭承载该WebView的页面
        if (mWebView == null || mWebView.getContext() == null) {
            return;
        }
        Activity activity = (Activity) mWebView.getContext();
        activity.finish();
    }

    public String getJsName() {
        return "OppoVideo";
    }

    private void notifyOpFeedsLoginResult(boolean isOpenVideoLogin) {
        // 在主线程中把登录结果回调给页面
        AppExecutors.runOnMainThread(() -> {
            JSONObject json = new JSONObject();
            try {
                json.put("status", isOpenVideoLogin ? "success" : "failed");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String js = String.format(Locale.CHINA, "javascript:%s.onLogined(%s)", getJsName(), json.toString());
            mWebView.loadUrl(js);
        });
    }

    public void onTerminate() {
        // The isDisposed check makes repeat calls do nothing; after disposal the page receives no
        // further onLogined calls.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
