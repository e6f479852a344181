/*
 * Maps the current flavor to a SpdtDialogStyle, giving RedDialogStyle to Flavor236 and
 * GoldDialogStyle to any other flavor, with a new instance per create() call.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.live.helper.GoldDialogStyle
import com.yy.live.helper.RedDialogStyle
import com.yy.live.helper.SpdtDialogStyle

@SpdtIndex(clsName = "com.yy.live.helper.SpdtDialogStyle")
class SpdtDialogStyleFactory : SpdtFactory<SpdtDialogStyle?> {

  override fun create(): SpdtDialogStyle? {
    // Matching is on the exact flavor class, not on subtypes.
    return when (ServiceLocator.currentFlavor()::class) {
      Flavor236::class -> RedDialogStyle()

      else -> GoldDialogStyle()
    }
  }
}
