/*
 * Wraps the account SDK (AccountAgent) behind UserCenterApi. It keeps one cached UserCenterInfo in
 * a volatile field: notifyDirty resets it to INVALID, setUserCenterInfo replaces it, and a
 * successful fetch fills it. fetchUserCenterInfo runs a small state machine over a mutable
 * InnerUserInfo. createSingle picks a starting stat from the cache and a login check. Four passes
 * of workflowTransformer then step the stat through token and account queries until it reaches 5
 * or 6, and the result is mapped to UserCenterInfo. getUserCenterInfo and isLogin answer
 * synchronously from the SDK's stored result, while manageProfile and its callbacks route the user
 * to sign-in or to account settings.
 */
package com.heytap.login.usercenter

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import com.heytap.browser.common.log.CommonLog
import com.heytap.login.LoginManager
import com.heytap.login.R
import com.heytap.login.cookie.JsonUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.usercenter.accountsdk.AccountResult
import com.heytap.usercenter.accountsdk.http.AccountNameTask
import com.heytap.usercenter.accountsdk.model.BasicUserInfo
import com.heytap.usercenter.accountsdk.model.SignInAccount
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleTransformer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.json.JSONException
import org.json.JSONObject

/**
 * The Application is the context for every AccountAgent call, and appCode, the package name,
 * identifies this app to the SDK.
 */
internal class UserCenterImpl constructor(context: Application) : UserCenterApi {
    private val application: Application = context
    /**
     * Resetting to INVALID stops getUserCenterInfo from returning a cached info. It also makes the
     * next fetch check isLogin again instead of starting at stat 6.
     */
    public override fun notifyDirty() {
        CommonLog.d(TAG, "notifyDirty")
        mUserCenterInfo = UserCenterApi.INFOS.INVALID
    }

    /**
     * On a successful sign-in, ReqSignInCallback calls LoginManager.instance.userCenterDirty;
     * nothing here reads the SDK result directly.
     */
    private fun reqSignInAccount(context: Context) {
        CommonLog.d(TAG, "reqSignInAccount")
        AccountAgent.reqSignInAccount(
            context,
            this.appCode,
            ReqSignInCallback()
        )
    }

    /**
     * Synchronous and never writes the cache. A real cached info is returned as is; otherwise the
     * SDK's stored state is queried on every call.
     */
    public override fun getUserCenterInfo(): UserCenterInfo {
        // The token is logged only as "***" or empty, so its value never reaches the log.
        CommonLog.d(TAG, "getUserCenterInfo, token = " + (if (TextUtils.isEmpty(mUserCenterInfo.token)) "" else "***"))
        var info: UserCenterInfo = this.mUserCenterInfo
        if (info !== UserCenterApi.INFOS.INVALID && info !== UserCenterApi.INFOS.NOT_LOGIN) {
            return info
        }
        // The SDK login check takes priority: a logged-out account gives NOT_LOGIN even when the
        // cache holds INVALID.
        if (!AccountAgent.isLogin(this.application, this.appCode)) {
            return UserCenterApi.INFOS.NOT_LOGIN
        }
        val token: String? = AccountAgent.getToken(this.application, this.appCode)
        // Logged in but with no token, the cached sentinel (INVALID or NOT_LOGIN) is returned
        // unchanged.
        if (TextUtils.isEmpty(token)) {
            return info
        }
        val result: AccountResult? =
            AccountAgent.getAccountResult(this.application.applicationContext, this.appCode)
        // Only result code 30001001 builds an info. A null result fails this check through the
        // safe call and falls through to return the sentinel.
        if (result?.resultCode == 30001001) {
            // The nickname comes from oldUserName and fakeUid from accountName, with null becoming
            // "". Region and accountDeviceId are "" and basicUserInfo is null, so this info is
            // thinner than a fetched one.
            var nickName: String? = result.oldUserName
            if (nickName == null) {
                nickName = ""
            }
            var fakeUid: String? = result.accountName
            if (fakeUid == null) {
                fakeUid = ""
            }
            CommonLog.d(
                com.heytap.login.usercenter.UserCenterImpl.Companion.TAG,
                "getUserCenterInfo, token = " + (if (TextUtils.isEmpty(token)) "" else "***") + ", nickname = " + nickName + ", fakeUid = " + fakeUid + ", region = , accountDeviceId = "
            )
            // token is known to be non-empty here, so toString just passes the string through.
            info = UserCenterInfo(
                token.toString(),
                nickName.toString(),
                fakeUid.toString(),
                "",
                "",
                null as BasicUserInfo?
            )
        }
        return info
    }

    /**
     * Result codes seen by GetLoginStatusCallback: these four lead to a new sign-in request, and
     * any other code opens account settings.
     */
    private val loginCode1001 = "1001"
    private val loginCode1002 = "1002"
    private val loginCode3013 = "3013"
    private val loginCode3040 = "3040"
    /**
     * One step of the fetch state machine, applied by flatMap. Stat 1 reads the token and becomes
     * 3, and stat 3 queries the sign-in account and becomes 6 or 5. Stats 5 and 6 pass through
     * unchanged, so extra passes do nothing. Any other stat throws inside flatMap, which RxJava
     * delivers as onError.
     */
    private val workflowTransformer: SingleTransformer<InnerUserInfo, InnerUserInfo> =
        object : SingleTransformer<InnerUserInfo, InnerUserInfo> {
            public override fun apply(it: Single<InnerUserInfo>): Single<InnerUserInfo> {
                return it.flatMap(object : Function<InnerUserInfo, Single<InnerUserInfo>> {
                    public override fun apply(info: InnerUserInfo): Single<InnerUserInfo> {
                        val single: Single<InnerUserInfo>
                        CommonLog.i(com.heytap.login.usercenter.UserCenterImpl.Companion.TAG,
                            "workflow, info.stat = " + info.stat)
                        when (info.stat) {
                            1 -> single =
                                this@UserCenterImpl.getToken(info)
                            3 -> single =
                                this@UserCenterImpl.getAccountResult(info)
                            4 -> single =
                                this@UserCenterImpl.requestAccountResult(
                                    info)
                            5, 6 -> single =
                                Single.just(info)
                            else -> throw UserCenterLoginException("wrong stat")
                        }

                        return single
                    }
                })
            }
        }

    /**
     * Example for a logged-in user with an INVALID cache: createSingle gives stat 1, pass one
     * moves it to 3 and pass two to 6, and passes three and four pass it through. FetchInfoMapper
     * then builds the full info. Any step error skips doOnSuccess and leaves the cache unchanged.
     * subscribeOn places createSingle's isLogin check and getToken on the BACKGROUND executor.
     */
    public override fun fetchUserCenterInfo(): Single<UserCenterInfo> {
        CommonLog.d(TAG, "fetchUserCenterInfo")
        return this.createSingle().compose(this.workflowTransformer).compose(
            this.workflowTransformer).compose(this.workflowTransformer).compose(
            this.workflowTransformer).map(FetchInfoMapper.INSTANCE).doOnSuccess(object :
            Consumer<UserCenterInfo> {
            public override fun accept(it: UserCenterInfo) {
                // A successful result is cached, NOT_LOGIN included, unless a full info is already
                // cached, since a fetch served from the cache carries only part of it. Later calls
                // to createSingle and getUserCenterInfo then skip the account queries until
                // notifyDirty or setUserCenterInfo replaces it.
                val cached: UserCenterInfo = this@UserCenterImpl.mUserCenterInfo
                // Identity checks against the two sentinels; any other value is a real info that
                // must not be overwritten.
                if (cached === UserCenterApi.INFOS.INVALID || cached === UserCenterApi.INFOS.NOT_LOGIN) {
                    this@UserCenterImpl.mUserCenterInfo = it
                }
            }
        }).subscribeOn(AppExecutors.BACKGROUND())
    }

    /**
     * Skips the cache and the token step by starting a fresh InnerUserInfo (stat 0) directly at
     * the sign-in account query. Stat 5 maps to NOT_LOGIN, stat 6 to a full info, and a JSON
     * failure to an error. The result is never cached.
     */
    public override fun getUserCenterInfoAsync(): Single<UserCenterInfo> {
        CommonLog.d(TAG, "getUserCenterInfoAsync")
        return this.getAccountResult(InnerUserInfo()).map(AsyncInfoMapper.INSTANCE).
        subscribeOn(AppExecutors.BACKGROUND())
    }

    /**
     * Reads application, which is declared earlier; Kotlin initializes properties in declaration
     * order.
     */
    private val appCode = this.application.packageName

    /**
     * GetLoginStatusCallback inspects the returned result code and either opens account settings
     * or starts a new sign-in request.
     */
    private fun getLoginStatus() {
        CommonLog.d(TAG, "getLoginStatus")
        AccountAgent.getSignInAccount(this.application, this.appCode,
            GetLoginStatusCallback())
    }

    /**
     * Needs both the SDK login flag and a stored account result. Code 30001001 counts only with a
     * non-empty accountName, and any other code counts only if it is 30003045. Example: 30001001
     * with accountName "" gives false.
     */
    public override fun isLogin(): Boolean {
        val isLogin: Boolean = AccountAgent.isLogin(this.application, this.appCode)
        if (isLogin) {
            val result: AccountResult? =
                AccountAgent.getAccountResult(this.application, this.appCode)
            if (result == null) {
                CommonLog.d(com.heytap.login.usercenter.UserCenterImpl.Companion.TAG,
                    "isLogin, result is null")
                return false
            }
            CommonLog.d(TAG, "isLogin, resultCode = " + result.resultCode)
            val returnLogin: Boolean = if (result.resultCode != 30001001) {
                result.resultCode == 30003045
            } else {
                !TextUtils.isEmpty(result.accountName)
            }
            return returnLogin
        }
        return false
    }

    /**
     * The cache is read at subscription time, not when the Single is built, so a notifyDirty
     * between the two is seen.
     */
    private fun createSingle(): Single<InnerUserInfo> {
        return Single.create(object : SingleOnSubscribe<InnerUserInfo> {
            public override fun subscribe(it: SingleEmitter<InnerUserInfo>) {
                val info: InnerUserInfo = InnerUserInfo()
                val ucInfo = mUserCenterInfo
                // INVALID means nothing is known yet, so the SDK login check decides between
                // querying (stat 1) and not logged in (stat 5).
                if (ucInfo == UserCenterApi.INFOS.INVALID) {
                    CommonLog.d(
                        com.heytap.login.usercenter.UserCenterImpl.Companion.TAG,
                        "createSingle, ucInfo is INVALID")
                    if (isLogin()) {
                        CommonLog.d(
                            com.heytap.login.usercenter.UserCenterImpl.Companion.TAG,
                            "createSingle, isLogin is true")
                        info.stat = 1
                    } else {
                        CommonLog.d(
                            com.heytap.login.usercenter.UserCenterImpl.Companion.TAG,
                            "createSingle, isLogin is false")
                        info.stat = 5
                    }
                    CommonLog.d(
                        com.heytap.login.usercenter.UserCenterImpl.Companion.TAG,
                        "createSingle, stat = " + info.stat)
                } else if (ucInfo == UserCenterApi.INFOS.NOT_LOGIN) {
                    CommonLog.d(
                        com.heytap.login.usercenter.UserCenterImpl.Companion.TAG,
                        "createSingle, ucInfo is NOT_LOGIN")
                    info.stat = 5
                    CommonLog.d(
                        com.heytap.login.usercenter.UserCenterImpl.Companion.TAG,
                        "createSingle, stat = " + info.stat)
                } else {
                    // Only token, nickname and fakeUid are copied. The mapped info lacks region,
                    // accountDeviceId and basicUserInfo, which is why doOnSuccess keeps a real
                    // cached info rather than replacing it.
                    info.stat = 6
                    info.nickName = ucInfo.nickName
                    info.fakeUid = ucInfo.fakeUid
                    info.token = ucInfo.token
                    CommonLog.d(
                        com.heytap.login.usercenter.UserCenterImpl.Companion.TAG,
                        "createSingle, info = " + info.toString())
                }
                CommonLog.d(com.heytap.login.usercenter.UserCenterImpl.Companion.TAG,
                    "createSingle")
                it.onSuccess(info)
            }
        })
    }

    /**
     * Turns the SDK's callback into a Single. Only onReqFinish emits; onReqStart and onReqLoading
     * just log. The passed info is mutated in place and emitted as the same object.
     */
    private fun getAccountResult(info: InnerUserInfo): Single<InnerUserInfo> {
        CommonLog.d(TAG, "getAccountResult")
        return Single.create(object : SingleOnSubscribe<InnerUserInfo> {
            public override fun subscribe(emitter: SingleEmitter<InnerUserInfo>) {
                AccountAgent.getSignInAccount(this@UserCenterImpl.application, this@UserCenterImpl.appCode, object : AccountNameTask.onReqAccountCallback<SignInAccount> {
                    public override fun onReqStart() {
                        CommonLog.d(com.heytap.login.usercenter.UserCenterImpl.Companion.TAG,
                            "getAccountResult onReqStart")
                    }

                    public override fun onReqLoading() {
                        CommonLog.d(com.heytap.login.usercenter.UserCenterImpl.Companion.TAG,
                            "getAccountResult onReqLoading")
                    }

                    public override fun onReqFinish(result: SignInAccount) {
                        CommonLog.d(com.heytap.login.usercenter.UserCenterImpl.Companion.TAG,
                            "getAccountResult onReqFinish")
                        CommonLog.d(com.heytap.login.usercenter.UserCenterImpl.Companion.TAG,
                            "getAccountResult onReqFinish, isLogin=" + result.isLogin)
                        var info1: InnerUserInfo? = null
                        if (result.isLogin) {
                            try {
                                info.basicUserInfo = result.userInfo
                                info.token = result.token
                                // Account JSON is taken from result.jsonString, or else from
                                // userInfo.jsonString. If both are null, a JSONException is thrown
                                // and caught below.
                                var header: String? = result.jsonString
                                if (header == null) {
                                    val basicUserInfo: BasicUserInfo? = result.userInfo
                                    header = basicUserInfo?.jsonString
                                }
                                val jsonObject = JSONObject(header ?: throw JSONException("no account json"))
                                // Missing keys default to "": userName becomes nickName and
                                // accountName becomes fakeUid.
                                info.nickName = JsonUtils.getString(jsonObject,
                                    "userName",
                                    "")
                                info.fakeUid =
                                    JsonUtils.getString(jsonObject, "accountName", "")
                                info.stat = 6
                                CommonLog.d(com.heytap.login.usercenter.UserCenterImpl.Companion.TAG, "getAccountResult onReqFinish, info = " + info.toString())
                                info1 = info
                            } catch (e2: JSONException) {
                                CommonLog.e(com.heytap.login.usercenter.UserCenterImpl.Companion.TAG, "getAccountResult, JSONException = " + e2.printStackTrace())
                                // Stat 2 leaves info1 null, so the Single fails with "error on
                                // getAccountResult (2)".
                                info.stat = 2
                            }
                        } else {
                            CommonLog.d(com.heytap.login.usercenter.UserCenterImpl.Companion.TAG, "not login!! ")
                            // A logged-out account is a success with stat 5, which maps to
                            // NOT_LOGIN rather than an error.
                            info.stat = 5
                            info1 = info
                        }
                        if (info1 != null) {
                            info1.deliverToEmitter(emitter)
                        } else {
                            emitter.onError(UserCenterLoginException("error on getAccountResult (" + info.stat + ")"))
                        }
                    }
                })
            }
        })
    }

    /**
     * The token is read synchronously inside subscribe. A null token fails the Single. An empty
     * but non-null token still moves on to stat 3.
     */
    private fun getToken(info: InnerUserInfo): Single<InnerUserInfo> {
        return Single.create(object : SingleOnSubscribe<InnerUserInfo> {
            public override fun subscribe(emitter: SingleEmitter<InnerUserInfo>) {
                var info1: InnerUserInfo? = null
                val token: String? = AccountAgent.getToken(
                    this@UserCenterImpl.application, this@UserCenterImpl.
                    appCode)
                if (token != null) {
                    info.token = token
                    info.stat = 3
                    info1 = info
                }
                CommonLog.i(com.heytap.login.usercenter.UserCenterImpl.Companion.TAG, "getToken")
                if (info1 != null) {
                    info1.deliverToEmitter(emitter)
                } else {
                    emitter.onError(UserCenterLoginException("getToken Failed"))
                }
            }
        })
    }

    /**
     * Like getAccountResult, but it goes through reqSignInAccount, accepts a null result and reads
     * JSON only from result.jsonString. Here a logged-out account is an error (stat 2), not stat
     * 5. observeOn moves downstream emissions onto the BACKGROUND executor.
     */
    private fun requestAccountResult(info: InnerUserInfo): Single<InnerUserInfo> {
        CommonLog.d(TAG, "requestAccountResult")
        return Single.create(object : SingleOnSubscribe<InnerUserInfo> {
            public override fun subscribe(emitter: SingleEmitter<InnerUserInfo>) {
                AccountAgent.reqSignInAccount(this@UserCenterImpl.application, this@UserCenterImpl.appCode, object : AccountNameTask.onReqAccountCallback<SignInAccount> {
                    public override fun onReqStart() {
                        CommonLog.d(com.heytap.login.usercenter.UserCenterImpl.Companion.TAG, "requestAccountResult onReqStart")
                    }

                    public override fun onReqLoading() {
                        CommonLog.d(com.heytap.login.usercenter.UserCenterImpl.Companion.TAG, "requestAccountResult onReqLoading")
                    }

                    public override fun onReqFinish(result: SignInAccount?) {
                        CommonLog.d(com.heytap.login.usercenter.UserCenterImpl.Companion.TAG, "requestAccountResult onReqFinish")
                        var info1: InnerUserInfo? = null
                        // A null result leaves info1 null, so the error message carries whatever
                        // stat the info arrived with.
                        if (result != null) {
                            CommonLog.d(
                                com.heytap.login.usercenter.UserCenterImpl.Companion.TAG, "onReqFinish, isLogin = " + result.isLogin
                            )
                            if (result.isLogin) {
                                try {
                                    info.basicUserInfo = result.userInfo
                                    info.token = result.token
                                    val jsonObject = JSONObject(result.jsonString)

                                    info.nickName = JsonUtils.getString(jsonObject, "userName", "")
                                    info.fakeUid = JsonUtils.getString(jsonObject, "accountName", "")
                                    info.stat = 6
                                    info1 = info
                                    CommonLog.d(com.heytap.login.usercenter.UserCenterImpl.Companion.TAG,
                                        "requestAccountResult onReqFinish, info = " + info.toString())
                                } catch (e3: JSONException) {
                                    CommonLog.e(com.heytap.login.usercenter.UserCenterImpl.Companion.TAG, "JSONException = " + e3.printStackTrace())
                                    info.stat = 2
                                }
                            } else {
                                info.stat = 2
                            }
                        }
                        if (info1 != null) {
                            info1.deliverToEmitter(emitter)
                        } else {
                            emitter.onError(UserCenterLoginException("error on reqAccountResultTask (" + info.stat + ")"))
                        }
                    }
                })
            }
        }).observeOn(AppExecutors.BACKGROUND())
    }

    /**
     * Any value is accepted. A real info makes getUserCenterInfo return it and makes fetches start
     * at stat 6.
     */
    public override fun setUserCenterInfo(mUserCenterInfo: UserCenterInfo) {
        CommonLog.d(TAG, "setUserCenterInfo")
        this.mUserCenterInfo = mUserCenterInfo
    }

    /**
     * Written by fetch's doOnSuccess on a background thread and read from callers' threads;
     * volatile makes those writes visible. The sentinels are compared by identity.
     */
    @Volatile
    private var mUserCenterInfo: UserCenterInfo = UserCenterApi.INFOS.INVALID

    /**
     * NOT_LOGIN opens sign-in. INVALID checks the SDK first and then opens either the login-status
     * flow or sign-in. A real cached info always goes to the login-status flow.
     */
    public override fun manageProfile() {
        val info: UserCenterInfo? = this.mUserCenterInfo
        if (info == UserCenterApi.INFOS.NOT_LOGIN) {
            CommonLog.d(TAG, "manageProfile when notlogin")
            this.JumpToAccountPage(this.application, this.appCode)
        } else if (info == UserCenterApi.INFOS.INVALID) {
            if (isLogin()) {
                CommonLog.d(TAG, "manageProfile invalid when islogin")
                this.getLoginStatus()
            } else {
                CommonLog.d(TAG, "manageProfile invalid when notlogin")
                this.JumpToAccountPage(this.application, this.appCode)
            }
        } else {
            this.getLoginStatus()
        }
    }

    /**
     * Makes the same SDK sign-in call as reqSignInAccount, but its callback,
     * JumpToAccountCallback, logs with different messages.
     */
    private fun JumpToAccountPage(context: Context, appCode: String) {
        CommonLog.d(TAG, "JumpToAccountPage")
        AccountAgent.reqSignInAccount(context, appCode,
            JumpToAccountCallback())
    }

    /**
     * A stateless single instance shared across subscriptions; it converts exactly as
     * FetchInfoMapper does.
     */
    private class AsyncInfoMapper private constructor() : Function<InnerUserInfo, UserCenterInfo> {
        public override fun apply(it: com.heytap.login.usercenter.UserCenterImpl.InnerUserInfo): UserCenterInfo {
            return it.toUserCenterInfo()
        }

        companion object {
            val INSTANCE: com.heytap.login.usercenter.UserCenterImpl.AsyncInfoMapper = com.heytap.login.usercenter.UserCenterImpl.AsyncInfoMapper()
        }
    }

    private class FetchInfoMapper private constructor() : Function<InnerUserInfo, UserCenterInfo> {
        public override fun apply(it: InnerUserInfo): UserCenterInfo {
            return it.toUserCenterInfo()
        }

        companion object {
            public val INSTANCE: FetchInfoMapper = FetchInfoMapper()
        }
    }

    /**
     * A mutable carrier passed through the workflow: each step edits the same object and re-emits
     * it. The stat values match the companion's STAT_ constants, such as 1 for get token and 6 for
     * logged in.
     */
    private class InnerUserInfo {
        var accountDeviceId: String = ""
        public var basicUserInfo: BasicUserInfo? = null
        public var fakeUid: String = ""
        public var nickName: String = ""
        public var region: String = ""
        public var stat: Int = 0
        public var token: String = ""
        /**
         * Emits this object as the Single's only success value.
         */
        public fun deliverToEmitter(emmiter: SingleEmitter<InnerUserInfo>) {
            emmiter.onSuccess(this)
        }

        /**
         * Masks the token like the other log lines while showing the remaining fields.
         */
        override fun toString(): String {
            return "UserCenterInfoInner, token = " + (if (this.token.isEmpty()) "" else "***") + ", nickName = " + this.nickName + ", fakeUid = " + this.fakeUid + ", region = " + this.region + ", accountDeviceId = " + this.accountDeviceId + ", stat = " + this.stat
        }

        /**
         * Stats 2 and 5 both become the NOT_LOGIN sentinel and stat 6 becomes a full info. Any
         * other stat throws, which map turns into onError.
         */
        fun toUserCenterInfo(): UserCenterInfo {
            CommonLog.d(TAG,
                "toUserCenterInfo, stat = " + this.stat)
            val c: UserCenterInfo
            when (this.stat) {
                2, 5 -> c = UserCenterApi.INFOS.NOT_LOGIN
                6 -> c = UserCenterInfo(
                    this.token,
                    this.nickName,
                    this.fakeUid,
                    this.region,
                    this.accountDeviceId,
                    this.basicUserInfo)
                else -> throw UserCenterLoginException("toUserCenterInfo wrong stat " + this.stat)
            }

            return c
        }
    }

    /**
     * A nested class without access to the outer instance, so on success it can only report to
     * LoginManager.
     */
    private class JumpToAccountCallback : AccountNameTask.onReqAccountCallback<SignInAccount> {
        public override fun onReqStart() {
            CommonLog.d(TAG,
                "JumpToAccountPage onReqStart")
        }

        public override fun onReqLoading() {
            CommonLog.d(TAG,
                "JumpToAccountPage onReqLoading")
        }

        public override fun onReqFinish(reqResult: SignInAccount) {
            if (reqResult.isLogin) {
                CommonLog.d(TAG, "JumpToAccountPage userCenterDirty success ! ")
                LoginManager.instance.userCenterDirty()
            } else {
                CommonLog.e(TAG, "JumpToAccountPage userCenterDirty failed !")
            }
        }
    }

    /**
     * On success it only notifies LoginManager; a refused sign-in is logged as an error and
     * nothing else changes.
     */
    private class ReqSignInCallback internal constructor() : AccountNameTask.onReqAccountCallback<SignInAccount> {
        public override fun onReqStart() {
            CommonLog.d(TAG,
                "reqSignInAccount onReqStart")
        }

        public override fun onReqLoading() {
            CommonLog.d(TAG,
                "reqSignInAccount onReqLoading")
        }

        public override fun onReqFinish(reqResult: SignInAccount) {
            CommonLog.d(TAG, "reqSignInAccount onReqFinish, isLogin = " + reqResult.isLogin)
            if (reqResult.isLogin) {
                CommonLog.d(TAG,
                    "reqSignInAccount onReqFinish login success, LoginManager update userInfo")
                LoginManager.instance.userCenterDirty()
            } else {
                CommonLog.e(TAG,
                    "request login account failed, reqResult.isLogin is false")
            }
        }
    }

    /**
     * An inner class because it needs the outer application, appCode, login codes and
     * reqSignInAccount.
     */
    private inner class GetLoginStatusCallback constructor() : AccountNameTask.onReqAccountCallback<SignInAccount> {
        override fun onReqStart() {
            CommonLog.d(TAG, "getLoginStatus onReqStart")
        }

        override fun onReqLoading() {
            CommonLog.d(TAG, "getLoginStatus onReqLoading")
        }

        override fun onReqFinish(reqResult: SignInAccount) {
            CommonLog.d(TAG,
                "onReqFinish, reqResult.resultCode = " + reqResult.resultCode + ", isLogin=" + reqResult.isLogin + ", signInAccountInvalid resultCode = " + reqResult.toString())
            // resultCode is compared as a string. Example: "3040" falls through to
            // reqSignInAccount, while any other code opens account settings and returns.
            if (reqResult.resultCode != loginCode3040 && reqResult.resultCode != loginCode1001 && reqResult.resultCode != loginCode3013 && reqResult.resultCode != loginCode1002) {
                // The server-busy toast is shown only while LoginManager.userCenterServerError is
                // set, and it comes before the settings screen opens.
                if (application is Application && LoginManager.userCenterServerError) {
                    Toast.makeText(application,
                        R.string.integration_error_server_busy,
                        Toast.LENGTH_LONG).show()
                }
                CommonLog.d(TAG, "getLoginStatus startAccountSettingActivity")
                AccountAgent.startAccountSettingActivity(application, appCode)
                return
            }
            CommonLog.d(TAG, "getLoginStatus reqSignInAccount")
            reqSignInAccount(application)
        }

    }

    /**
     * TAG is shared by the nested classes. The STAT_ constants name the numbers that the workflow
     * writes as literals.
     */
    companion object {
        val TAG = "UserCenter"
        private val STAT_ACCOUNT_RESULT = 3
        private val STAT_ERROR = 2
        private val STAT_GET_TOKEN = 1
        private val STAT_INIT = 0
        private val STAT_LOGGED_IN = 6
        private val STAT_NOT_LOGIN = 5
        private val STAT_REQUEST_ACCOUNT = 4
    }
}
