package com.yy.mobile.ui.ylink

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor170
import com.yy.mobile.plugin.pluginunionlive.R

/**
 * Variant for Flavor170, supplying the _mp swipe tip layout instead.
 */
@SpdtActual(flavor = Flavor170::class)
class MpSwipeTipLayoutResIdProvider : SpdtSwipeTipResId {
    override fun getResId(): Int {
        return R.layout.layout_channel_room_swipe_tip_mp
    }

}
