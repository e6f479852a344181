/*
 * Provides the SpdtHiidoInitOption, which is a new HiidoInitOptionActual for every flavor since
 * the flavor switch has only its else branch.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.hiido.HiidoInitOptionActual
import com.yy.mobile.hiido.SpdtHiidoInitOption

@SpdtIndex(clsName = "com.yy.mobile.hiido.SpdtHiidoInitOption")
class SpdtHiidoInitOptionFactory : SpdtFactory<SpdtHiidoInitOption?> {

  override fun create(): SpdtHiidoInitOption? {
    return when (ServiceLocator.currentFlavor()::class) {
      else -> HiidoInitOptionActual()
    }
  }
}
