/*
 * Provides the Flavor236 layout resource for the channel room swipe tip as a compile-time R.layout
 * id.
 */
package com.teldafen.mobile.heytap.spdtimpl

import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.yy.mobile.ui.ylink.SpdtSwipeTipResId

@SpdtActual(Flavor236::class)
class SpdtSwipeTipResIdImpl : SpdtSwipeTipResId {
    override fun getResId(): Int = R.layout.op_layout_channel_room_swipe_tip
}
