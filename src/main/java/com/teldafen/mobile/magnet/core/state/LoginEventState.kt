/*
 * Non-login event carrying either an anonymous uid or a login error, with currentUid always 0. Its
 * transition usually merges into the current state instead of replacing it.
 */
package com.teldafen.mobile.magnet.core.state

import com.teldafen.mobile.magnet.core.repo.LoginException

class LoginEventState : UidState {

    var error: LoginException?

    override val currentUid: Long = 0

    constructor(anonymousUid: Long) {
        this.uid = anonymousUid
        this.error = null
    }

    constructor(error: LoginException?) {
        this.error = error
    }

    override fun transition(lastState: LoginState, store: PreferenceStore): Boolean {
        var needSave = true
        // Merges into an existing UidState and keeps that state. For example, a current
        // LogoutState with uid 0 plus LoginEventState(42) sets the logout uid to 42 and returns
        // false. A zero uid is not copied.
        if (lastState is UidState) {
            if (this.uid != 0L) {
                lastState.uid = this.uid
            }
            needSave = false
        }
        // An error only replaces the error of a current LoginEventState. Against a CreditState
        // this method returns true, and this event replaces that state.
        if (lastState is LoginEventState && this.error != null) { lastState.error = this.error
            needSave = false
        }
        return needSave
    }

    override val isLogin: Boolean = false

    override fun describe(): String {
        return "INTERRUPT(uid=$uid,error=${error?.message})"
    }
}
