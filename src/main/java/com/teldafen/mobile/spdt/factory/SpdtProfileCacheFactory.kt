/*
 * Chooses the SpdtProfileCache for the current flavor, ImageProfileCache when its class is exactly
 * Flavor236 and DefaultProfileCache otherwise.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.base.profile.DefaultProfileCache
import com.yy.mobile.base.profile.ImageProfileCache
import com.yy.mobile.base.profile.SpdtProfileCache

@SpdtIndex(clsName = "com.yy.mobile.base.profile.SpdtProfileCache")
class SpdtProfileCacheFactory : SpdtFactory<SpdtProfileCache?> {

  override fun create(): SpdtProfileCache? {
    // Each call builds a new cache object, so repeated create() calls do not share one instance
    // through this factory.
    return when (ServiceLocator.currentFlavor()::class) {
      Flavor236::class -> ImageProfileCache()

      else -> DefaultProfileCache()
    }
  }
}
