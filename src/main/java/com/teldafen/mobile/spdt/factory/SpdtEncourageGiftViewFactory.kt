/*
 * Provides the SpdtEncourageGiftView; the when has only an else branch, so the flavor class is
 * read but every call returns a new EncourageGiftViewImpl regardless of flavor.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.profile.encouragegift.EncourageGiftViewImpl
import com.yy.mobile.ui.profile.encouragegift.SpdtEncourageGiftView

@SpdtIndex(clsName = "com.yy.mobile.ui.profile.encouragegift.SpdtEncourageGiftView")
class SpdtEncourageGiftViewFactory : SpdtFactory<SpdtEncourageGiftView?> {

  override fun create(): SpdtEncourageGiftView? {
    return when (ServiceLocator.currentFlavor()::class) {
      else -> EncourageGiftViewImpl()
    }
  }
}
