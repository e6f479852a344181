/*
 * Forwards login events as an auth broadcast through NorthPoleReceiver, handing over the context,
 * UdbConfig and shared login state machine.
 */
package com.teldafen.mobile.magnet.core.crossprocess

import android.content.Context
import com.teldafen.mobile.magnet.core.c.LoggedInState
import com.teldafen.mobile.magnet.core.c.LoginStateMachine
import com.teldafen.mobile.magnet.core.init.UdbConfig
import com.teldafen.mobile.magnet.core.login.LoginListener
import com.teldafen.mobile.magnet.core.repo.LoginResult

/**
 * 北极监听器，负责进行消息的广播。
 */
internal class NorthPoleLoginListener(
    private val context: Context,
    private val udbConfig: UdbConfig,
    private val loginState: LoginStateMachine
) : LoginListener {

  override fun onNamedLogin(info: LoginResult) {
    // A named login broadcasts only once the state machine reports LoggedInState; in any other
    // state nothing is sent.
    if (loginState.currentState is LoggedInState) { // FIXME 这样合理嘛？
      NorthPoleReceiver.sendAuthBroadcast(context, udbConfig, loginState)
    }
  }

  override fun onLogout() {
    // Logout broadcasts with no state check.
    NorthPoleReceiver.sendAuthBroadcast(context, udbConfig, loginState) // FIXME 这样合理嘛？
  }

}
