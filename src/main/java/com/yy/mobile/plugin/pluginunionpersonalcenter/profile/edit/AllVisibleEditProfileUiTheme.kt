/*
 * Supplies an EditProfileUiTheme whose four visibility flags are all true, so every optional
 * profile-edit field shows.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class AllVisibleEditProfileUiTheme : EditProfileUiTheme {
    override val descriptionVisible: Boolean = true
    override val hometownVisible: Boolean = true
    override val yyIdVisible: Boolean = true
    override val roomIdVisible: Boolean = true
}
