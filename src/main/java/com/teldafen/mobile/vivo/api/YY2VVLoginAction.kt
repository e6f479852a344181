/*
 * Login contract extending YY2UnionLoginAction and annotated with ClassId carrying its full name.
 * It fetches an open access token and requests an encrypted sequence from an optional openId and
 * access token. It also reports whether vivo login is active and offers bindAfterLogin, which does
 * nothing unless overridden.
 */
package com.teldafen.mobile.vivo.api

import android.content.Context
import com.teldafen.ipcapi.annotation.ClassId
import com.yy.mobile.baseapi.YY2UnionLoginAction

/**
 * 登录模块接口
 */
@ClassId("com.teldafen.mobile.vivo.api.YY2VVLoginAction")
interface YY2VVLoginAction : YY2UnionLoginAction {

    fun getOpenAccessToken(context: Context, callback: OpenTokenCallback)

    fun requestEncryptSequence(context: Context, openId: String?, accessToken: String?, callback: EncryptCallback)

    /**
     * 当前是否为vivo登录
     */
    val isVivoLogin: Boolean

    /**
     * vv登录后的绑定，默认不处理
     * @param uid
     * @param ticket
     */
    fun bindAfterLogin(uid: Long, ticket: String) {
    }

    override fun showLoginDialog(context: Context)
}
