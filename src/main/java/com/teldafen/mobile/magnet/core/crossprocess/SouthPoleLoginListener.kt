/*
 * Turns login events into SouthPoleReceiver broadcasts: a named login sends a login broadcast
 * carrying the uid from the result's selfInfo, a logout sends a logout broadcast, and neither
 * checks login state.
 */
package com.teldafen.mobile.magnet.core.crossprocess

import android.content.Context
import com.teldafen.mobile.magnet.core.init.UdbConfig
import com.teldafen.mobile.magnet.core.login.LoginListener
import com.teldafen.mobile.magnet.core.repo.LoginResult

/**
 * 南极监听器，负责发送登录与登出的广播
 */
internal class SouthPoleLoginListener(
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
