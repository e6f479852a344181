/*
 * Flavor245 person-page theme that keeps the base styling but hides the follow button and live
 * status and adds a more icon.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme

import androidx.annotation.DrawableRes
import com.teldafen.mobile.spdt.annotation.Flavor245
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionpersonalcenter.R

@SpdtActual(Flavor245::class)
class LimitedPersonPageTheme : BasePersonPageTheme(), PersonPageTheme {
    override fun showFocusBtn(): Boolean = false

    override fun showLiveStatus(): Boolean = false

    @DrawableRes
    override fun rightBtnRes(): Int {
        return R.drawable.icon_more_normal
    }
}
