/*
 * Returns the SpdtActivityStatusBar variant for the running flavor, StatusBarColorOff for
 * Flavor193Alt and StatusBarColorOn otherwise, building a new object on each call.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.utils.SpdtActivityStatusBar
import com.yy.mobile.ui.utils.StatusBarColorOff
import com.yy.mobile.ui.utils.StatusBarColorOn

@SpdtIndex(clsName = "com.yy.mobile.ui.utils.SpdtActivityStatusBar")
class SpdtActivityStatusBarFactory : SpdtFactory<SpdtActivityStatusBar?> {

  override fun create(): SpdtActivityStatusBar? {
    // KClass equality is used, so only the exact Flavor193Alt class selects StatusBarColorOff.
    return when (ServiceLocator.currentFlavor()::class) {
      Flavor193Alt::class -> StatusBarColorOff()

      else -> StatusBarColorOn()
    }
  }
}
