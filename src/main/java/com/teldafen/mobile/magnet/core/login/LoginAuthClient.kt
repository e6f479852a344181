/*
 * Runs the login flows: third-party OAuth, stored credit, authorized handoff from another app, and
 * password login with follow-up verification. Each flow calls a CombinedRepository method that
 * returns a Single, observes it on the Android main thread, and turns the LoginResult or error
 * into AuthCallback calls. The shared loggingIn flag allows only one attempt at a time. Each entry
 * claims it with compareAndSet, and each chain clears it when the Single finishes or is disposed.
 * The LoginStateMachine is read first to decide whether to keep the current session, report it, or
 * log out before a new request.
 */
package com.teldafen.mobile.magnet.core.login

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Looper
import com.teldafen.mobile.magnet.core.MagnetClient
import com.teldafen.mobile.magnet.core.a.AuthFlow
import com.teldafen.mobile.magnet.core.b.MagnetLog
import com.teldafen.mobile.magnet.core.c.CrossProcessState
import com.teldafen.mobile.magnet.core.c.LoggedInState
import com.teldafen.mobile.magnet.core.c.LoginState
import com.teldafen.mobile.magnet.core.c.LoginStateMachine
import com.teldafen.mobile.magnet.core.init.ThirdPartyConfig
import com.teldafen.mobile.magnet.core.repo.CombinedRepository
import com.teldafen.mobile.magnet.core.repo.LoginCreditInvalid
import com.teldafen.mobile.magnet.core.repo.LoginFailed
import com.teldafen.mobile.magnet.core.repo.LoginInfoException
import com.teldafen.mobile.magnet.core.repo.LoginNextVerify
import com.teldafen.mobile.magnet.core.repo.LoginResult
import com.teldafen.mobile.magnet.core.verify.VerifyCallback
import com.teldafen.mobile.magnet.core.verify.VerifyHandler
import com.teldafen.mobile.magnet.core.verify.VerifyStrategy
import com.yy.udbauth.AuthSDK
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The subscribe calls discard their returned Disposables, which this lint suppression permits.
 */
@SuppressLint("CheckResult")
internal class LoginAuthClient(
    private val magnet: MagnetClient,
    private val state: LoginStateMachine,
    private val thirdParty: ThirdPartyConfig,
    private val repo: CombinedRepository,
    private val stateListener: LoginListener,
    private val authClient: AuthFlow
) : AuthClient {


    companion object {
        private const val TAG = "Auth"

        /**
         * Passed unchanged to repo.thirdPartyLogin as the oauthType, so the two login overloads
         * differ only in this value.
         */
        private const val OAUTH_CODE = "0"
        private const val OAUTH_TOKEN = "1"
    }

    /**
     * True while a login request is in flight. A gated entry point that finds it already true
     * returns without calling its callback at all.
     */
    private val loggingIn = AtomicBoolean(false)

    override fun login(code: String, callback: AuthCallback) {
        thirdPartyLogin(null, code, OAUTH_CODE, callback)
    }

    override fun login(openId: String?, accessToken: String, callback: AuthCallback) {
        thirdPartyLogin(openId, accessToken, OAUTH_TOKEN, callback)
    }

    /**
     * @param oauthType "0" when [accessToken] is an authorization code, "1" when it is an access token
     */
    private fun thirdPartyLogin(
        openId: String?, accessToken: String, oauthType: String, callback: AuthCallback
    ) {

        // A concurrent second attempt is dropped silently here, and its callback never fires.
        if (!loggingIn.compareAndSet(false, true)) {
            return
        }

        val state = state.currentState
        if (state.isLogin()) {
            // Keeps a session that is logged in without third-party info, or one owned by another
            // process, and returns with no callback. Any other logged-in state is logged out and
            // replaced by the new third-party login.
            val needContinue = (state is LoggedInState && state.thirdPartyInfo == null) || (state is CrossProcessState)
            if (needContinue) {
                loggingIn.set(false)
                return
            }
            logout()
            // logout() lazily clears loggingIn, so the flag is set again to keep holding the gate
            // for the request below.
            loggingIn.set(true)
        }
        repo.thirdPartyLogin(
            openId,
            accessToken,
            thirdParty.source.source,
            thirdParty.source.subSource,
            thirdParty.appKey,
            oauthType
        ).observeOn(AndroidSchedulers.mainThread()).doOnDispose {
            // The flag is cleared both on dispose and on a success or error event. If either path
            // were missing, an unsubscribed or finished request would leave the gate stuck, and
            // every later login would be dropped.
            loggingIn.set(false)
        }.doOnEvent { _, _ ->
            loggingIn.set(false)
        }.subscribe(authCallbackConsumer(callback))
    }

    override fun creditLogin(callback: AuthCallback) {
        // Reuses the uid and credit the state machine last recorded. If no uid was stored (lastUid
        // is 0), the call fails at the uid check below.
        creditLoginInner(state.lastUid, state.lastCredit, callback)
    }

    override fun creditLogin(uid: Long, callback: AuthCallback) {
        // Sends a null credit to the repository, leaving it to decide how to log in by uid alone.
        creditLoginInner(uid, null, callback)
    }

    override fun creditLogin(uid: Long, credit: String, callback: AuthCallback) {
        creditLoginInner(uid, credit, callback)
    }

    private fun creditLoginInner(uid: Long, credit: String?, callback: AuthCallback) {

        // Checked before taking the gate, so a zero uid always gets a failure callback. Negative
        // uids are not caught here.
        if (uid == 0L) {
            callback.onFail(LoginCreditInvalid.message)
            return
        }

        if (!loggingIn.compareAndSet(false, true)) {
            return
        }

        val state = state.currentState
        // Already logged in here or in another process: the call reports success with the current
        // uid, the web token in the ticket slot, and isNewUser false, without any network request.
        if (state is LoggedInState || state is CrossProcessState) {
            MagnetLog.log.info(TAG, "Try to credit login but already login, state = $state!")
            loggingIn.set(false)
            callback.onSuccess(state.getCurrentUid(), magnet.getWebToken(), false)
            return
        }

        repo.creditLogin(uid, credit).observeOn(AndroidSchedulers.mainThread()).doOnEvent { _, _ ->
            loggingIn.set(false)
        }.doOnDispose {
            loggingIn.set(false)
        }.subscribe(authCallbackConsumer(callback))
    }

    override fun authorizedLogin(callback: AuthCallback) {
        MagnetLog.log.info(TAG, "authorizedLogin")

        if (!loggingIn.compareAndSet(false, true)) {
            return
        }
        // On success the authorized result's JSON is turned into a (uid, credit) pair, which then
        // drives a normal credit login. On failure, failReason becomes the error.
        authClient.startAuthorized().flatMap { result ->
            if (result.success) {
                Single.create(SingleOnSubscribe<Pair<Long, String>> { emitter ->
                    val json = result.successObj
                    MagnetLog.log.debug(TAG, "authorizedLogin json = $json")
                    // Prefers a "credit" key and falls back to "token". For example,
                    // {"token":"t","uid":5} yields the pair (5, "t"). An exception thrown by a
                    // getter inside Single.create reaches the chain as onError.
                    val credit: String? = json?.takeIf { it.has("credit") }?.getString("credit") ?: json?.getString("token")
                    val uid = json?.getLong("uid")
                    // A missing credit, a missing uid or a uid of zero or less fails with
                    // LoginFailed instead of calling the repository.
                    if (credit != null && uid != null && uid > 0) {
                        emitter.onSuccess(uid to credit)
                    } else {
                        emitter.onError(LoginFailed("授权登录返回的结果信息缺失"))
                    }
                })
                    .flatMap { (uid, credit) -> repo.creditLogin(uid, credit) }

            } else {
                Single.error(LoginFailed(result.failReason))
            }
        }.observeOn(AndroidSchedulers.mainThread()).doOnDispose {
            loggingIn.set(false)
        }.doOnEvent { _, _ ->
            loggingIn.set(false)
        }.subscribe(authCallbackConsumer(callback))
    }

    /**
     * Maps a LoginResult to onSuccess(uid, ticket, isNewUser). Any error reaches onFail with the
     * throwable's message, which may be null.
     */
    private fun authCallbackConsumer(authCallback: AuthCallback): ConsumerSingleObserver<LoginResult> {
        return ConsumerSingleObserver(
            Consumer<LoginResult> {
                authCallback.onSuccess(it.selfInfo.uid, it.selfInfo.ticket, it.isNewUser)
            },
            Consumer<Throwable> {
                authCallback.onFail(it.message)
            }
        )

    }

    /**
     * Does nothing when not logged in. Otherwise onLogout always runs on the main thread: directly
     * if already there, or posted to it from any other thread.
     */
    override fun logout() {
        if (state.isLogin()) {
            repo.logout()
            loggingIn.lazySet(false)
            if (Looper.myLooper() == Looper.getMainLooper()) {
                stateListener.onLogout()
            } else {
                AndroidSchedulers.mainThread().scheduleDirect {
                    stateListener.onLogout()
                }
            }
        }
    }

    override fun isLogin(): Boolean = state.isLogin()
    override fun getUid(): Long = state.currentUid
    override fun getCurrentState(): LoginState = state.currentState

    override fun passwordLogin(account: String, password: String, callback: AuthCallback) {
        // The plain password is hashed with AuthSDK.getPasswdSha1 here. encryptPasswordLogin
        // expects a caller-supplied value and skips this step.
        passwordLoginInner(account, AuthSDK.getPasswdSha1(password), null, callback)
    }

    override fun passwordLogin(
        account: String, password: String, verify: VerifyHandler, callback: AuthCallback
    ) {
        passwordLoginInner(account, AuthSDK.getPasswdSha1(password), verify, callback)
    }

    override fun encryptPasswordLogin(
        account: String, encryptPwd: String, verify: VerifyHandler, callback: AuthCallback
    ) {
        passwordLoginInner(account, encryptPwd, verify, callback)
    }

    private fun passwordLoginInner(
        account: String, password: String, verify: VerifyHandler?, callback: AuthCallback
    ) {
        // Validated before the gate, so blank input always gets a failure callback even while
        // another login runs.
        if (account.isBlank() || password.isBlank()) {
            callback.onFail("账号或密码为空")
            return
        }

        if (!loggingIn.compareAndSet(false, true)) {
            return
        }

        // A password login always replaces an existing session. The gate is set again because
        // logout() clears it.
        if (state.isLogin()) {
            logout()
            loggingIn.set(true)
        }

        repo.login(account, password).observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { loggingIn.set(false) }.doOnEvent { _, _ -> loggingIn.set(false) }
            .subscribe(

                {
                    callback.onSuccess(it.selfInfo.uid, it.selfInfo.ticket, it.isNewUser)
                }, {
                    // 要求验证码
                    if (verify != null && it is LoginNextVerify) {
                        // The verification flow can report through continueLogin, abortLogin and
                        // smsCodeLogin, so this wrapper passes only the first outcome to the
                        // caller.
                        val onceCallback = object : AuthCallback {
                            val once = AtomicBoolean(false)

                            override fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean) {
                                if (once.compareAndSet(false, true)) {
                                    callback.onSuccess(yyUid, ticket, isNewUser)
                                }
                            }

                            override fun onFail(reason: String?) {
                                if (once.compareAndSet(false, true)) {
                                    callback.onFail(reason)
                                }
                            }

                        }
                        // doOnEvent has already cleared loggingIn before this error handler runs,
                        // so the verification steps can claim the gate again.
                        nextVerifyLogin(account, password, it, verify, onceCallback)
                    } else {
                        callback.onFail(it.message)
                    }
                }
            )

    }

    /**
     * Hands the server's verification data to the handler. The handler then drives the login
     * through the VerifyCallback below, possibly over several rounds.
     */
    private fun nextVerifyLogin(
        account: String, password: String, verify: LoginNextVerify, handler: VerifyHandler, callback: AuthCallback
    ) {
        handler.handle(verify.verify, object : VerifyCallback {
            override fun continueLogin(strategy: VerifyStrategy, verifyToken: String) {
                if (state.isLogin()) {
                    logout()
                }
                // Uses set rather than compareAndSet, so a continueLogin request is never dropped
                // by the gate.
                loggingIn.set(true)
                repo.login(account, password, strategy.strategyType, verifyToken)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose { loggingIn.set(false) }
                    .doOnEvent { _, _ -> loggingIn.set(false) }
                    .subscribe(

                        {
                            callback.onSuccess(it.selfInfo.uid, it.selfInfo.ticket, it.isNewUser)
                        }, {
                            if (it is LoginNextVerify) {
                                // A further verification demand loops back through the same
                                // handler with the same once-only callback.
                                nextVerifyLogin(account, password, it, handler, callback)
                            } else {
                                callback.onFail(it.message)
                            }
                        }
                    )
            }

            // Clears the gate, ends any session and reports the handler's reason as the failure.
            override fun abortLogin(reason: String) {
                loggingIn.set(false)
                logout()
                callback.onFail(reason)
            }

            override fun refreshPicCode(): Single<Bitmap> {
                return repo.refreshPicCode(account)
            }

            override fun requestSmsCode(): Single<Boolean> {
                return repo.requestSmsCode(account)
            }

            override fun smsCodeLogin(): Single<Boolean> {
                // Returns false without a callback when another login holds the gate. On success
                // it reports through callback and emits true. Any error becomes false, and
                // callback is not called.
                return if (loggingIn.compareAndSet(false, true)) {
                    repo.checkSmsUp(account, password).observeOn(AndroidSchedulers.mainThread())
                        .doOnDispose { loggingIn.set(false) }.doOnEvent { _, _ -> loggingIn.set(false) }
                        .map { callback.onSuccess(it.selfInfo.uid, it.selfInfo.ticket, it.isNewUser); true }
                        .onErrorReturnItem(false)
                } else {
                    Single.just(false)
                }
            }
        })
    }

    /**
     * Not gated by loggingIn. A uid of zero or less fails at once with code -1. Other errors use
     * the LoginInfoException errorCode when present, else -1.
     */
    override fun getOnLineInfo(uid: Long, callback: LoginCallback) {
        if (uid <= 0) {
            callback.onFail(-1, "uid非法: uid = $uid")
            return
        }
        repo.requestOnLineLoginInfo(uid).observeOn(AndroidSchedulers.mainThread()).subscribe({
            callback.onSuccess(it)
        }, {
            callback.onFail(
                (it as? LoginInfoException)?.errorCode ?: -1, it.message
            )
        })
    }

}
