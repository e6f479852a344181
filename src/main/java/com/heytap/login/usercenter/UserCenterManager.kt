/*
 * Resolves the account login session for the app's own package through AccountAgent, both
 * synchronously and as an RxJava Single, and caches it in a volatile field that every method
 * reads. The async path builds a mutable FlowInfo from the cache and pushes it through a state
 * machine keyed on its stat code until the stat is terminal. It then converts the FlowInfo to a
 * LoginSession and stores that back. Sentinel sessions from UserCenterService mark the cache as
 * unresolved or not logged in. Profile management and the sign-in callbacks report a fresh login
 * through LoginSdk.oAuthHelper.userCenterDirty().
 */
package com.heytap.login.usercenter

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.Toast
import com.heytap.browser.common.log.CommonLog
import com.heytap.login.LoginSdk
import com.heytap.login.R
import com.heytap.login.json.JsonUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.usercenter.accountsdk.http.AccountNameTask
import com.heytap.usercenter.accountsdk.model.SignInAccount
import com.nearme.aidl.UserEntity
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleTransformer
import io.reactivex.functions.Function
import org.json.JSONException
import org.json.JSONObject

class UserCenterManager(private val context: Application) : UserCenterService {

    /**
     * Starts at the invalid sentinel, meaning unresolved. It is volatile because the async chain
     * writes it on a background thread while other threads may read it.
     */
    @Volatile
    private var userCenterInfo = UserCenterService.invalidInfo

    /**
     * Package name, passed as the app code to every AccountAgent call.
     */
    private val appCode = context.packageName

    @SuppressLint("HandlerLeak")
    private val handler = object : Handler(AppExecutors.backgroundThreadLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val userEntity = msg.obj as? UserEntity
            if (userEntity != null && userEntity.getResult() == 30001001) {
                CommonLog.d(TAG, "mHandler userCenterDirty success ! ")
                LoginSdk.oAuthHelper.userCenterDirty()
            } else {
                CommonLog.e(TAG, "mHandler userCenterDirty failed !")
            }
        }
    }

    /**
     * String codes compared against SignInAccount.resultCode in getSignInAccountAndHandle.
     */
    private val resultCode1001 = "1001"
    private val resultCode1002 = "1002"
    private val resultCode3013 = "3013"
    private val resultCode3040 = "3040"

    /**
     * One step of the state machine: LOGIN_CHECK becomes TOKEN, TOKEN becomes LOGGED_IN or
     * NOT_LOGIN, and those terminal stats pass through unchanged. The exception for an unknown
     * stat reaches subscribers as an error, because flatMap reports exceptions thrown by its
     * mapper downstream.
     */
    private val flowTransformer = SingleTransformer<FlowInfo, FlowInfo> { single ->
        single.flatMap { info ->
            CommonLog.i(TAG, "workflow info.stat=" + info.stat)
            when (info.stat) {
                USER_CODE_STAT_LOGIN_CHECK -> {
                    getTokenFlow(info)
                }
                USER_CODE_STAT_TOKEN -> {
                    getSignInFlow(info)
                }
                USER_CODE_STAT_ACCOUNT_RESULT -> {
                    reqAccountFlow(info)
                }
                USER_CODE_STAT_NOT_LOGIN, USER_CODE_STAT_LOGGED_IN -> {
                    // end
                    Single.just(info)
                }
                else -> {
                    throw UserCenterLoginException("wrong stat")
                }
            }
        }
    }

    /**
     * Four passes cover LOGIN_CHECK → TOKEN → LOGGED_IN in two steps; the remaining passes just
     * forward the terminal stat. The cache is written only on success, so an error leaves it
     * unchanged. subscribeOn makes createInfoSingle read the cache on the background executor.
     */
    override fun getUserCenterInfoAsync(): Single<LoginSession> {
        return createInfoSingle()
            .compose(flowTransformer)
            .compose(flowTransformer)
            .compose(flowTransformer)
            .compose(flowTransformer)
            .map(ConvertFunction)
            .doOnSuccess { userCenterInfo = it }
            .subscribeOn(AppExecutors.BACKGROUND())
    }

    /**
     * Returns the cache when it holds a real session, otherwise asks AccountAgent directly. The
     * freshly built session or notLoginInfo is returned but never written to the cache, so later
     * calls query again. An empty token, or a result code other than 30001001, yields the cached
     * sentinel.
     */
    override fun getUserCenterInfo(): LoginSession {
        CommonLog.d(TAG, "getUserCenterInfo ucInfo=" + userCenterInfo.token)

        var result = userCenterInfo
        // These are identity checks, so a session with the sentinel's contents that was built
        // elsewhere still counts as resolved.
        if (result !== UserCenterService.invalidInfo && result !== UserCenterService.notLoginInfo) {
            // already resolved, keep the cached info
        } else {
            if (!AccountAgent.isLogin(context, appCode)) {
                result = UserCenterService.notLoginInfo
            } else {
                val token = AccountAgent.getToken(context, appCode)
                if (TextUtils.isEmpty(token)) {
                    // no token, keep the cached info
                } else {
                    val accountResult = AccountAgent.getAccountResult(context.applicationContext, appCode)
                    if (accountResult != null && accountResult.resultCode == 30001001) {
                        val nickname = accountResult.oldUserName
                        val fakeUid = accountResult.accountName
                        // The nickname comes from oldUserName and the third slot from accountName,
                        // the same slot FlowInfo fills with accountName.
                        result = LoginSession(token, nickname, fakeUid)
                    }
                }
            }
        }
        return result

    }

    /**
     * The next getUserCenterInfoAsync then re-runs the full check from isLogin.
     */
    override fun resetUserCenterInfo() {
        userCenterInfo = UserCenterService.invalidInfo
    }

    override fun assignUserCenterInfo(mUserCenterInfo: LoginSession) {
        this.userCenterInfo = mUserCenterInfo
    }

    /**
     * Not logged in opens sign-in, unresolved checks isLogin first, and a resolved session goes
     * straight to the account check. The cache is not touched here; a login is reported only
     * through userCenterDirty.
     */
    override fun manageProfile() {
        val initInfo = userCenterInfo
        if (initInfo == UserCenterService.notLoginInfo) {
            CommonLog.d(TAG, "manageProfile NOT_LOGIN")
            jumpToAccountPage(context, appCode)
        } else if (initInfo == UserCenterService.invalidInfo) {
            if (isLogin()) {
                getSignInAccountAndHandle()
            } else {
                CommonLog.d(TAG, "manageProfile INVALID")
                jumpToAccountPage(context, appCode)
            }
        } else {
            getSignInAccountAndHandle()
        }
    }

    /**
     * jump to AccountPage
     */
    private fun jumpToAccountPage(context: Context, appCode: String) {
        AccountAgent.reqSignInAccount(context, appCode, JumpCallback())
    }

    /**
     * Only a finished request with isLogin true triggers userCenterDirty; start and loading events
     * are ignored.
     */
    private class JumpCallback : AccountNameTask.onReqAccountCallback<SignInAccount> {
        override fun onReqStart() {

        }

        override fun onReqFinish(reqResult: SignInAccount) {
            if (reqResult.isLogin) {
                CommonLog.d(TAG, "JumpToAccountPage userCenterDirty success ! ")
                LoginSdk.oAuthHelper.userCenterDirty()
            } else {
                CommonLog.e(TAG, "JumpToAccountPage userCenterDirty failed !")
            }
        }

        override fun onReqLoading() {

        }
    }

    /**
     * The choice between sign-in and account settings is made in the callback, after this method
     * has returned.
     */
    private fun getSignInAccountAndHandle() {
        AccountAgent.getSignInAccount(context, appCode, object : AccountNameTask.onReqAccountCallback<SignInAccount> {
            override fun onReqFinish(reqResult: SignInAccount) {
                CommonLog.d(
                        TAG, "onReqFinish reqResult.resultCode="
                        + reqResult.resultCode + " isLogin=" + reqResult.isLogin
                        + "signInAccountInvalid resultCode=" + reqResult.toString())
                // These result codes request the sign-in again, any other code opens the account settings
                if (reqResult.resultCode == resultCode3040
                        || reqResult.resultCode == resultCode1001
                        || reqResult.resultCode == resultCode3013
                        || reqResult.resultCode == resultCode1002) {
                    reqSignInAccount(context)
                } else {
                    // The toast appears only in debuggable builds and does not stop the settings
                    // page from opening.
                    if (context is Application
                            && LoginSdk.isDebuggable) {
                        Toast.makeText(context, R.string.integration_error_server_busy, Toast.LENGTH_LONG).show()
                    }
                    AccountAgent.startAccountSettingActivity(context, appCode)
                }

            }

            override fun onReqStart() {

            }

            override fun onReqLoading() {

            }
        })
    }

    private fun reqSignInAccount(context: Context) {
        AccountAgent.reqSignInAccount(context, appCode, LoginCallback())
    }

    private class LoginCallback : AccountNameTask.onReqAccountCallback<SignInAccount> {
        override fun onReqStart() {

        }

        override fun onReqFinish(reqResult: SignInAccount) {
            CommonLog.d(TAG, "onReqFinish reqResult=" + reqResult.isLogin)
            if (reqResult.isLogin) {
                LoginSdk.oAuthHelper.userCenterDirty()
            } else {
                CommonLog.e(TAG, "request login account failed, reqResult.isLogin is false")
            }
        }

        override fun onReqLoading() {

        }
    }

    /**
     * Code 30001001 also needs a non-empty accountName, while 30003045 is accepted alone. A null
     * account result or any other code gives false.
     */
    override fun isLogin(): Boolean {
        var isLogin = false
        if (AccountAgent.isLogin(context, appCode)) {
            val accountResult = AccountAgent.getAccountResult(context, appCode) ?: return false

            val resultCode = accountResult.resultCode
            if (resultCode == 30001001) {
                if (!TextUtils.isEmpty(accountResult.accountName)) {
                    isLogin = true
                }
            } else if (resultCode == 30003045) {
                isLogin = true
            }
        }
        return isLogin
    }

    /**
     * The same instance is updated by each step and emitted again, so fields set earlier, such as
     * token, survive until conversion.
     */
    private class FlowInfo {
        var stat: Int = 0
        var token: String = ""
        var nickName: String = ""
        var accountName: String = ""

        fun emit(emitter: SingleEmitter<FlowInfo>) {
            emitter.onSuccess(this)
        }

        /**
         * NOT_LOGIN and FAILED map to the not-login sentinel, and LOGGED_IN builds a session from
         * the collected fields. Any other stat throws, and the map step turns that into an error.
         */
        fun toUserCenterInfo(): LoginSession {
            CommonLog.d(TAG, "toUserCenterInfo stat=" + stat)
            val result: LoginSession
            when (stat) {
                USER_CODE_STAT_NOT_LOGIN, USER_CODE_STAT_FAILED -> {
                    result = UserCenterService.notLoginInfo
                }
                USER_CODE_STAT_LOGGED_IN -> {
                    result = LoginSession(token, nickName, accountName)
                }
                else -> {
                    throw UserCenterLoginException("toUserCenterInfo wrong stat " + stat)
                }
            }
            return result
        }
    }

    private object ConvertFunction : Function<FlowInfo, LoginSession> {
        override fun apply(t: FlowInfo): LoginSession {
            return convert(t)
        }

        fun convert(flowInfo: FlowInfo): LoginSession {
            return flowInfo.toUserCenterInfo()
        }
    }

    /**
     * Single.create defers this block, so the cache is read at subscription, not when
     * getUserCenterInfoAsync is called. A cached session is copied in as LOGGED_IN, so conversion
     * rebuilds it without any AccountAgent call.
     */
    private fun createInfoSingle(): Single<FlowInfo> {
        return Single.create { emitter ->
            val info = FlowInfo()
            CommonLog.d(TAG, "createSingle ucInfo=" + userCenterInfo.token)
            val ucInfo = userCenterInfo
            if (ucInfo == UserCenterService.invalidInfo) {
                if (isLogin()) {
                    info.stat = USER_CODE_STAT_LOGIN_CHECK
                } else {
                    info.stat = USER_CODE_STAT_NOT_LOGIN
                }
            } else if (ucInfo == UserCenterService.notLoginInfo) {
                info.stat = USER_CODE_STAT_NOT_LOGIN
            } else {
                info.stat = USER_CODE_STAT_LOGGED_IN
                info.nickName = ucInfo.nickName
                info.accountName = ucInfo.fakeUid
                info.token=ucInfo.token
            }
            info.emit(emitter)
        }
    }

    /**
     * Only a null token fails the chain; an empty string still advances to TOKEN.
     */
    private fun getTokenFlow(info: FlowInfo): Single<FlowInfo> {
        return Single.create { emitter ->
            val token = AccountAgent.getToken(context, appCode)
            var result = if (token != null) {
                info.token = token
                info.stat = USER_CODE_STAT_TOKEN
                info
            } else {
                null
            }
            CommonLog.i(TAG, "getToken")
            if (result != null) {
                result.emit(emitter)
            } else {
                emitter.onError(UserCenterLoginException("getToken Failed"))
            }
        }
    }

    /**
     * The Single completes only when onReqFinish runs. userName and accountName default to empty
     * when absent. Bad JSON sets FAILED and errors the chain, while a logged-out account succeeds
     * as NOT_LOGIN.
     */
    private fun getSignInFlow(info: FlowInfo): Single<FlowInfo> {
        return Single.create { emitter ->
            AccountAgent.getSignInAccount(context, appCode, object : AccountNameTask.onReqAccountCallback<SignInAccount> {
                override fun onReqStart() {

                }

                override fun onReqFinish(reqResult: SignInAccount) {
                    val result: FlowInfo?
                    if (reqResult.isLogin) {
                        try {
                            val jsonObj = JSONObject(reqResult.jsonString)
                            val userName = JsonUtils.getStringOrDefault(jsonObj, "userName", "")
                            info.nickName = userName
                            val accountName = JsonUtils.getStringOrDefault(jsonObj, "accountName", "")
                            info.accountName = accountName
                            info.stat = USER_CODE_STAT_LOGGED_IN
                            result = info
                        } catch (e: JSONException) {
                            CommonLog.e(TAG, "JSONException " + e.printStackTrace())
                            info.stat = USER_CODE_STAT_FAILED
                            result = null
                        }

                    } else {
                        CommonLog.d(TAG, "not login!! ")
                        info.stat = USER_CODE_STAT_NOT_LOGIN
                        result = info
                    }

                    if (result != null) {
                        result.emit(emitter)
                    } else {
                        emitter.onError(UserCenterLoginException("error on getAccountResult (" + info.stat + ")"))
                    }
                }

                override fun onReqLoading() {

                }
            })
        }
    }

    /**
     * A null account errors with the stat left at ACCOUNT_RESULT, and a logged-out account or bad
     * JSON errors with FAILED. observeOn moves the downstream steps back to the background
     * executor, whatever thread the callback uses.
     */
    private fun reqAccountFlow(info: FlowInfo): Single<FlowInfo> {
        return Single.create<FlowInfo> { emitter ->
            AccountAgent.reqSignInAccount(context, appCode, object : AccountNameTask.onReqAccountCallback<SignInAccount> {
                override fun onReqStart() {

                }

                override fun onReqFinish(account: SignInAccount?) {
                    var result: FlowInfo? = null
                    if (account != null) {
                        if (account.isLogin) {
                            try {
                                val jsonObj = JSONObject(account.jsonString)
                                val userName = JsonUtils.getStringOrDefault(jsonObj, "userName", "")
                                info.nickName = userName
                                val accountName = JsonUtils.getStringOrDefault(jsonObj, "accountName", "")
                                info.accountName = accountName
                                info.stat = USER_CODE_STAT_LOGGED_IN
                                result = info
                            } catch (e: JSONException) {
                                CommonLog.e(TAG, "JSONException " + e.printStackTrace())
                                info.stat = USER_CODE_STAT_FAILED
                            }

                        } else {
                            info.stat = USER_CODE_STAT_FAILED
                        }
                    }
                    if (result != null) {
                        result.emit(emitter)
                    } else {
                        emitter.onError(UserCenterLoginException("error on reqAccountResultTask (" + info.stat + ")"))
                    }

                }

                override fun onReqLoading() {

                }
            })
        }.observeOn(AppExecutors.BACKGROUND())
    }

    /**
     * The numbers are only compared for equality and are not ordered by progress; for example,
     * FAILED is 2 while TOKEN is 3.
     */
    companion object {
        private const val USER_CODE_STAT_NONE = 0
        private const val USER_CODE_STAT_LOGIN_CHECK = 1
        private const val USER_CODE_STAT_TOKEN = 3
        private const val USER_CODE_STAT_ACCOUNT_RESULT = 4
        private const val USER_CODE_STAT_FAILED = 2
        private const val USER_CODE_STAT_NOT_LOGIN = 5
        private const val USER_CODE_STAT_LOGGED_IN = 6

        /**
         * Shared by the nested callbacks and FlowInfo; it can be read anywhere but set only
         * privately.
         */
        var TAG = "UserCenter"
            private set
    }
}
