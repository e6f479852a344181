/*
 * Logged-out state with currentUid 0. Adopting it inherits the previous UidState's uid and clears
 * the persisted uid, credit and third-party data, and the transition is always accepted.
 */
package com.teldafen.mobile.magnet.core.state

class LogoutState : UidState() {

    override val currentUid: Long = 0

    override val isLogin: Boolean = false

    override fun transition(lastState: LoginState, store: PreferenceStore): Boolean {
        if (lastState is UidState) {
            this.uid = lastState.uid
        }
        store.lastLoginUid = "0"
        store.lastCredit = ""
        store.thirdPartyInfo = ""
        return true
    }

    override fun describe(): String {
        return "LOGOUT(uid=$uid)"
    }
}
