package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.EditProfileUiThemeFactory

@SpdtKeep
class EditProfileUiTheme_SpdtFactory : SpdtFactory<EditProfileUiTheme> {
    // Returns the first implementation that one of the candidate factories provides
    override fun create(): EditProfileUiTheme? {
        // If every candidate returns null, create returns null, so callers must cope with no theme
        // at all.
        return listOf(
            EditProfileUiThemeFactory(),
        )
            .firstNotNullOfOrNull { it.create() }
    }
}
