/*
 * Declares the configurable options: application, app name, debug and auto-login flags,
 * cross-process mode and an optional logger, plus receiver-lambda blocks that configure UdbConfig
 * and ThirdPartyConfig.
 */
package com.teldafen.mobile.magnet.core.init

import android.app.Application
import com.teldafen.mobile.magnet.core.b.Logger2 as Logger

interface MagnetOption {

  var application: Application?
  var appName: String
  var debuggable: Boolean

  /** 是否启用自动登录 */
  var enableAutoLogin: Boolean

  /** 跨进程模式 */
  var crossProcessMode: CrossProcessMode

  var logger: Logger?

  fun udb(config: (UdbConfig).() -> Unit)

  fun thirdParty(config: (ThirdPartyConfig).() -> Unit)

}
