/*
 * Union login for the Flavor170Mp build through the host's YY2MPLoginAction, which is looked up
 * once from RepluginBridge. getUnionToken asks the host for an access token and pairs it with the
 * host's own open id. loginThirdParty requires both to be non-empty, signs in to Magnet with the
 * pair and binds the resulting uid back on the host. Token errors, empty values and login failures
 * all go to onLoginFailForSpecialReason, which retries or makes the final failure call.
 */
package com.yy.mobile.bizmodel.login.union

import android.annotation.SuppressLint
import com.teldafen.mobile.magnet.core.login.AuthCallback
import com.teldafen.mobile.magnet.southpole.Magnet
import com.teldafen.mobile.meipai.api.OpenTokenCallback
import com.teldafen.mobile.meipai.api.YY2MPLoginAction
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.baseapi.YY2UnionLoginAction
import com.yy.mobile.bizmodel.accesstoken.UnionLoginToken
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.util.log.MLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * Login through the meipai host: its open id and access token sign this app in.
 */
@SpdtActual(Flavor170Mp::class)
open class MeiPaiLoginUtil : UnionLoginUtil() {

    /**
     * A null lookup is cached as well; after that, getUnionToken errors, getUnionOpenId returns
     * null and binding does nothing.
     */
    private val actual by lazy(mode = LazyThreadSafetyMode.NONE) {
        RepluginBridge.getApi(YY2MPLoginAction::class.java)
    }

    override fun getAction(): YY2UnionLoginAction? = actual

    override fun getUnionToken(): Single<UnionLoginToken> {
        // With no host API the Single fails at once, and loginThirdParty counts that as a failed
        // attempt.
        val action = actual ?: return Single.error(IllegalArgumentException("No implement for YY2MPLoginAction"))
        return Single.create<UnionLoginToken> { emitter ->
            action.getOpenAccessToken(object : OpenTokenCallback {
                override fun onResult(openAccessToken: String?) {
                    // The open id is read when the token arrives. Null values become empty
                    // strings, which loginThirdParty rejects.
                    emitter.onSuccess(UnionLoginToken(action.getOpenId() ?: "", openAccessToken ?: ""))
                }

                override fun onFail(e: Exception) {
                    MLog.error(TAG, "getOpenAccessToken: error = $e")
                    emitter.onError(e)
                }
            })
        }.observeOn(AndroidSchedulers.mainThread())
    }

    override fun getUnionOpenId(): String? = actual?.getOpenId()

    /**
     * Unlike AnchorLoginUtil, host login is inferred from a non-empty open id rather than from a
     * flag on the host API.
     */
    override fun isThirdPartyLogin(): Boolean = !getUnionOpenId().isNullOrEmpty()

    override fun pushBindThirdParty(openId: String, uid: Long) {
        // openId is unused here too: the host binds uid together with Magnet's web token.
        actual?.bindAfterLogin(uid, Magnet.getWebToken())
    }

    @SuppressLint("CheckResult")
    override fun loginThirdParty(currentRetryTime: Int, maxRetryTime: Int, onLoginFail: () -> Unit) {
        getUnionToken().subscribe(Consumer { token ->
            if (Magnet.isLogin()) {
                // Already logged in: the attempt ends with neither a retry nor onLoginFail.
                MLog.info(TAG, "already login")
            } else if (token.openId.isEmpty() || token.accessToken.isEmpty()) {
                // Either value being empty counts as a failed attempt. With a maximum of 2
                // retries, that allows three attempts before onLoginFail runs.
                onLoginFailForSpecialReason(currentRetryTime, maxRetryTime, onLoginFail, "token is empty")
            } else {
                Magnet.login(token.openId, token.accessToken, object : AuthCallback {
                    override fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean) {
                        MLog.info(TAG, "loginThirdParty onSuccess: yyUid: $yyUid isNewUser: $isNewUser")
                        // Binds with the open id this attempt logged in with.
                        pushBindThirdParty(token.openId, yyUid)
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
        private const val TAG = "MeiPaiLoginUtil"
    }
}
