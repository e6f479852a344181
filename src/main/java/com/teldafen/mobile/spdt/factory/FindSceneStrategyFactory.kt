/*
 * Supplies the FindSceneStrategy: the when has only an else branch, so every flavor gets a new
 * ChannelSceneStrategy and the flavor lookup does not change the result.
 */
package com.teldafen.mobile.spdt.factory

import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.ylink.ChannelSceneStrategy

@SpdtIndex(clsName = "com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy")
class FindSceneStrategyFactory : SpdtFactory<FindSceneStrategy?> {

  override fun create(): FindSceneStrategy? {
    return when (ServiceLocator.currentFlavor()::class) {
      else -> ChannelSceneStrategy()
    }
  }
}
