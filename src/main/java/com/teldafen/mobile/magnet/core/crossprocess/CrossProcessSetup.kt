/*
 * Wires one process into the cross-process login handshake according to its mode. A South process
 * registers a SouthPoleReceiver and adds a SouthPoleLoginListener. A North process registers a
 * NorthPoleReceiver and adds a NorthPoleLoginListener. Any other mode registers nothing here.
 */
package com.teldafen.mobile.magnet.core.crossprocess

import android.content.Context

import com.teldafen.mobile.magnet.core.MagnetClient
import com.teldafen.mobile.magnet.core.b.MagnetLog
import com.teldafen.mobile.magnet.core.c.LoginStateMachine
import com.teldafen.mobile.magnet.core.init.CrossProcessMode
import com.teldafen.mobile.magnet.core.init.UdbConfig
import com.teldafen.mobile.magnet.core.login.AuthCallback
import com.teldafen.mobile.magnet.core.login.AuthClient
import com.teldafen.mobile.magnet.core.login.LoginListener
import com.teldafen.mobile.magnet.core.login.LoginManager
import com.teldafen.mobile.magnet.core.repo.CombinedRepository

internal object CrossProcessSetup {
    private const val TAG = "CP"

    // Registers the receiver and state listener for the mode, then announces readiness (south) or auto-logs in.
    fun execute(
        crossProcessMode: CrossProcessMode,
        magnet: MagnetClient,
        application: Context,
        udbConfig: UdbConfig,
        client: AuthClient,
        loginState: LoginStateMachine,
        stateListeners: MutableList<LoginListener>,
        loginAnnouncer: LoginManager,
        loginRepo: CombinedRepository,
        autoLogin: Boolean
    ) {
        // The receivers are registered before any broadcast below is sent, so a South process is
        // already listening when the NORTH reply to its own SOUTH_READY arrives.
        when (crossProcessMode) {
            CrossProcessMode.South -> {
                SouthPoleReceiver.register(magnet, application, udbConfig, client, loginState)
                stateListeners.add(SouthPoleLoginListener(application, udbConfig))
            }
            CrossProcessMode.North -> {
                NorthPoleReceiver.register(magnet, application, udbConfig, loginState, loginAnnouncer, loginRepo)
                stateListeners.add(NorthPoleLoginListener(application, udbConfig, loginState))
            }
            else -> {
            }
        }
        // Only South skips auto-login. Every other mode, North or one with no branch above, falls
        // into the else branch and calls creditLogin when autoLogin is true.
        when (crossProcessMode == CrossProcessMode.South) {
            true -> {
                SouthPoleReceiver.sendReadyBroadcast(application, udbConfig)
            }
            else -> {
                if (autoLogin) {
                    MagnetLog.logger.info(TAG, "auto login")
                    // The callback object overrides nothing, so whatever defaults AuthCallback
                    // declares are used.
                    client.creditLogin(object: AuthCallback {})
                }
            }
        }
    }
}
