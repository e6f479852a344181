/*
 * Chooses the PagerTabFactory implementation by the class of the current flavor, building a new
 * object on each create() call.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor193
import com.teldafen.mobile.spdt.annotation.Flavor245
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme.DocumentOnlyPagerTabFactory
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme.PagerTabFactory
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme.WorksDocumentPagerTabFactory

/**
 * The clsName string is the fully qualified name of PagerTabFactory, the type create() returns; it
 * is plain text, so renaming or moving that type does not update it.
 */
@SpdtIndex(clsName = "com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme.PagerTabFactory")
class PagerTabFactoryProvider : SpdtFactory<PagerTabFactory?> {

  override fun create(): PagerTabFactory? {
    // Flavor193 and Flavor245 share DocumentOnlyPagerTabFactory through two separate branches; every
    // other flavor, Flavor193Alt included, gets WorksDocumentPagerTabFactory.
    return when (ServiceLocator.currentFlavor()::class) {
      Flavor193::class -> DocumentOnlyPagerTabFactory()

      Flavor245::class -> DocumentOnlyPagerTabFactory()

      else -> WorksDocumentPagerTabFactory()
    }
  }
}
