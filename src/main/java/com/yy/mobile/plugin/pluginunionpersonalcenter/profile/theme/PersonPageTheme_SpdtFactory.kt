package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.PersonPageThemeFactory

@SpdtKeep
class PersonPageTheme_SpdtFactory : SpdtFactory<PersonPageTheme> {
    // Returns the first implementation that one of the candidate factories provides
    override fun create(): PersonPageTheme? {
        // Only one candidate factory here; if it returns null, callers get no PersonPageTheme.
        return listOf(
            PersonPageThemeFactory(),
        )
            .firstNotNullOfOrNull { it.create() }
    }
}
