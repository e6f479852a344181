/*
 * Logged-in state carrying a uid passed in from another process. The constructor uid sets
 * currentUid, while transition copies the previous UidState's uid field, and the transition is
 * always accepted.
 */
package com.teldafen.mobile.magnet.core.state

class CrossProcessLoginState(uid: Long) : UidState() {

    override val currentUid: Long = uid

    override fun transition(lastState: LoginState, store: PreferenceStore): Boolean {
        if (lastState is UidState) {
            this.uid = lastState.uid
        }
        return true
    }

    override val isLogin: Boolean = true

    private val description = "CrossProcess(uid=${this.currentUid})"

    override fun describe(): String {
        return description
    }
}
