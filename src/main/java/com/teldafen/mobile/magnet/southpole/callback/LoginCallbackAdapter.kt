/*
 * Adapts LoginWatcher callbacks onto a LoginListener, forwarding named login, interrupt and
 * kick-off without changing them.
 */
package com.teldafen.mobile.magnet.southpole.callback

import com.teldafen.mobile.magnet.core.login.LoginListener
import com.teldafen.mobile.magnet.core.repo.LoginErrorCode
import com.teldafen.mobile.magnet.core.repo.LoginException
import com.teldafen.mobile.magnet.core.repo.LoginResult
import com.teldafen.mobile.magnet.southpole.repo.LoginWatcher
import com.yy.udbauth.AuthEvent

internal class LoginCallbackAdapter(private val actual: LoginListener) : LoginWatcher(null, false) {
    override fun onLoginSuccess(rsp: LoginResult) {
        actual.onNamedLogin(rsp)
    }

    override fun onLoginFailure(reason: LoginException) {
        actual.onLoginInterrupt(reason)
    }

    override fun onAnonymousLoginSuccess(rsp: AuthEvent.AnonymousEvent) {
        // A uid that does not parse as a Long, such as "abc", is reported as 0.
        actual.onAnonymousLogin(rsp.uid.toLongOrNull() ?: 0)
    }

    override fun onKickOff(code: LoginErrorCode, reason: String) {
        actual.onKickOff(code, reason)
    }

    /**
     * Link failures are deliberately not passed on to the listener.
     */
    override fun onLinkFailed() {
    }
}
