/*
 * Supplies an EditProfileUiTheme whose four avatar switches (HD, crop, upload and preview) all
 * report true.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class DefaultEditProfileUiTheme : EditProfileUiTheme {
    /**
     * These are vals fixed at true, so the answers cannot change for the life of the object.
     */
    private val hdAvatarEnabled = true
    private val avatarCropEnabled = true
    private val avatarUploadEnabled = true
    private val avatarPreviewEnabled = true

    override fun isHdAvatarEnabled() = hdAvatarEnabled

    override fun isAvatarCropEnabled() = avatarCropEnabled

    override fun isAvatarUploadEnabled() = avatarUploadEnabled

    override fun isAvatarPreviewEnabled() = avatarPreviewEnabled
}
