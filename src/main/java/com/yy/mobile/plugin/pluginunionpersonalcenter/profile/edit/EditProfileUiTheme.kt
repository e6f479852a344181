/*
 * Declares the four visibility flags an edit-profile theme must supply, resolved through
 * EditProfileUiTheme_SpdtFactory.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface EditProfileUiTheme {
    val descriptionVisible: Boolean
    val hometownVisible: Boolean
    val yyIdVisible: Boolean
    val roomIdVisible: Boolean
}
