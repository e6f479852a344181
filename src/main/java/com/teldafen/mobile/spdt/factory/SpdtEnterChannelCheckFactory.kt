/*
 * Supplies the SpdtEnterChannelCheck, always a new EnterChannelCheckImpl, because the flavor
 * switch below contains nothing but its else branch.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.widget.EnterChannelCheckImpl
import com.yy.mobile.ui.widget.SpdtEnterChannelCheck

@SpdtIndex(clsName = "com.yy.mobile.ui.widget.SpdtEnterChannelCheck")
class SpdtEnterChannelCheckFactory : SpdtFactory<SpdtEnterChannelCheck?> {

  override fun create(): SpdtEnterChannelCheck? {
    // currentFlavor() still runs on each create() even though no branch uses its result.
    return when (ServiceLocator.currentFlavor()::class) {
      else -> EnterChannelCheckImpl()
    }
  }
}
