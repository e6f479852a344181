/*
 * Extends the union login contract with open access code and token fetches, a login-state check
 * and a hook that runs after a binding login.
 */
package com.teldafen.mobile.heytap.api

import android.content.Context
import com.teldafen.ipcapi.annotation.ClassId
import com.yy.mobile.baseapi.YY2UnionLoginAction

@ClassId("com.teldafen.mobile.heytap.api.YY2UnionLoginAction")
interface YY2OPLoginAction : YY2UnionLoginAction {
    fun getOpenAccessCode(context: Context, callback: OpenThirdPartyInfoCallback)

    fun getOpenAccessToken(context: Context, callback: OpenThirdPartyInfoCallback)

    fun isOppoLogined(): Boolean

    /**
     * 绑定登录完成调用，计费通道依赖
     *
     * @param uid 云信Uid
     * @param ticket 本次登录凭证
     */
    fun bindAfterLogin(uid: Long, ticket: String) {

    }

    /**
     * Declared again with no body, so every implementer has to supply its own login dialog.
     */
    override fun showLoginDialog(context: Context)
}
