/*
 * Matches the default theme except that the follow button is hidden and a more icon is supplied.
 * Unlike the Minimal theme, it inherits report-button visibility.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme

import androidx.annotation.DrawableRes
import com.teldafen.mobile.spdt.annotation.PartialFlavor
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionpersonalcenter.R

@SpdtActual(PartialFlavor::class)
class PartialPersonPageTheme : DefaultPersonPageTheme() {
    override fun isFollowButtonVisible(): Boolean = false

    @DrawableRes
    override fun getMoreIconRes(): Int = R.drawable.icon_more_normal
}
