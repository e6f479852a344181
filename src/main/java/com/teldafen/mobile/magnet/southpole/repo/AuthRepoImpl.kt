/*
 * Wraps three asynchronous auth SDK requests as RxJava Singles: captcha image refresh, SMS send,
 * and SMS-up check. On subscription, which runs on the Android main thread, each Single gets a
 * context value from AuthSDK.ced(). It registers a listener bound to its emitter and that context,
 * then sends the request. The listener picks out its own event by type and context and turns the
 * reply into onSuccess or onError. The registration is attached to the emitter with setDisposable,
 * so it is released when the Single ends or is disposed. If no matching event arrives within
 * TIMEOUT_DURATION seconds, the Single fails with LoginVerifyFailed code -1.
 */
package com.teldafen.mobile.magnet.southpole.repo

import android.graphics.Bitmap
import com.teldafen.mobile.magnet.core.b.MagnetLog as AuthLogger
import com.teldafen.mobile.magnet.core.repo.LoginNextVerify
import com.teldafen.mobile.magnet.core.repo.LoginResult
import com.teldafen.mobile.magnet.core.repo.LoginVerifyFailed
import com.teldafen.mobile.magnet.core.repo.MagnetRepository
import com.teldafen.mobile.magnet.core.verify.NextVerifyMapper
import com.yy.udbauth.AuthEvent
import com.yy.udbauth.AuthRequest
import com.yy.udbauth.AuthSDK
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class AuthRepoImpl : AuthRepoBase(), MagnetRepository {

    companion object {
        /**
         * Read together with TimeUnit.SECONDS, so each Single waits at most 10 seconds before
         * switching to its error Single.
         */
        private const val TIMEOUT_DURATION = 10L
    }

    override fun loadCaptchaImage(account: String): Single<Bitmap> =
        Single.create(SingleOnSubscribe<Bitmap> {
            AuthLogger.logger.info(TAG, "refreshPicCode account = $account")
            // The same context string goes into the request and is compared with each event's
            // context, so concurrent requests never complete each other's Singles.
            val authContext = AuthSDK.ced()
            // The listener is registered before the request is sent, so a reply that arrives at
            // once is not missed.
            it.setDisposable(addEventListener(RefreshPicCallback(it, authContext)))
            sendAuthRequest(AuthRequest.RefreshPicReq(account, authContext))
        })
            .subscribeOn(AndroidSchedulers.mainThread())
            .timeout(
                TIMEOUT_DURATION, TimeUnit.SECONDS,
                Single.error(
                    LoginVerifyFailed(
                        -1,
                        "请求超时"
                    )
                )
            )

    /**
     * Emits the reply's isUserExist flag on success; other outcomes are decided by
     * SendSmsCallback.
     */
    override fun checkVerifyStatus(account: String) = Single.create(SingleOnSubscribe<Boolean> {
        AuthLogger.logger.info(TAG, "requestSmsCode account = $account")
        val authContext = AuthSDK.ced()
        it.setDisposable(addEventListener(SendSmsCallback(it, authContext)))
        sendAuthRequest(AuthRequest.SendSmsReq(account, null, 0, null, authContext))
    }).subscribeOn(AndroidSchedulers.mainThread())
        .timeout(
            TIMEOUT_DURATION, TimeUnit.SECONDS,
            Single.error(
                LoginVerifyFailed(
                    -1,
                    "请求超时"
                )
            )
        )

    override fun submitVerify(account: String, password: String): Single<LoginResult> =
        Single.create(SingleOnSubscribe<LoginResult> {
            AuthLogger.logger.info(TAG, "checkSmsUp account = $account")
            val authContext = AuthSDK.ced()
            it.setDisposable(addEventListener(SmsUpCallbacks.SubmitVerifyCallback(it, authContext)))
            sendAuthRequest(
                AuthRequest.CheckSmsUpReq(account, password, authContext).apply {
                    // Sets the request's own timeout field; the outer Rx timeout still fails the
                    // Single after 10 seconds whatever this value does.
                    timeout = 5L
                })
        }).subscribeOn(AndroidSchedulers.mainThread())
            .timeout(
                TIMEOUT_DURATION, TimeUnit.SECONDS,
                Single.error(
                    LoginVerifyFailed(
                        -1,
                        "请求超时"
                    )
                )
            )

    private class RefreshPicCallback(
        private val emitter: SingleEmitter<Bitmap>,
        private val context: String
    ) : AuthRepoImplEventHandler() {
        override fun onAuthEvent(evt: AuthEvent.AuthBaseEvent) {
            // Events of another type or with another context are ignored; if none match, only the
            // 10-second timeout ends the Single.
            if (evt is AuthEvent.RefreshPicEvent && evt.context == context) {
                // uiAction 0 means the request succeeded
                if (evt.uiAction == 0) {
                    emitter.onSuccess(evt.pictureCodeBitmap)
                } else {
                    emitter.onError(LoginVerifyFailed(evt.errCode, evt.description))
                }
            }
        }
    }

    private class SendSmsCallback(
        private val emitter: SingleEmitter<Boolean>,
        private val context: String
    ) : AuthRepoImplEventHandler() {

        override fun onAuthEvent(evt: AuthEvent.AuthBaseEvent) {
            if (evt is AuthEvent.SendSmsEvent && evt.context == context) {
                // For example, uiAction 2 maps nextVerifies through NextVerifyMapper and fails
                // with LoginNextVerify, so callers can tell a further-verification step from a
                // plain failure such as uiAction 1, which yields LoginVerifyFailed with the
                // event's errCode.
                when (evt.uiAction) {
                    // success
                    0 -> {
                        AuthLogger.logger.info(AuthRepoBase.TAG, "send sms success, isUserExist = ${evt.isUserExist}")
                        emitter.onSuccess(evt.isUserExist)
                    }
                    // further verification required
                    2 -> {
                        val verifyList = NextVerifyMapper.toVerifyList(evt.nextVerifies)
                        AuthLogger.logger.error(AuthRepoBase.TAG, "send sms error, next verify = $verifyList")
                        emitter.onError(LoginNextVerify(evt.description, verifyList))

                    }
                    else -> {
                        AuthLogger.logger.error(AuthRepoBase.TAG, "send sms error = ${evt.errCode}, ${evt.description}")
                        emitter.onError(LoginVerifyFailed(evt.errCode, evt.description))
                    }
                }
            }
        }
    }
}
