/*
 * Turns named-login and logout events into broadcasts sent through SouthPoleReceiver with the
 * context and config. A login broadcast carries only the uid from the result's selfInfo.
 */
package com.teldafen.mobile.magnet.core.crossprocess

import android.content.Context

import com.teldafen.mobile.magnet.core.init.UdbConfig
import com.teldafen.mobile.magnet.core.login.LoginListener
import com.teldafen.mobile.magnet.core.repo.LoginResult

class CrossProcessLoginListener(
    private val context: Context,
    private val udbConfig: UdbConfig
) : LoginListener {

    override fun onNamedLogin(info: LoginResult) {
        SouthPoleReceiver.sendLoginBroadcast(context, udbConfig, info.selfInfo.uid)
    }

    override fun onLogout() {
        SouthPoleReceiver.sendLogoutBroadcast(context, udbConfig)
    }
}
