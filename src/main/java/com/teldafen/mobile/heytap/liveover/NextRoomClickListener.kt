/*
 * On click, leaves the current channel first and then asks the room held by OPLiveOverComponent to
 * switch to the next channel.
 */
package com.teldafen.mobile.heytap.liveover

import android.view.View
import com.garvato.core.CoreManagerBase

internal class NextRoomClickListener:View.OnClickListener {

    override fun onClick(v: View?) {
        // Each call uses a safe call, so a null core or room skips that step without failing.
        CoreManagerBase.getBaseChannelCore()?.leaveChannel()
        OPLiveOverComponent.room.get()?.autoSwapToNextChannel()
    }

    companion object {
        val INSTANCE = NextRoomClickListener()
    }
}
