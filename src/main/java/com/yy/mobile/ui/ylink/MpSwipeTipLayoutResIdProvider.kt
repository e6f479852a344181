package com.yy.mobile.ui.ylink

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Yym170Flavor
import com.yy.mobile.plugin.pluginunionlive.R

/**
 * Variant for Yym170Flavor, supplying the _mp swipe tip layout instead.
 */
@SpdtActual(flavor = Yym170Flavor::class)
class MpSwipeTipLayoutResIdProvider : SpdtSwipeTipResId {
    override fun getResId(): Int {
        return R.layout.layout_channel_room_swipe_tip_mp
    }

}
