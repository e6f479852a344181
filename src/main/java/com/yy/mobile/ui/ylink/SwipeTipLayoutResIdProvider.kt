package com.yy.mobile.ui.ylink

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionlive.R

/**
 * Swipe tip layout for the default flavor; Flavor170 uses MpSwipeTipLayoutResIdProvider.
 */
@SpdtActual
class SwipeTipLayoutResIdProvider : SpdtSwipeTipResId {
    override fun getResId(): Int {
        return R.layout.layout_channel_room_swipe_tip
    }

}
