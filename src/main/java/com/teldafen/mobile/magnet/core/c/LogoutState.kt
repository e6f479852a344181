/*
 * Logged-out state with uid 0. Entering it keeps any previous anonymousUid and resets the stored
 * uid, credit and third-party info.
 */
package com.teldafen.mobile.magnet.core.c

class LogoutState : AnonymousState() {
    private var uid = 0L

    private var loggedIn = false

    override fun isLogin() = loggedIn

    override fun getCurrentUid() = uid

    override fun onChangeState(lastState: LoginState, store: LoginStore): Boolean {
        if (lastState is AnonymousState) {
            anonymousUid = lastState.anonymousUid
        }

        store.lastLoginUid = "0"
        store.lastCredit = ""
        store.thirdPartyInfo = ""
        return true
    }

    /**
     * Depends only on anonymousUid, so logouts with the same anonymous uid are equal.
     */
    override fun getUniqueKey() = "LOGOUT(uid=$anonymousUid)"


}
