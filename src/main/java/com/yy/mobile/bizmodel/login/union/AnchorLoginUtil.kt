/*
 * Union login for the Flavor193Vv and Flavor245Op builds, driven through the host's
 * YY2VVLoginAction, which is looked up once from RepluginBridge. getUnionToken asks the host for
 * an access token and pairs it with the open id from Magnet's logged-in state. loginThirdParty
 * then signs in to Magnet with the token alone and, on success, binds the new uid through
 * pushBindThirdParty. An empty token, a host error and a Magnet login failure each go to
 * onLoginFailForSpecialReason, which either retries with the count raised by one or calls
 * onLoginFail.
 */
package com.yy.mobile.bizmodel.login.union

import android.annotation.SuppressLint
import android.content.Context
import com.teldafen.mobile.magnet.core.c.LoggedInState
import com.teldafen.mobile.magnet.core.login.AuthCallback
import com.teldafen.mobile.magnet.southpole.Magnet
import com.teldafen.mobile.vivo.api.OpenTokenCallback
import com.teldafen.mobile.vivo.api.YY2VVLoginAction
import com.teldafen.mobile.spdt.annotation.Flavor193Vv
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.baseapi.YY2UnionLoginAction
import com.yy.mobile.bizmodel.accesstoken.UnionLoginToken
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.util.activity.YYActivityManager
import com.yy.mobile.util.log.MLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * Login through the vivo host: its access token and the open id of the signed-in account sign this app in.
 */
@SpdtActual(values = [Flavor193Vv::class, Flavor245Op::class])
open class AnchorLoginUtil : UnionLoginUtil() {

    /**
     * LazyThreadSafetyMode.NONE does no locking. A null lookup is kept too, so a missing API stays
     * missing for the life of this instance.
     */
    private val actual by lazy(mode = LazyThreadSafetyMode.NONE) {
        RepluginBridge.getApi(YY2VVLoginAction::class.java)
    }

    override fun getAction(): YY2UnionLoginAction? = actual

    override fun getUnionToken(): Single<UnionLoginToken> {
        // With no host API the Single fails at once, and loginThirdParty's error branch counts
        // that as a failed attempt.
        val action = actual ?: return Single.error(IllegalArgumentException("No implement for YY2VVLoginAction"))
        // Uses the current activity and falls back to the application context when there is none.
        val context: Context = YYActivityManager.INSTANCE.currentActivity ?: YYActivityManager.INSTANCE.application
        // The observeOn after create delivers the token on the main thread, whatever thread the
        // host calls back on.
        return Single.create<UnionLoginToken> { emitter ->
            action.getOpenAccessToken(context, object : OpenTokenCallback {
                override fun onResult(openAccessToken: String?) {
                    // Null values become empty strings. loginThirdParty checks only the token for
                    // emptiness, so an empty open id still goes on to log in.
                    emitter.onSuccess(UnionLoginToken(getUnionOpenId() ?: "", openAccessToken ?: ""))
                }

                override fun onFail(e: Exception) {
                    MLog.error(TAG, "getOpenAccessToken: error = $e")
                    emitter.onError(e)
                }
            })
        }.observeOn(AndroidSchedulers.mainThread())
    }

    override fun getUnionOpenId(): String? {
        val state = Magnet.getCurrentState()
        // Null unless Magnet is in LoggedInState, so before login getUnionToken pairs the token
        // with an empty open id.
        return if (state is LoggedInState) state.thirdPartyInfo?.openId else null
    }

    /**
     * False when the host API is absent.
     */
    override fun isThirdPartyLogin(): Boolean = actual?.isVivoLogin ?: false

    override fun pushBindThirdParty(openId: String, uid: Long) {
        // openId is ignored here: the host binds uid together with Magnet's current web token.
        actual?.bindAfterLogin(uid, Magnet.getWebToken())
    }

    @SuppressLint("CheckResult")
    override fun loginThirdParty(currentRetryTime: Int, maxRetryTime: Int, onLoginFail: () -> Unit) {
        // Each attempt subscribes to a fresh getUnionToken, so a retry asks the host for a new
        // token.
        getUnionToken().subscribe(Consumer { token ->
            if (Magnet.isLogin()) {
                // If a login finished while the token was being fetched, this attempt ends with
                // neither a retry nor onLoginFail.
                MLog.info(TAG, "already login")
            } else if (token.accessToken.isEmpty()) {
                // This counts as a failed attempt. Starting at currentRetryTime 0 with a maximum
                // of 2, it retries with 1 and then with 2, and calls onLoginFail on the third
                // failure.
                onLoginFailForSpecialReason(currentRetryTime, maxRetryTime, onLoginFail, "token is empty")
            } else {
                Magnet.login(token.accessToken, object : AuthCallback {
                    override fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean) {
                        MLog.info(TAG, "loginThirdParty onSuccess: yyUid: $yyUid isNewUser: $isNewUser")
                        // Runs only after a successful login, and re-reads the open id from
                        // Magnet's state, which is now logged in.
                        pushBindThirdParty(getUnionOpenId() ?: "", yyUid)
                    }

                    override fun onFail(reason: String?) {
                        onLoginFailForSpecialReason(currentRetryTime, maxRetryTime, onLoginFail, reason)
                    }
                })
            }
        }, Consumer { e ->
            onLoginFailForSpecialReason(currentRetryTime, maxRetryTime, onLoginFail, e.message)
        })
    }

    companion object {
        private const val TAG = "AnchorLoginUtil"
    }
}
