/*
 * Logged-in state for a given uid, equal to any other CrossProcessState with that same uid.
 */
package com.teldafen.mobile.magnet.core.c

class CrossProcessState(uid: Long) : AnonymousState() {

    private val uniqueKey = "CrossProcess(uid=$uid)"

    private val uid = uid

    private val loggedIn = true

    // 沿用上一个状态的 anonymousUid
    override fun onChangeState(lastState: LoginState, store: LoginStore): Boolean {
        if (lastState is AnonymousState) {
            anonymousUid = lastState.anonymousUid
        }
        return true
    }

    override fun getUniqueKey(): String = uniqueKey

    override fun getCurrentUid(): Long = uid

    override fun isLogin(): Boolean = loggedIn

}
