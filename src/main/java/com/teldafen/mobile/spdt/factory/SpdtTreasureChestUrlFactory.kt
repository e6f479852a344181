/*
 * Provides the SpdtTreasureChestUrl as a new TreasureChestUrlActual for any flavor; the when has
 * only its else branch, so the flavor lookup has no effect on the result.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.treasurechest.spdt.SpdtTreasureChestUrl
import com.yy.mobile.ui.treasurechest.spdt.TreasureChestUrlActual

@SpdtIndex(clsName = "com.yy.mobile.ui.treasurechest.spdt.SpdtTreasureChestUrl")
class SpdtTreasureChestUrlFactory : SpdtFactory<SpdtTreasureChestUrl> {

  override fun create(): SpdtTreasureChestUrl? {
    return when (ServiceLocator.currentFlavor()::class) {
      else -> TreasureChestUrlActual()
    }
  }
}
