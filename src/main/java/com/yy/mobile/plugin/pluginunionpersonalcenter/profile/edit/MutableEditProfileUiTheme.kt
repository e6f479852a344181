/*
 * Answers the four avatar-feature queries (HD, crop, upload and preview) from private vars that
 * all start at false, so each getter reports that feature as off.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit

import com.teldafen.mobile.spdt.annotation.MinimalFlavor
import com.teldafen.mobile.spdt.annotation.PartialFlavor
import com.teldafen.mobile.spdt.annotation.SpdtActual

/**
 * Lists PartialFlavor and MinimalFlavor, the same two flavors that SingleProfileTabFactory lists.
 */
@SpdtActual(flavors = [PartialFlavor::class, MinimalFlavor::class])
class MutableEditProfileUiTheme : EditProfileUiTheme {

    private var hdAvatarEnabled = false

    private var avatarCropEnabled = false

    private var avatarUploadEnabled = false

    private var avatarPreviewEnabled = false

    override fun isHdAvatarEnabled() = hdAvatarEnabled

    override fun isAvatarCropEnabled() = avatarCropEnabled

    override fun isAvatarUploadEnabled() = avatarUploadEnabled

    override fun isAvatarPreviewEnabled() = avatarPreviewEnabled

}
