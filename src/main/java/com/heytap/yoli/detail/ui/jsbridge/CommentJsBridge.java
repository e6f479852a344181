/*
 * Exposes methods to a comment web page's JavaScript through @JavascriptInterface, under the name
 * returned by getJsName. Android calls these methods on a WebView thread, not the main thread.
 * Many calls only log. Others forward comment events to a CommentCallback, report login and user
 * details as strings or JSON, or start a login. The constructor subscribes to login user info on
 * the main thread and reports the first result to the callback. That subscription ends after the
 * first emission or an error, and onDestroy ends it as well.
 */
package com.heytap.yoli.detail.ui.jsbridge;

import android.webkit.JavascriptInterface;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.LoginManager;
import com.heytap.login.UserInfo2;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.detail.ui.CommentFragment;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.statistic_api.stat.AppUtilsVideo;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentJsBridge implements JsObjectHost<CommentJsBridge> {
    private String TAG = CommentJsBridge.class.getSimpleName();
    private CommentCallback callback;
    private FeedsVideoInterestInfo mVideoInfo;
    private String jsName = "OppoFlow";
    private CommentFragment commentFragment;

    Disposable disposable;

    public CommentJsBridge(FeedsVideoInterestInfo videoInterestInfo, CommentFragment commentFragment) {
        this.mVideoInfo = videoInterestInfo;
        this.commentFragment = commentFragment;
        // 获取登录信息
        disposable = LoginManager.getInstance()
                .getUserInfoObservable()
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe(userInfo -> {
                    // 仅登录才算。
                    if (null != callback) {
                        // Login counts only when both state values match exactly this pair; any
                        // other combination reports false.
                        if (userInfo.getUserCenterState() == 3 && userInfo.getServerState() == 2) {
                            callback.onLoginSuccess(true);
                        } else {
                            callback.onLoginSuccess(false);
                        }
                    }
                    // One-shot: the subscription ends after the first user info even when no
                    // callback was set yet, so a callback set later never receives onLoginSuccess.
                    unsubscribeUserInfo();
                }, throwable -> unsubscribeUserInfo());
    }


    /**
     * Must be called before the first user-info emission to receive onLoginSuccess.
     */
    public void setmCallback(CommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public String getJsName() {
        return jsName;
    }

    @Override
    public CommentJsBridge getJsObject() {
        return this;
    }

    @Override
    public void onDestroy() {
        unsubscribeUserInfo();
    }

    /**
     * Can be called repeatedly; once the disposable is nulled, further calls do nothing.
     */
    void unsubscribeUserInfo() {
        if (null != disposable) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = null;
        }
    }

    @JavascriptInterface
    public void startLogin(String json) {
        CommonLog.d(TAG, "startLogin");
        // The JSON argument is ignored; this only starts the local and server login.
        LoginManager.getInstance().loginLocalAndServer();
    }


    @JavascriptInterface
    public void statLikeClickEvent() {
        CommonLog.d(TAG, "statLikeClickEvent");
    }

    @JavascriptInterface
    public void statdisLikeClickEvent() {
        CommonLog.d(TAG, "statdisLikeClickEvent");
    }

    @JavascriptInterface
    public void getArticleInfo(String info) {
        CommonLog.d(TAG, "getArticleInfo.info=" + info);
    }

    @JavascriptInterface
    public boolean isHeytap() {
        return false;
    }

    @JavascriptInterface
    public boolean isVideo() {
        // 视频样式
        return true;
    }

    @JavascriptInterface
    public void onCommentClick(String json) {
        CommonLog.d(TAG, "onCommentClick.json=" + json);
        if (null != callback) {
            callback.onCommentClick(json);
        }
    }

    @JavascriptInterface
    public void onEnterCommentZone(String json) {
        CommonLog.d(TAG, "onEnterCommentZone.data="+json);
    }

    @JavascriptInterface
    public void onLeaveCommentZone(String json) {
        CommonLog.d(TAG, "onLeaveCommentZone.data = "+json);
    }

    @JavascriptInterface
    public String getIflowHost() {
        // Gives the page the main domain URL from YoliDomains.
        return YoliDomains.MAIN().getUrl();
    }


    @JavascriptInterface
    public void onCommentChange(String info) {
        CommonLog.d(TAG, "onCommentChange.info=" + info);
        if (null != callback) {
            // The count is parsed twice. For example, {"comment_count_changed":2} yields
            // onCommentSuc(true, "") and then onCommentNumChange(2). Zero, a negative value or
            // unparsable JSON skips the success call but still passes the number, 0 in the failure
            // case, to onCommentNumChange.
            if (getCommentChangeNumber(info) >=1) {
                callback.onCommentSuc(true, "");
            }
            callback.onCommentNumChange(getCommentChangeNumber(info));
        }

    }

    @JavascriptInterface
    public void startComment(String json) {
        CommonLog.d(TAG, "startComment.url=" + json);

    }

    @JavascriptInterface
    public String getSession() {
        CommonLog.d(TAG, "getSession");
        String session = LoginManager.getInstance().getSession();
        // A null session reaches the page as an empty string.
        return session == null ? "" : session;
    }

    @JavascriptInterface
    public void statGetCommentsFailType(String errorCode) {
        CommonLog.d(TAG, "statGetCommentsFailType.reason=" + errorCode);
    }

    @JavascriptInterface
    public void onRelatedNewsExposured(String json) {
        CommonLog.d(TAG, "onRelatedNewsExposured.json=" + json);
    }

    @JavascriptInterface
    public void closeCommentBox() {
        CommonLog.d(TAG, "closeCommentBox.");
    }

    @JavascriptInterface
    public String getChannelType() {
        // The value returned is the video's source; the channel id is only logged.
        CommonLog.d(TAG, "getChannelType " + mVideoInfo.getChannelId());
        return mVideoInfo.getSource();
    }

    @JavascriptInterface
    public void setCommentIdAndUser(String commentId, String content) {
        CommonLog.d(TAG, "setCommentIdAndUser id = " + commentId + "username = " + content);
    }

    @JavascriptInterface
    public void commentFailType(String message) {
        CommonLog.d(TAG, "commentFailType " + message);
        if (null != callback) {
            // A comment failure reaches the callback with the page's message text.
            callback.onCommentSuc(false, message);
        }
    }

    @JavascriptInterface
    public String getUserInfo() {
        // User JSON is returned only when logged in locally and user info is held in memory.
        // Otherwise a login is started and the page gets an empty string right away, without
        // waiting for the login.
        if (LoginManager.getInstance().isLocalLogin()) {
            UserInfo2 userInfo2 = LoginManager.getInstance().getUserInfoFromMem();
            if (userInfo2 != null) {
                return getJSONObjectStringFromUserInfo(userInfo2);
            }
        }
            LoginManager.getInstance().loginLocalAndServer();
        return "";
    }

    @JavascriptInterface
    public String getUserInfoImmediately() {
        CommonLog.d(TAG, "getUserInfoImmediately ");
        // Unlike getUserInfo, this neither checks local login nor starts a login; it returns
        // whatever is in memory, or an empty string.
        UserInfo2 userInfo2 = LoginManager.getInstance().getUserInfoFromMem();
        if (userInfo2 != null) {
            return getJSONObjectStringFromUserInfo(userInfo2);
        } else {
            return "";
        }
    }


    @JavascriptInterface
    public void openCommentPage(String url) {
        CommonLog.d(TAG, "openCommentPage url " + url);
    }

    @JavascriptInterface
    public void switchBigPicMode(String jsonString) {
        CommonLog.d(TAG, "switchBigPicMode url " + jsonString);
    }

    @JavascriptInterface
    public void onSyncUserInfoResult(String jsonString) {
        CommonLog.d(TAG, "onSyncUserInfoResult json " + jsonString);
    }

    @JavascriptInterface
    public boolean isNightMode() {
        // The theme is read from the fragment's context; without a fragment the page is told day
        // mode.
        if (null != commentFragment) {
            // 获取当前主题色
            return AppUtilsVideo.isNightMode(commentFragment.getContext());
        } else {
            return false;
        }
    }

    /**
     * Builds JSON with the keys uid, nick_name, avatar and token, turning null fields into empty
     * strings; an empty string is returned if JSON building fails.
     */
    private String getJSONObjectStringFromUserInfo(UserInfo2 userInfo) {
        JSONObject o = null; try {
            o = new JSONObject();
            o.put("uid", StringUtils.nullToEmpty(userInfo.getUid()));
            o.put("nick_name", StringUtils.nullToEmpty(userInfo.getNickname()));
            o.put("avatar", StringUtils.nullToEmpty(userInfo.getAvatar()));
            o.put("token", StringUtils.nullToEmpty(userInfo.getToken()));
            return o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A missing key or malformed JSON gives 0, which callers treat as no change.
     */
    private int getCommentChangeNumber(String json) {
        try {
            JSONObject obj = null;
            obj = new JSONObject(json);
            return obj.getInt("comment_count_changed");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Receives events from the page; onLoginSuccess gets true only for the state pair checked in
     * the constructor.
     */
    public interface CommentCallback {


        /**
         * 评论信息发表 失败信息提示
         */
        void onCommentSuc(boolean isSuc, String message);

        void onCommentClick(String json);

        void onCommentNumChange(int num);

        void onLoginSuccess(boolean purely);
    }

}
