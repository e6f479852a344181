/*
 * Exposes login state and account fields to JavaScript as LoginLiveVideo. On construction it
 * subscribes to the login user stream and turns each emission into a call to the page's onLogined
 * with a success or failed status. The getters and startLogin first check the stored page URL
 * against DomainWhiteList; outside it they return an empty string or do nothing. The owner keeps
 * the URL current through setUrl and ends the subscription with onTerminate.
 */
package com.heytap.live.business_module.h5.jsinterface

import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.heytap.yoli.utils.DomainWhiteList
import com.heytap.live.statistic_api.stat.support.StringUtils
import com.heytap.login.UserInfo2
import com.heytap.login.live.AppConstants
import com.heytap.login.live.LiveUserInfo
import com.heytap.login.live.LoginManagerDelegate
import com.heytap.struct.webservice.executor.AppExecutors
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.net.URISyntaxException
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * h5页面需要进行用户登录操作时，前端可以直接调用该interface的登录函数进行登录操作
 * 需要前端页面，监听onLogined，获取登录状态
 * In {"status":"success" | "failed"}
 */
class LoginLiveVideoJsInterface constructor(
    webView: WebView
): BaseJsInterface(webView = webView) {
    override val interfaceName: String
        get() = "LoginLiveVideo"

    /**
     * Starts as the WebView's URL at construction, which can be null before a page loads; every
     * whitelist check reads this field, so setUrl must be called when the page changes.
     */
    private var mUrl: String? = webView.url
    fun setUrl(url:String?) {
        mUrl = url
    }

    private val loginSubscription : Disposable?

    init {
        val userEvent = LoginManagerDelegate.getInstance()
            .userObservable
        loginSubscription = userEvent
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
            .map(Function<UserInfo2, LiveUserInfo> { userInfo -> AppConstants.toUserInfo(userInfo) })
            .subscribe(Consumer<LiveUserInfo> {
                    userInfo ->
                if (userInfo.userCenterState == 3 && userInfo.serverState == 2) {
                    postLoginStatus(true)
                } else {
                    postLoginStatus(false)
                }
            })
    }

    private fun postLoginStatus(success:Boolean) {
        // Posted to the main thread because the WebView is driven through loadUrl.
        AppExecutors.runOnMainThread( Runnable{
            val status = JSONObject()
            try {
                status.put("status", if (success) "success" else "failed")
            } catch (e: JSONException){
                e.printStackTrace()
            }
            // For success this yields javascript:LoginLiveVideo.onLogined({"status":"success"}),
            // so the page must define onLogined on an object of that name.
            val javaScriptString = String.format(Locale.CHINA,
                "javascript:%s.onLogined(%s)",
                interfaceName,
                status.toString())
            webView.loadUrl(javaScriptString)
        })
    }

    /**
     * 启动登录界面
     */
    @JavascriptInterface
    @Throws(URISyntaxException::class)
    fun startLogin() {
        if(!DomainWhiteList.isInWhiteList(mUrl)) {
            return
        }
        // Nothing is returned here; the page is expected to learn the outcome through onLogined.
        LoginManagerDelegate.getInstance().checkAndRefresh()
    }

    /**
     * 获取当前账户的取值码。
     * 返回base64编码的字符串
     */
    @JavascriptInterface
    @Throws(URISyntaxException::class)
    fun getSession() : String {
        if(!DomainWhiteList.isInWhiteList(mUrl)) {
            return ""
        }

        var session = ""
        val user = LoginManagerDelegate.getInstance().validUser
        if(user != null) {
            session = StringUtils.nullToEmpty(user.session)
            // Base64.DEFAULT wraps the output at 76 characters and ends it with a newline, and the
            // page receives that text as is; with no valid user the result is an empty string.
            val bytes = Base64.encode(session.toByteArray(), Base64.DEFAULT)
            session = String(bytes)
        }

        return session
    }

    /**
     * 获取用户的userSource
     */
    @JavascriptInterface
    @Throws(URISyntaxException::class)
    fun getNewsSource():String {
        if(!DomainWhiteList.isInWhiteList(mUrl)) {
            return ""
        }
        var newsSource:String = ""
        LoginManagerDelegate.getInstance().validUser?.let {
            userInfo ->
            newsSource = StringUtils.nullToEmpty(userInfo.userSource)
        }
        return newsSource
    }

    /**
     * 获取用户的feedsession
     */
    @JavascriptInterface
    @Throws(URISyntaxException::class)
    fun getFeedsSession():String {
        return if(!DomainWhiteList.isInWhiteList(mUrl)) {
            ""
        } else StringUtils.nullToEmpty(LoginManagerDelegate.getInstance().feedsession)
    }

    @JavascriptInterface
    @Throws(URISyntaxException::class)
    fun getUserInfo():String {
        if(!DomainWhiteList.isInWhiteList(mUrl)) {
            return ""
        }
        LoginManagerDelegate.getInstance().validUser?.let {
           return getUserInfoJson(it)
        }

        // With no valid user the page gets an empty string at once and only a refresh is queued,
        // so it must ask again later; getUserInfoImmediately skips the refresh.
        AppExecutors.runOnMainThread(Runnable { LoginManagerDelegate.getInstance().checkAndRefresh() })

        return ""
    }

    @JavascriptInterface
    @Throws(URISyntaxException::class)
    fun getUserInfoImmediately():String {
        if(!DomainWhiteList.isInWhiteList(mUrl)) {
            return ""
        }
        LoginManagerDelegate.getInstance().validUser?.let {
            return getUserInfoJson(it)
        }

        return ""
    }

    @Throws(URISyntaxException::class)
    private fun getUserInfoJson(userInfo: LiveUserInfo): String {
        if(!DomainWhiteList.isInWhiteList(mUrl)) {
            return ""
        }
        try {
            val json = JSONObject()
            // Null fields become empty strings, so all four keys are always present, e.g.
            // {"uid":"","nick_name":"","avatar":"","token":""}.
            json.put("uid", StringUtils.nullToEmpty(userInfo.uid))
            json.put("nick_name", StringUtils.nullToEmpty(userInfo.nickname))
            json.put("avatar", StringUtils.nullToEmpty(userInfo.avatar))
            json.put("token", StringUtils.nullToEmpty(userInfo.token))
            return json.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Call when the page is torn down, so that no more onLogined calls reach the WebView.
     */
    fun onTerminate() {
        if(loginSubscription != null && !loginSubscription.isDisposed) {
            loginSubscription.dispose()
        }
    }
}
