/*
 * Feeds the fan count into SmallVideoProgramInfoFragment through event-bus callbacks, which are
 * bound in onCreate and unbound in onDestroy. A profile event for the fragment's current uid picks
 * which core to query, based on user type. Either reply lands in updateFansCount, which writes the
 * label only for a successful, matching, non-negative result. The other lifecycle and click hooks
 * do nothing.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.programinfo

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.plugin.main.events.FansNumEvent
import com.yy.mobile.plugin.main.events.CountResult2
import com.yy.mobile.plugin.main.events.RequestProfileEvent
import com.yy.mobile.ui.programinfo.mvp.ProgramInfoPresenter
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManager
import com.garvato.core.artist.ArtistApi
import com.garvato.core.profile.ProfileCore

open class SmallVideoProgramInfoPresenter(ui: SmallVideoProgramInfoFragment) : EventCompat, ProgramInfoPresenter {
    private val fragment: SmallVideoProgramInfoFragment = ui

    override fun onCreate() {
        onEventBind()
    }

    override fun onDestroy() {
        onEventUnBind()
    }

    override fun onStart() {}
    override fun onStop() {}
    override fun onResume() {}
    override fun onPause() {}

    override fun profileAnchor(uid: Long) {}

    override fun clickAnchorInfo(uid: Long) {}

    /**
     * Created on the first bind and reused afterwards, so every later bind goes through the same
     * binder.
     */
    private var mEventBinder: EventBinder<SmallVideoProgramInfoPresenter>? = null
    override fun onEventBind() {
        if (mEventBinder == null) {
            mEventBinder = SmallVideoProgramInfoPresenterEventBinder()
        }
        mEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        mEventBinder?.unBindEvent()
    }


    @BusEvent(sync = true)
    fun onRequestProfile(busEventArgs: RequestProfileEvent) {
        val info = busEventArgs.info
        val uid = fragment.currentUid
        MLog.info(TAG, "onRequestProfile info=$info, mUid=$uid")
        // A profile for another user, or a current uid of zero, is dropped.
        if (info == null || info.uid != uid || uid == 0L) {
            return
        }
        // A userType of 1 takes the ProfileCore path, and any other value takes the ArtistApi
        // path.
        requestFollowInfo(info.userType == 1)
    }

    private fun requestFollowInfo(isAnchor: Boolean) {
        val uid = fragment.currentUid
        MLog.info(TAG, "requestFollowInfo isAnchor:$isAnchor, mUid:$uid")
        if (isAnchor) {
            CoreManager.getCore(ProfileCore::class.java).queryFansNum(uid)
        } else {
            CoreManager.getCore(ArtistApi::class.java).queryUserFansNum(uid)
        }
    }

    @BusEvent
    fun onQueryFansNum(busEventArgs: FansNumEvent) {
        updateFansCount(busEventArgs.result, busEventArgs.anchorUid, busEventArgs.count)
    }

    @BusEvent
    fun onUserFansNumRsp(busEventArgs: CountResult2) {
        updateFansCount(busEventArgs.result, busEventArgs.uid, busEventArgs.count)
    }

    private fun updateFansCount(result: Int, anchorId: Long, count: Int) {
        val uid = fragment.currentUid
        MLog.info(TAG, "updateFansCount result=$result, anchorId=$anchorId, count=$count")
        // Example: with current uid 42, a reply with result 0, anchorId 42 and count 15 puts the
        // count 15 in the label. A reply for uid 7, or one with a non-zero result, leaves the
        // label as it was.
        if (result == 0 && anchorId == uid && count >= 0) {
            fragment.onUpdateOnlineCount("粉丝:$count")
        }
    }

    companion object {
        private const val TAG = "SmallVideoProgramInfoPresenter"
    }
}
