/*
 * Shows or hides a live-status view for the user last passed to updateUser, based on the
 * RequestProfileEvent replies it receives, and makes that view join a channel when clicked.
 * Construction binds the event binder, and onEventUnBind releases it. updateUser must set the uid
 * before the profile reply for that uid arrives, because replies for any other uid are dropped.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.livestatus

import android.app.Activity
import android.view.View
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.plugin.main.events.RequestProfileEvent
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.ifTrue
import com.garvato.core.live.LiveCore.JoinChannelIntent

class SmallVideoLiveStatusPresenter(private val activity: Activity, private val watchItLiveShow: View) : EventCompat {
    /**
     * Starts at 0, and updateUser ignores negative and repeated uids, so only a profile whose uid
     * equals the last accepted one is acted on.
     */
    private var mUid = 0L
    private var eventBinder: EventBinder<SmallVideoLiveStatusPresenter>? = null

    fun updateUser(uid: Long) {
        if (uid < 0 || uid == this.mUid) {
            return
        }
        this.mUid = uid
        // A new user hides the view until a profile reply confirms they are live.
        if (watchItLiveShow.visibility != View.GONE) {
            watchItLiveShow.visibility = View.GONE
        }
    }

    @BusEvent
    fun onRequestProfile(eventArgs: RequestProfileEvent) {
        val entUserInfo = eventArgs.info
        if (entUserInfo == null || entUserInfo.uid != mUid) {
            return
        }
        val isLiving = entUserInfo.isLiving == 1
        // The first block ends with the view, so it yields a non-null value, and the elvis lambda
        // runs only when ifTrue returns null.
        ifTrue(isLiving) {
            if (watchItLiveShow.visibility != View.VISIBLE) {
                watchItLiveShow.visibility = View.VISIBLE
            }
            watchItLiveShow
        } ?: {
            if (watchItLiveShow.visibility != View.GONE) {
                watchItLiveShow.visibility = View.GONE
            }
        }()
        // Set on every matching reply, even when the view is hidden, so the click always uses the
        // latest profile.
        watchItLiveShow.setOnClickListener {
            // Prefer the live channel, then the room id, then the signed channel.
            val topSid: Long
            val subSid: Long
            // Example: not living, roomIdLong 123 gives top and sub 123. Living with topId 0 falls
            // through to the room id.
            if (entUserInfo.isLiving == 1 && entUserInfo.topId > 0) {
                topSid = entUserInfo.topId
                subSid = entUserInfo.subId
            } else if (entUserInfo.roomIdLong > 0) {
                topSid = entUserInfo.roomIdLong
                subSid = entUserInfo.roomIdLong
            } else if (StringUtils.safeParseLong(entUserInfo.signChLong) > 0) {
                topSid = StringUtils.safeParseLong(entUserInfo.signChLong)
                subSid = StringUtils.safeParseLong(entUserInfo.signChLong)
            } else {
                topSid = 0L
                subSid = 0L
            }
            // Both ids must be positive, so living with topId 5 but subId 0 does nothing and the
            // activity stays open.
            if (topSid > 0 && subSid > 0) {
                JoinChannelIntent.instance(topSid, subSid).build().joinChannel(activity)
                activity.finish()
            }
        }
    }

    override fun onEventBind() {
        if (eventBinder == null) {
            eventBinder = `SmallVideoLiveStatusPresenter$$EventBinder`()
        }
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }

    /**
     * Runs after the property initializers, so eventBinder is null here and gets created. A later
     * onEventBind reuses it.
     */
    init {
        onEventBind()
    }
}
