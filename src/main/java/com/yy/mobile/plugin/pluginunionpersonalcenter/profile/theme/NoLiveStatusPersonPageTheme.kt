/*
 * Flavor193 person-page theme that adds a more icon on the right and hides only live status. The
 * fans and follow buttons keep their default of shown.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme

import androidx.annotation.DrawableRes
import com.teldafen.mobile.spdt.annotation.Flavor193
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionpersonalcenter.R

@SpdtActual(Flavor193::class)
class NoLiveStatusPersonPageTheme : BasePersonPageTheme(), PersonPageTheme {

    @DrawableRes
    override fun rightBtnRes(): Int {
        return R.drawable.icon_more_normal
    }

    override fun showLiveStatus(): Boolean = false
}
