/*
 * Turns password, third-party token and credit logins into auth SDK requests and exposes each
 * outcome as an RxJava Single. Each call generates a context string and registers a ResultObserver
 * for it through watch2 before sending the request, so the response and the observer are matched
 * by that context. Disposing the Single disposes the watch. Requests are sent on the Android main
 * thread and fail with LoginTimeout after 10 seconds. SuccessLogger and ErrorLogger log the
 * outcome under a per-method name, and logout sends a SignalProtocol.EmptyAckReq through
 * getLoginMgr2.
 */
package com.teldafen.mobile.magnet.southpole.repo

import android.util.Base64
import com.teldafen.mobile.magnet.core.b.MagnetLog
import com.teldafen.mobile.magnet.core.repo.AccountRepository
import com.teldafen.mobile.magnet.core.repo.LoginException
import com.teldafen.mobile.magnet.core.repo.LoginResult
import com.teldafen.mobile.magnet.core.repo.LoginTimeout
import com.yy.udbauth.AuthRequest.AuthBaseReq
import com.yy.udbauth.AuthRequest.CreditLoginReq
import com.yy.udbauth.AuthRequest.LoginReq
import com.yy.udbauth.AuthRequest.ThirdPartyLoginReq
import com.yy.udbauth.AuthSDK
import com.bratevik.message.SignalProtocol
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class SouthpoleLoginRepository : BaseAuthRepo(), AccountRepository {
    /**
     * The builder receives the generated context, so the request and its observer carry the same
     * value.
     */
    private fun sendRequestOnMainThreadIfNoTimeout(nameInLogger: String, buildRequest: (String) -> AuthBaseReq): Single<LoginResult> {
        val loginContext = AuthSDK.generateContext()
        return Single.create { emitter: SingleEmitter<LoginResult> ->
            emitter.setDisposable(watch2(ResultObserver(emitter, loginContext)))
            sendAuthRequest(buildRequest(loginContext))
        }.subscribeOn(AndroidSchedulers.mainThread())
            .timeout(10L, TimeUnit.SECONDS, Single.error(LoginTimeout))
            .doOnSuccess(SuccessLogger(nameInLogger))
            .doOnError(ErrorLogger(nameInLogger))
    }

    override fun login(user: String,
                       password: String,
                       loginType: Int,
                       strategyToken: String): Single<LoginResult> {
        // The context is generated once when the Single is assembled, not per subscription, so
        // every subscription to the returned Single reuses it.
        val loginContext = AuthSDK.generateContext()
        return Single.create<LoginResult> {
            // The watch is registered before the request is sent, and tying it to the emitter lets
            // disposal, including the 10-second timeout, release it.
            it.setDisposable(watch2(ResultObserver(it, loginContext)))
            // If no matching result arrives within 10 seconds, timeout disposes this source and
            // emits LoginTimeout instead.
            sendAuthRequest(LoginReq(user, password, loginType,
                strategyToken, loginContext))
        }.subscribeOn(AndroidSchedulers.mainThread())
            .timeout(10L, TimeUnit.SECONDS, Single.error(LoginTimeout))
            .doOnSuccess(SuccessLogger("passwordLogin"))
            .doOnError(ErrorLogger("passwordLogin"))
    }

    override fun logout() {
        MagnetLog.log.info(TAG, "logout")
        // Nothing waits for a reply here, and no local login state is cleared.
        getLoginMgr2().sendRequest(SignalProtocol.EmptyAckReq())
    }

    override fun thirdPartyLogin(openId: String?,
                                 accessToken: String,
                                 source: String,
                                 subSource: String,
                                 appKey: String,
                                 oauthType: String): Single<LoginResult> {
        // The access token is masked, while openId and appKey are logged as given.
        MagnetLog.log.info(TAG, "thirdPartyLogin: openId = $openId, token = ***, appKey=$appKey")
        val loginContext = AuthSDK.generateContext()
        return Single.create<LoginResult> {
            it.setDisposable(watch2(ResultObserver(it, loginContext)))
            ThirdPartyLoginReq(source, subSource, "Oauth",
                null, loginContext).apply {
                this.thirdAppkey = appKey
                this.oauthType = oauthType
                this.tokenId = accessToken
                // openId may be null, and it is passed through unchanged as partnerUid.
                this.partnerUid = openId
            }
                .let(::sendAuthRequest)
        }.subscribeOn(AndroidSchedulers.mainThread())
            .timeout(10L, TimeUnit.SECONDS, Single.error(LoginTimeout))
            .doOnSuccess(SuccessLogger("thirdPartyLogin"))
            .doOnError(ErrorLogger("thirdPartyLogin"))
    }

    override fun creditLogin(uid: Long, credit: String?): Single<LoginResult> {
        MagnetLog.log.info(TAG, "creditLogin: uid = $uid")
        // A present credit logs as "***", and an absent one logs as "null".
        MagnetLog.log.debug(TAG, "creditLogin: credit = ${credit?.let { "***" }}")
        val loginContext = AuthSDK.generateContext()

        return Single.create<LoginResult> {
            it.setDisposable(watch2(ResultObserver(it, loginContext)))
            // A null credit selects the constructor without a credit argument, and both branches
            // pass 0 and null for the remaining fields.
            if (credit != null) {
                CreditLoginReq(uid.toString(), credit,
                    0, null, loginContext)
            } else {
                CreditLoginReq(uid.toString(),
                    0, null, loginContext)
            }.let(::sendAuthRequest)
        }.subscribeOn(AndroidSchedulers.mainThread())
            .timeout(10L, TimeUnit.SECONDS, Single.error(LoginTimeout))
            .doOnSuccess(SuccessLogger("creditLogin"))
            .doOnError(ErrorLogger("creditLogin"))
    }

    // Forwards the outcome of the login request with the given context to the emitter.
    internal class ResultObserver(private val resultEmitter: SingleEmitter<LoginResult>,
                         context: String
    ) : LoginWatcher(context) {
        override fun onLoginSuccess(rsp: LoginResult) {
            resultEmitter.onSuccess(rsp)
        }

        override fun onLoginIntercepted(reason: LoginException) {
            // tryOnError keeps a failure that arrives after disposal or timeout from reaching
            // RxJava's global error handler.
            resultEmitter.tryOnError(reason)
        }

        override fun onLoginFailure(reason: LoginException) {
            resultEmitter.tryOnError(reason)
        }

    }
    private class SuccessLogger(private val name: String): Consumer<LoginResult> {
        override fun accept(result: LoginResult) {
            // The credit is replaced through the data-class copy before toString, and NO_WRAP
            // keeps the Base64 text on a single log line.
            MagnetLog.log.info(TAG, "$name success: args = ${Base64.encodeToString(result.copy(credit = "***").toString().toByteArray(), Base64.NO_WRAP)}")
        }
    }
    private class ErrorLogger(private val name: String): Consumer<Throwable> {
        override fun accept(e: Throwable) {
            // Only the throwable's toString is logged, without a stack trace.
            MagnetLog.log.error(TAG, "$name fail: error = $e")
        }
    }
}
