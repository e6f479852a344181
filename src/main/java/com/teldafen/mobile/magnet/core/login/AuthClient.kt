/*
 * Declares the login API: password logins (plain, with a VerifyHandler, or with an encrypted
 * password), openId/token, code, authorized and credit logins, each reporting through an
 * AuthCallback, plus an online-info lookup through LoginCallback, logout, and queries for login
 * status, uid and current LoginState.
 */
package com.teldafen.mobile.magnet.core.login

import com.teldafen.mobile.magnet.core.c.LoginState
import com.teldafen.mobile.magnet.core.verify.VerifyHandler

interface AuthClient {

  fun passwordLogin(account: String, password: String, callback: AuthCallback)

  fun passwordLogin(account: String, password: String, verifyHandler: VerifyHandler, callback: AuthCallback)

  fun encryptPasswordLogin(account: String, password: String, verifyHandler: VerifyHandler, callback: AuthCallback)

  fun login(openId: String?, accessToken: String, callback: AuthCallback)

  fun login(code: String, callback: AuthCallback)

  fun authorizedLogin(callback: AuthCallback)

  fun creditLogin(callback: AuthCallback)

  fun creditLogin(uid: Long, credit: String, callback: AuthCallback)

  fun creditLogin(uid: Long, callback: AuthCallback)

  fun getOnLineInfo(uid: Long, callback: LoginCallback)

  fun logout()

  fun isLogin(): Boolean

  /**
   * 返回当前用户 id
   */
  fun getUid(): Long

  fun getCurrentState(): LoginState

}
