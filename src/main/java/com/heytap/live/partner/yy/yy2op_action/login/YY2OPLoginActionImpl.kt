/*
 * This answers the partner side's login queries with the app's own login state. A dialog request
 * starts a local and server login, the logged-in check reads the local login state, and the
 * access-code request passes the live login uid to the callback.
 */
package com.heytap.live.partner.yy.yy2op_action.login

import android.content.Context

import com.heytap.live.business_module.login.business.LiveLogin
import com.heytap.login.LoginManager
import com.teldafen.mobile.heytap.api.OpenThirdPartyInfoCallback
import com.teldafen.mobile.heytap.api.YY2OPLoginAction

class YY2OPLoginActionImpl : YY2OPLoginAction {
    override fun showLoginDialog(context: Context) {
        // The context argument is not used; login goes through the login manager singleton.
        LoginManager.getInstance().loginLocalAndServer()
    }

    override fun getOpenAccessToken(
        context: Context,
        callback: OpenThirdPartyInfoCallback
    ) {
    }

    override fun isOppoLogined(): Boolean {
        return LoginManager.getInstance().isLocalLogin()
    }


    override fun getOpenAccessCode(
        context: Context,
        callback: OpenThirdPartyInfoCallback
    ) {
        // The callback is invoked synchronously, before this method returns.
        callback.onResult(LiveLogin.getInstance().uid)
    }

    override fun bindAfterLogin(uid: Long, ticket: String) {
        super.bindAfterLogin(uid, ticket)
    }
}
