/*
 * Supplies the Flavor139 variant of the Resources contract: a fixed drawable id for the follow
 * button background and a fixed color id for unfollow text.
 */
package com.yy.spdt

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor139
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.spdt.ResourcesUtil.Resources

@SpdtActual(Flavor139::class)
class LianMaiResources : Resources {
    private val backgroundRes = R.drawable.bg_lian_mai_apply_text

    private val textColor = R.color.txt_color_unfollow

    override val followButtonBgRes = backgroundRes
    override val unfollowTextColor = textColor
}
