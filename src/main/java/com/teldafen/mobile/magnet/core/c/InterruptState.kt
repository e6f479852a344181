/*
 * Not-logged-in state marking an interruption, built from either an anonymous uid or a
 * LoginException.
 */
package com.teldafen.mobile.magnet.core.c

import com.teldafen.mobile.magnet.core.repo.LoginException

class InterruptState : AnonymousState {

    var error: LoginException? = null

    constructor(anonymousUid: Long) {
        this.anonymousUid = anonymousUid
    }

    constructor(e: LoginException?) {
        error = e
    }


    private var uid = 0L

    private var loggedIn = false

    /**
     * An anonymous previous state absorbs this one instead of being replaced: a nonzero
     * anonymousUid is copied onto it, and a previous InterruptState also takes a non-null error.
     * Only a non-anonymous previous state is replaced.
     */
    override fun onChangeState(lastState: LoginState, store: LoginStore): Boolean {
        val changed = if (lastState is AnonymousState) {
            if (anonymousUid != 0L) lastState.anonymousUid = anonymousUid
            false
        } else {
            true
        }

        if (lastState is InterruptState) {
            error?.let { lastState.error = it }
            return false
        }
        return changed
    }

    /**
     * Includes the error message, so interrupts with different errors count as different states.
     */
    override fun getUniqueKey(): String =
        "INTERRUPT(uid=$anonymousUid,error=${error?.message})"

    override fun getCurrentUid(): Long = uid

    override fun isLogin(): Boolean = loggedIn

}
