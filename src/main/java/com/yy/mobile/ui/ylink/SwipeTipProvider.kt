/*
 * Gives the Flavor170Mp flavor the swipe-tip layout resource id; initView does nothing with the
 * view it receives.
 */
package com.yy.mobile.ui.ylink

import android.view.View
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionlive.R

@SpdtActual(values = [Flavor170Mp::class])
class SwipeTipProvider : SpdtSwipeTipResId {

    override fun getResId(): Int = R.layout.layout_channel_room_swipe_tip_mp

    override fun initView(view: View) {

    }

}
