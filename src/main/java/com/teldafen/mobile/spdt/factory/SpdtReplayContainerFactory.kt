/*
 * Supplies the SpdtReplayContainer, always a new ReplayContainerImpl, since the when on the flavor
 * class contains just the else branch.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.mobilelive.ReplayContainerImpl
import com.yy.mobile.ui.mobilelive.SpdtReplayContainer

@SpdtIndex(clsName = "com.yy.mobile.ui.mobilelive.SpdtReplayContainer")
class SpdtReplayContainerFactory : SpdtFactory<SpdtReplayContainer?> {

  override fun create(): SpdtReplayContainer? {
    return when (ServiceLocator.currentFlavor()::class) {
      else -> ReplayContainerImpl()
    }
  }
}
