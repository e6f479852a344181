/*
 * Handles third-party union login for the flavor selected by SpdtActual(Flavor236Op), working
 * through a YY2OPLoginAction looked up from RepluginBridge. The token and openId are read from
 * Magnet's current state, but only when it is a LoggedInState; otherwise they come back empty or
 * null. loginThirdParty first asks the action for an access code, then logs in to Magnet with that
 * code and binds the third party on success. Every failure goes to onLoginFailForSpecialReason
 * along with the retry counters.
 */
package com.yy.mobile.bizmodel.login.union

import android.annotation.SuppressLint
import android.content.Context
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.heytap.api.OpenThirdPartyInfoCallback
import com.teldafen.mobile.heytap.api.YY2OPLoginAction
import com.teldafen.mobile.magnet.core.c.LoggedInState
import com.teldafen.mobile.magnet.core.login.AuthCallback
import com.teldafen.mobile.magnet.southpole.Magnet
import com.yy.mobile.baseapi.YY2UnionLoginAction
import com.yy.mobile.bizmodel.accesstoken.UnionLoginToken
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.util.activity.YYActivityManager
import com.yy.mobile.util.log.MLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlin.LazyThreadSafetyMode

@SpdtActual(Flavor236Op::class)
open class OPLoginUtil : UnionLoginUtil() {

    /**
     * Resolved on first access and then reused; NONE mode adds no locking, so a race on first
     * access could call getApi more than once.
     */
    private val actual by lazy(mode = LazyThreadSafetyMode.NONE) {
        RepluginBridge.getApi(YY2OPLoginAction::class.java)
    }

    override fun getAction(): YY2UnionLoginAction? {
        return actual
    }

    override fun getUnionToken(): Single<UnionLoginToken> {
        // Single.just runs getOauthToken when getUnionToken is called, not at subscription, so the
        // token reflects the state at call time.
        return Single.just(getOauthToken())
    }

    private fun getUnionCode(): Single<String> {
        val action = actual
        if (action != null) {
            // Uses the current activity when there is one, falling back to the application
            // context.
            val context: Context = YYActivityManager.INSTANCE.currentActivity ?: YYActivityManager.INSTANCE.application
            // The callback result is delivered on the main thread, through the observeOn that
            // follows.
            return Single.create<String> { emitter ->
                MLog.info(TAG, "getOpenAccessCode: try to get code from heytap.")
                action.getOpenAccessCode(context, object : OpenThirdPartyInfoCallback {
                    override fun onResult(info: String?) {
                        MLog.info(TAG, "getOpenAccessCode: heytap code received, empty = ${info.isNullOrEmpty()}")
                        // A null code becomes "", which loginThirdParty treats as a "code is
                        // empty" failure rather than as an error.
                        emitter.onSuccess(info ?: "")
                    }

                    override fun onFail(e: Exception) {
                        MLog.error(TAG, "getOpenAccessCode: error = $e")
                        emitter.onError(e)
                    }
                })
            }.observeOn(AndroidSchedulers.mainThread())
        } else {
            MLog.info(TAG, "No implement for YY2OPLoginAction")
            // An error Single sends subscribers to the error consumer in loginThirdParty.
            return Single.error(IllegalArgumentException("No implement for YY2OPLoginAction"))
        }
    }

    override fun getUnionOpenId(): String? {
        val state = Magnet.getCurrentState()
        if (state is LoggedInState) {
            return state.thirdPartyInfo?.openId
        }
        return null
    }

    private fun getOauthToken(): UnionLoginToken {
        val state = Magnet.getCurrentState()
        // If the state is logged in but thirdPartyInfo is null, the result is UnionLoginToken("",
        // "").
        val openId = getUnionOpenId() ?: ""
        if (state is LoggedInState) {
            val token = state.thirdPartyInfo?.accessToken ?: ""
            return UnionLoginToken(openId, token)
        }
        return UnionLoginToken("", "")
    }

    override fun isThirdPartyLogin(): Boolean {
        // Returns false when no action was found.
        return actual?.isOppoLogined() ?: false
    }

    override fun pushBindThirdParty(openId: String, uid: Long) {
        // Sends the uid and Magnet's web token; does nothing when the action is null.
        actual?.bindAfterLogin(uid, Magnet.getWebToken())
    }

    @SuppressLint("CheckResult")
    override fun loginThirdParty(currentRetryTime: Int, maxRetryTime: Int, onLoginFail: () -> Unit) {
        getUnionCode().subscribe(Consumer { code ->
            if (!Magnet.isLogin()) {
                if (code.isNotEmpty()) {
                    MLog.info(TAG, "retryUnionLogin: try login yy code")
                    Magnet.login(code, object : AuthCallback {
                        override fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean) {
                            MLog.info(TAG, "retryUnionLogin onSuccess : yyUid: $yyUid isNewUser: $isNewUser")
                            // The state is read again after success to get the openId of the new
                            // session.
                            val state = Magnet.getCurrentState()
                            if (state is LoggedInState) {
                                val openId = state.thirdPartyInfo?.openId ?: ""
                                pushBindThirdParty(openId, yyUid)
                            }
                        }

                        override fun onFail(reason: String?) {
                            MLog.error(TAG, "retryUnionLogin onFail : reason: $reason")
                            onLoginFailForSpecialReason(currentRetryTime, maxRetryTime, onLoginFail, reason)
                        }
                    })
                } else {
                    MLog.error(TAG, "retryUnionLogin onFail: reason: code is empty")
                    onLoginFailForSpecialReason(currentRetryTime, maxRetryTime, onLoginFail, "code is empty")
                }
            } else {
                MLog.info(TAG, "already login")
            }
        }, Consumer<Throwable> { e ->
            MLog.error(TAG, "retryUnionLogin onFail: reason: $e")
            // e.message may be null and is passed on as the reason unchanged.
            onLoginFailForSpecialReason(currentRetryTime, maxRetryTime, onLoginFail, e.message)
        })
    }

    companion object {
        private const val TAG = "OPLoginUtil"
    }
}
