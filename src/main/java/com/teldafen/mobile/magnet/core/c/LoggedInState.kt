/*
 * Logged-in state wrapping a LoginResult; entering it persists the uid, credit and serialized
 * third-party info to the store.
 */
package com.teldafen.mobile.magnet.core.c

import com.teldafen.mobile.magnet.core.repo.LoginResult
import com.teldafen.mobile.magnet.core.repo.SelfInfo
import com.teldafen.mobile.magnet.core.repo.ThirdPartyInfo

class LoggedInState(actual: LoginResult) : LoginState() {

    private val loginResult = actual

    private val loggedIn = true

    private val uid = loginResult.selfInfo.uid

    val isNewUser: Boolean = loginResult.isNewUser
    val selfInfo: SelfInfo = loginResult.selfInfo
    val thirdPartyInfo: ThirdPartyInfo? = loginResult.thirdPartyInfo

    /**
     * Must stay below uid: getCurrentUid reads uid, which would still be 0 if declared later.
     */
    private val uniqueKey = "Login(uid=${getCurrentUid()})"

    /**
     * Always accepted, even from another logged-in state with a different uid.
     */
    override fun onChangeState(lastState: LoginState, store: LoginStore): Boolean {
        store.lastLoginUid = getCurrentUid().toString()
        store.lastCredit = loginResult.credit
        store.thirdPartyInfo = ThirdPartyInfo.toJson(thirdPartyInfo)

        return true
    }

    override fun getUniqueKey(): String = uniqueKey

    override fun getCurrentUid(): Long = uid

    override fun isLogin(): Boolean = loggedIn

}
