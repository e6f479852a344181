/*
 * Bridges auth requests to two backends. The access-code bindLogin goes through Magnet and adapts
 * its callback. The token bindLogin, authorizedLogin, login, logout and the login-state queries
 * are passed on to UnionAuthActionImpl. getTicket, however, comes from Magnet's web token. The
 * last access code given is kept so that getAccessCode can return it.
 */
package com.teldafen.mobile.heytap.api.impl

import com.teldafen.mobile.heytap.api.OP2YYAuthAction
import com.teldafen.mobile.magnet.southpole.Magnet
import com.yy.mobile.baseapi.AuthCallback
import com.yy.mobile.baseapi.Union2YYAuthAction
import com.yy.mobile.union.api.impl.UnionAuthActionImpl
import com.yy.mobile.util.log.MLog

class OP2YYAuthActionImpl : OP2YYAuthAction, Union2YYAuthAction {
    private val unionAuthAction = UnionAuthActionImpl
    /**
     * Stays empty until the first access-code bindLogin. It is set before the login result is
     * known, so a failed login still leaves the code stored.
     */
    private var currentCode = ""
    override fun bindLogin(accessCode: String, callback: AuthCallback) {
        MLog.info("OP2YYAuthActionImpl", "bindLogin")
        currentCode = accessCode
        // Wraps the caller's callback because Magnet expects its own AuthCallback type; success
        // and failure values pass through unchanged.
        Magnet.login(accessCode, object : com.teldafen.mobile.magnet.core.login.AuthCallback {
            override fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean) {
                callback.onSuccess(yyUid, ticket, isNewUser)
            }

            override fun onFail(reason: String?) {
                callback.onFail(reason)
            }
        })
    }

    override fun getAccessCode(): String = currentCode

    override fun authorizedLogin(callback: com.yy.mobile.miapi.AuthCallback) {
        unionAuthAction.authorizedLogin(callback)
    }

    override fun bindLogin(zbId: Long, accessToken: String, callback: com.yy.mobile.miapi.AuthCallback) {
        unionAuthAction.bindLogin(zbId, accessToken, callback)
    }

    override fun getCurrentYYId(): Long? {
        return unionAuthAction.getCurrentYYId()
    }

    override fun getTicket(): String? {
        return Magnet.getWebToken()
    }

    override fun isYYLogined(): Boolean {
        return unionAuthAction.isYYLogined()
    }

    override fun login(user: String, password: String, callback: com.yy.mobile.miapi.AuthCallback) {
        unionAuthAction.login(user, password, callback)
    }

    override fun logout() {
        unionAuthAction.logout()
    }
}
