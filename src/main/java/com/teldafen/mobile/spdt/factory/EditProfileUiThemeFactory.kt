/*
 * Builds the EditProfileUiTheme for the current flavor, choosing HiddenEditProfileUiTheme for
 * Flavor193 and Flavor245 and AllVisibleEditProfileUiTheme for any other flavor class.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor193
import com.teldafen.mobile.spdt.annotation.Flavor245
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.AllVisibleEditProfileUiTheme
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.EditProfileUiTheme
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.HiddenEditProfileUiTheme

@SpdtIndex(clsName = "com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.EditProfileUiTheme")
class EditProfileUiThemeFactory : SpdtFactory<EditProfileUiTheme?> {

  override fun create(): EditProfileUiTheme? {
    // The flavor is looked up on each call, so every create() returns a new theme for the flavor
    // at that moment; matching is by exact class, not by subtype.
    return when (ServiceLocator.currentFlavor()::class) {
      Flavor193::class -> HiddenEditProfileUiTheme()

      Flavor245::class -> HiddenEditProfileUiTheme()

      else -> AllVisibleEditProfileUiTheme()
    }
  }
}
