/*
 * Exposes login and session calls to an H5 page's JavaScript and pushes login results back into
 * the page. Every JavaScript-callable method first checks isUrlAllowed. That check reads the
 * current and pending URLs, which the hosting activity's WebViewClient supplies through
 * updateUrls. A subscription to the login manager's user-info stream opens at construction and
 * turns each emission into an onLogined call on the page. onTerminate must be called to dispose of
 * it when the page goes away.
 */
package com.heytap.live.business_module.h5.jsinterface

import android.text.TextUtils
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.heytap.live.business_module.h5.domain.DomainWhitelist
import com.heytap.live.statistic_api.stat.support.StringUtils
import com.heytap.login.LoginManager
import com.heytap.login.UserInfo2
import com.heytap.struct.webservice.executor.AppExecutors
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.net.URISyntaxException
import java.util.Locale

/**
 * js与app登录interface
 */
class LoginJsInterface(webView: WebView) : BaseJsInterface(webView) {


    /**
     * Starts as the WebView's URL at construction; after that, updateUrls keeps it current.
     */
    private var mUrl: String? = webView.url

    /**
     * URL the WebView is about to load. When it is null or empty, no navigation is pending and
     * isUrlAllowed checks mUrl alone.
     */
    private var pendingUrl: String? = null

    /**
     * Subscribed as soon as the object is built, so every emission reaches the page until
     * onTerminate disposes of it.
     */
    private val loginSubscription: Disposable = LoginManager.getInstance().getUserInfoObservable()
        .observeOn(Schedulers.from(AppExecutors.mainThread()))
        .subscribe {
            // 跳转H5页面后，只有用户态和server态都为success,才算登录成功
            if (it.userCenterState == 3 && it.serverState == 2) {
                sendLoginResult(true)
            } else {
                sendLoginResult(false)

            }
        }

    /**
     * Name of the page-side JavaScript object that sendLoginResult calls onLogined on.
     */
    override val liveType: String get() {
        return "LoginLiveVideo"
    }

    /** 备份当前的url及待加载的url  */
    fun updateUrls(url: String?, pending: String?) {
        mUrl = url
        pendingUrl = pending
    }

    /**
     * Builds a javascript: URL and loads it so the page's handler runs. For success = true it
     * loads javascript:LoginLiveVideo.onLogined({"status":"success"}). It is posted to the main
     * thread because WebView.loadUrl must run there.
     */
    private fun sendLoginResult(success: Boolean) {
        AppExecutors.runOnMainThread(Runnable {
            val obj = JSONObject()
            try {
                obj.put("status", if (success) "success" else "failed")
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            val webResult = String.format(Locale.CHINA, "javascript:%s.onLogined(%s)",
                liveType, obj.toString())
            webView.loadUrl(webResult)
        })
    }

    @JavascriptInterface
    @Throws(URISyntaxException::class)
    fun startLogin() {
        if (!isUrlAllowed) {
            return
        }
        // Only starts the login; the outcome reaches the page later through loginSubscription and
        // onLogined, not through this call.
        LoginManager.getInstance().loginLocalAndServer()
    }

    @JavascriptInterface
    @Throws(URISyntaxException::class)
    fun getSession(): String {
        if (!isUrlAllowed) {
            return ""
        }
        var sessionResult = ""
        val userInfo = LoginManager.getInstance().getUserInfoFromMem()
        if (userInfo != null) {
            val session = StringUtils.nullToEmpty(userInfo.session)
            // With Base64.DEFAULT the encoded session is line-wrapped and ends with a newline. A
            // null session encodes as an empty string.
            sessionResult = Base64.encode(session.toByteArray(Charsets.UTF_8), Base64.DEFAULT).toString(Charsets.UTF_8)
        }
        return sessionResult
    }

    @JavascriptInterface
    @Throws(URISyntaxException::class)
    fun getNewsSource(): String {
        if (!isUrlAllowed) {
            return ""
        }
        var usersourceResult = ""
        val userInfo = LoginManager.getInstance().getUserInfoFromMem()
        if (userInfo != null) {
            usersourceResult = StringUtils.nullToEmpty(userInfo.userSource)
        }
        return usersourceResult
    }

    @JavascriptInterface
    @Throws(URISyntaxException::class)
    fun getFeedsSession(): String {
        // Reads the feeds session straight from the login manager rather than from the in-memory
        // UserInfo2, and maps null to an empty string.
        return if (!isUrlAllowed) {
            ""
        } else StringUtils.nullToEmpty(LoginManager.getInstance().feedsession)
    }

    @JavascriptInterface
    @Throws(URISyntaxException::class)
    fun getUserInfo(): String {
        if (!isUrlAllowed) return ""
        var userInfoResult: String = ""
        val userInfo = LoginManager.getInstance().getUserInfoFromMem()
        if (userInfo != null) {
            userInfoResult = toUserInfoJson(userInfo)
        } else {
            // With no user in memory, the page gets an empty string now and a login starts on the
            // main thread, since JavaScript interface calls arrive on a background thread. The
            // outcome comes back through onLogined.
            AppExecutors.runOnMainThread(Runnable { LoginManager.getInstance().loginLocalAndServer() })
        }
        return userInfoResult
    }

    /**
     * Same as getUserInfo but never starts a login, so an empty string just means no user is in
     * memory.
     */
    @JavascriptInterface
    @Throws(URISyntaxException::class)
    fun getUserInfoImmediately(): String {
        if (!isUrlAllowed) return ""
        var userInfoResult: String = ""
        val userInfo = LoginManager.getInstance().getUserInfoFromMem()
        if (userInfo != null) {
            userInfoResult = toUserInfoJson(userInfo)
        }
        return userInfoResult
    }

    @Throws(URISyntaxException::class)
    private fun toUserInfoJson(userInfo: UserInfo2): String {
        // Callers have already checked the whitelist. This second check returns an empty string if
        // the URLs changed in between.
        if (!isUrlAllowed) {
            return ""
        }

        try {
            val json = JSONObject()
            // Produces {"uid":…,"nick_name":…,"avatar":…,"token":…}, with each null field turned
            // into an empty string.
            json.put("uid", StringUtils.nullToEmpty(userInfo.uid))
            json.put("nick_name", StringUtils.nullToEmpty(userInfo.nickname))
            json.put("avatar", StringUtils.nullToEmpty(userInfo.avatar))
            json.put("token", StringUtils.nullToEmpty(userInfo.token))
            return json.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            return ""
        }

    }

    /**
     * 检查当前的url和拦截的url是否都在可信任列表中
     */
    val isUrlAllowed: Boolean
        @Throws(URISyntaxException::class)
        get () {
            // Example: mUrl on the whitelist with pendingUrl null gives true. The same mUrl with a
            // pending URL off the whitelist gives false, so a page in the middle of navigating
            // elsewhere cannot call in.
            val allowedPending = if (TextUtils.isEmpty(pendingUrl)) true else DomainWhitelist.isAllowedUrl(pendingUrl)

            return DomainWhitelist.isAllowedUrl(mUrl) && allowedPending
        }

    /**
     * Must be called when the page is torn down; otherwise the subscription keeps loading
     * onLogined calls into this WebView.
     */
    fun onTerminate() {
        if (!loginSubscription.isDisposed) {
            loginSubscription.dispose()
        }
    }
}
