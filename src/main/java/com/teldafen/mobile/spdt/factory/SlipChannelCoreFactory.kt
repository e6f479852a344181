/*
 * Decides which ISlipChannelCore to create: StaticSlipChannelCore when the current flavor's class
 * is exactly Flavor170, and SlipChannelCoreProxy for all others.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor170
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.yyapi.SlipChannelCoreProxy
import com.yy.yyapi.StaticSlipChannelCore
import com.garvato.core.slipchannel.ISlipChannelCore

@SpdtIndex(clsName = "com.garvato.core.slipchannel.ISlipChannelCore")
class SlipChannelCoreFactory : SpdtFactory<ISlipChannelCore?> {

  override fun create(): ISlipChannelCore? {
    // A new instance is built on each create() call, and this factory keeps no reference to it.
    return when (ServiceLocator.currentFlavor()::class) {
      Flavor170::class -> StaticSlipChannelCore()

      else -> SlipChannelCoreProxy()
    }
  }
}
