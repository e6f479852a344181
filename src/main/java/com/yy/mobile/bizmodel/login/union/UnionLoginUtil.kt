package com.yy.mobile.bizmodel.login.union

import android.content.Context
import com.teldafen.mobile.magnet.southpole.Magnet
import com.yy.mobile.baseapi.YY2UnionLoginAction
import com.yy.mobile.bizmodel.accesstoken.LoginTokenManager
import com.yy.mobile.bizmodel.accesstoken.UnionLoginToken
import com.yy.mobile.util.log.MLog
import io.reactivex.Single

/**
 * Login through the union host that this flavour runs in; LoginUtil finds the flavour's
 * implementation through ServiceLocator.
 */
abstract class UnionLoginUtil {

    abstract fun getAction(): YY2UnionLoginAction?

    abstract fun getUnionToken(): Single<UnionLoginToken>

    abstract fun getUnionOpenId(): String?

    /** Whether the union host itself is signed in. */
    abstract fun isThirdPartyLogin(): Boolean

    abstract fun pushBindThirdParty(openId: String, uid: Long)

    abstract fun loginThirdParty(currentRetryTime: Int, maxRetryTime: Int, onLoginFail: () -> Unit)

    /**
     * Signs this app in through the union host when the host is signed in and this app is not,
     * retrying up to [MAX_RETRY_TIME] times; [onLoginFail] runs once the retries are used up.
     */
    open fun synchronizeUnionLoginState(onLoginFail: (() -> Unit)?) {
        if (Magnet.isLogin()) {
            return
        }
        if (!isThirdPartyLogin()) {
            MLog.info(TAG, "synchronizeUnionLoginState: union host not logged in")
            return
        }
        loginThirdParty(0, MAX_RETRY_TIME) { onLoginFail?.invoke() }
    }

    /**
     * Called by loginThirdParty when an attempt failed: tries again while retries are left, else
     * reports the failure.
     */
    protected fun onLoginFailForSpecialReason(
        currentRetryTime: Int,
        maxRetryTime: Int,
        onLoginFail: () -> Unit,
        reason: String?
    ) {
        if (currentRetryTime < maxRetryTime) {
            MLog.info(TAG, "login attempt ${currentRetryTime + 1} failed: $reason, retry")
            loginThirdParty(currentRetryTime + 1, maxRetryTime, onLoginFail)
        } else {
            MLog.error(TAG, "login failed after ${currentRetryTime + 1} attempts: $reason")
            onLoginFail()
        }
    }

    open fun refreshToken() {
        LoginTokenManager.refreshToken()
    }

    open fun showLoginDialog(context: Context?) {
        if (context == null) {
            MLog.error(TAG, "showLoginDialog: context is null")
            return
        }
        getAction()?.showLoginDialog(context)
    }

    companion object {
        private const val TAG = "UnionLoginUtil"
        const val MAX_RETRY_TIME = 2
    }
}
