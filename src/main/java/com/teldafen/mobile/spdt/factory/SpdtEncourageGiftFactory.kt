/*
 * Provides the SpdtEncourageGift: the when holds only an else branch, so every flavor receives a
 * new EncourageGiftImpl, and a flavor-specific case would need its own branch above else.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.profile.encouragegift.EncourageGiftImpl
import com.yy.mobile.ui.profile.encouragegift.SpdtEncourageGift

@SpdtIndex(clsName = "com.yy.mobile.ui.profile.encouragegift.SpdtEncourageGift")
class SpdtEncourageGiftFactory : SpdtFactory<SpdtEncourageGift?> {

  override fun create(): SpdtEncourageGift? {
    return when (ServiceLocator.currentFlavor()::class) {
      else -> EncourageGiftImpl()
    }
  }
}
