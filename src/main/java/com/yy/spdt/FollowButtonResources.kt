package com.yy.spdt

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor141
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.spdt.ResourcesUtil.Resources

/**
 * Declared as the Resources actual for Flavor141, and both values are fixed resource ids.
 */
@SpdtActual(Flavor141::class)
class FollowButtonResources : Resources {
    private val backgroundRes = R.drawable.bg_follow_btn

    private val textColor = R.color.color_white

    override val followButtonBgRes = backgroundRes
    override val unfollowTextColor = textColor
}
