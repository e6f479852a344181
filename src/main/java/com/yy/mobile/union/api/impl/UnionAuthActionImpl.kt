/*
 * Implements Union2YYAuthAction by forwarding each login, ticket and logout call to Magnet,
 * wrapping the app's AuthCallback in Magnet's own callback type. init configures Magnet with the
 * application, the debug flag, and the udb and third-party ids from AppIdConfig.
 */
package com.yy.mobile.union.api.impl

import android.app.Application
import com.teldafen.mobile.magnet.southpole.Magnet
import com.yy.mobile.baseapi.Union2YYAuthAction
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.miapi.AuthCallback
import com.yy.mobile.uniondif.AppIdConfig
import com.yy.mobile.util.log.MLog

/**
 * The union host's account actions, served by the Magnet login client. init must run before the
 * other calls; Magnet drops calls made before it.
 */
object UnionAuthActionImpl : Union2YYAuthAction {
    private const val TAG = "UnionAuthActionImpl"

    @JvmStatic
    fun init(app: Application) {
        val ids = AppIdConfig.getAppIds()
        Magnet.init {
            application = app
            debuggable = BasicConfig.getInstance().isDebuggable
            udb {
                appid = ids.udbAppId
                appKey = ids.udbAppKey
            }
            thirdParty {
                source = ids.appSource and ids.channelName
                appKey = ids.appKey
            }
        }
    }

    override fun authorizedLogin(callback: AuthCallback) {
        Magnet.authorizedLogin(wrap(callback))
    }

    override fun bindLogin(zbId: Long, accessToken: String, callback: AuthCallback) {
        // The id goes to Magnet as decimal text, so 123 becomes "123".
        Magnet.login(zbId.toString(), accessToken, wrap(callback))
    }

    override fun login(user: String, password: String, callback: AuthCallback) {
        Magnet.passwordLogin(user, password, wrap(callback))
    }

    /**
     * Null whenever Magnet reports no login, so callers can tell a missing user apart from any
     * uid.
     */
    override fun getCurrentYYId(): Long? = if (Magnet.isLogin()) Magnet.getUid() else null

    /**
     * Reads the udb app id again on each call; it is the same id that init gave Magnet.
     */
    override fun getTicket(): String? = Magnet.getTicket(AppIdConfig.getAppIds().udbAppId)

    override fun isYYLogined(): Boolean = Magnet.isLogin()

    override fun logout() {
        Magnet.logout()
    }

    private fun wrap(callback: AuthCallback) = object : com.teldafen.mobile.magnet.core.login.AuthCallback {
        override fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean) {
            callback.onSuccess(yyUid, ticket, isNewUser)
        }

        override fun onFail(reason: String?) {
            // Logs the reason, which may be null, before the caller hears of the failure.
            MLog.info(TAG, "login failed: %s", reason)
            callback.onFail(reason)
        }
    }
}
