/*
 * Supplies the SpdtTouchComponent as a new TouchComponentImpl on each call, for every flavor,
 * because the switch has no branch but else.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.spdt.SpdtTouchComponent
import com.yy.spdt.TouchComponentImpl

@SpdtIndex(clsName = "com.yy.spdt.SpdtTouchComponent")
class SpdtTouchComponentFactory : SpdtFactory<SpdtTouchComponent?> {

  override fun create(): SpdtTouchComponent? {
    return when (ServiceLocator.currentFlavor()::class) {
      else -> TouchComponentImpl()
    }
  }
}
