/*
 * Selects the PersonPageTheme for the current flavor: LimitedPersonPageTheme for Flavor245,
 * NoLiveStatusPersonPageTheme for Flavor193, and BasePersonPageTheme for every other flavor class.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor193
import com.teldafen.mobile.spdt.annotation.Flavor245
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme.BasePersonPageTheme
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme.LimitedPersonPageTheme
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme.NoLiveStatusPersonPageTheme
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme.PersonPageTheme

@SpdtIndex(clsName = "com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme.PersonPageTheme")
class PersonPageThemeFactory : SpdtFactory<PersonPageTheme?> {

  override fun create(): PersonPageTheme? {
    // Branches test exact class equality and the two named classes differ, so their order does not
    // matter; a subclass of either still gets BasePersonPageTheme.
    return when (ServiceLocator.currentFlavor()::class) {
      Flavor245::class -> LimitedPersonPageTheme()

      Flavor193::class -> NoLiveStatusPersonPageTheme()

      else -> BasePersonPageTheme()
    }
  }
}
