/*
 * Keeps trueloveBtn hidden: it is set to GONE after each base updateView and whenever a room id
 * query result arrives.
 */
package com.yy.mobile.ui.anchorInfoCard.userview

import android.content.Context
import android.view.View
import com.yy.mobile.plugin.main.events.RoomInfo

open class VivoUserInfoView(context: Context) : UserInfoView(context) {

    override fun updateView(mUid: Long, mIconUrl: String?) {
        super.updateView(mUid, mIconUrl)
        trueloveBtn.run {
            if (visibility != View.GONE)
                visibility = View.GONE
        }
    }

    /**
     * Does not call super, so this replaces the base handling of the room info result.
     */
    override fun onQueryAnchorRoomId(roomInfo: RoomInfo?) {
        trueloveBtn.run {
            if (visibility != View.GONE)
                visibility = View.GONE
        }
    }
}
