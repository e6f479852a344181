/*
 * Supplies an EditProfileUiTheme with all four flags false, hiding description, hometown and both
 * ID fields, marked for Flavor193 and Flavor245.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit

import com.teldafen.mobile.spdt.annotation.Flavor193
import com.teldafen.mobile.spdt.annotation.Flavor245
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(
    Flavor193::class,
    Flavor245::class,
)
class HiddenEditProfileUiTheme : EditProfileUiTheme {
    override val descriptionVisible: Boolean = false
    override val hometownVisible: Boolean = false
    override val yyIdVisible: Boolean = false
    override val roomIdVisible: Boolean = false
}
