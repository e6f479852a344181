/*
 * Keeps the default theme's colors and button, but reports the follow and report buttons as hidden
 * and supplies a more icon where the default gives null.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme

import androidx.annotation.DrawableRes
import com.teldafen.mobile.spdt.annotation.MinimalFlavor
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionpersonalcenter.R

@SpdtActual(MinimalFlavor::class)
class MinimalPersonPageTheme : DefaultPersonPageTheme() {

    override fun isFollowButtonVisible(): Boolean = false

    override fun isReportButtonVisible(): Boolean = false

    @DrawableRes
    override fun getMoreIconRes(): Int = R.drawable.icon_more_normal
}
