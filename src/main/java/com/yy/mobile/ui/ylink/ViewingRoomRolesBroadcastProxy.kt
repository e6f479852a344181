/*
 * Wraps an IViewingRoom, delegating every interface member to parent, and forwards role-related
 * bus events to the ChannelRoleListener core together with the room's activity. Events reach the
 * handlers through ViewingRoomRolesBroadcastProxy$$EventBinder, which onEventBind creates on first
 * use and reuses afterwards. onEventUnBind releases the binder's subscriptions.
 */
package com.yy.mobile.ui.ylink

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.plugin.main.events.AdminRoleChangeEvent
import com.yy.mobile.plugin.main.events.ChannelNameEvent
import com.yy.mobile.plugin.main.events.EmptyEventMarker
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.role.ChannelRoleListener

class ViewingRoomRolesBroadcastProxy(
    private val parent: IViewingRoom<ChannelParam>
) : IViewingRoom<ChannelParam> by parent, EventCompat {
    /**
     * Kept after unbinding, so a later onEventBind reuses the same binder instance.
     */
    private var eventBinder: EventBinder<ViewingRoomRolesBroadcastProxy>? = null

    @BusEvent(sync = true)
    fun onChannelRolesChangeFeedback(busEventArgs: ChannelNameEvent) {

        // `activity` comes from the delegated parent, so the listener receives the wrapped room's
        // activity.
        CoreManagerBase.getCore(ChannelRoleListener::class.java)
            .onChannelRolesChangeFeedback(activity, busEventArgs.name)
    }

    @BusEvent(sync = true)
    fun onCommonAuthUnicast(busEventArgs: EmptyEventMarker) {

        // The event carries no data; only the room's activity is forwarded.
        CoreManagerBase.getCore(ChannelRoleListener::class.java)
            .onCommonAuthUnicast(activity)
    }

    @BusEvent(sync = true)
    fun onChannelRolesChange(busEventArgs: AdminRoleChangeEvent) {
        val uid = busEventArgs.uid
        val role = busEventArgs.role
        val isUp = busEventArgs.isUp
        MLog.info(
            "ViewingRoomRolesBroadcast",
            "onChannelRolesChange uid = $uid isUp = $isUp role = $role"
        )

        // Forwards the changed user's uid, role and up/down flag unchanged after logging them.
        CoreManagerBase.getCore(ChannelRoleListener::class.java)
            .onChannelRolesChange(activity, uid, role, isUp)
    }

    override fun onEventBind() {
        if (eventBinder == null) {
            eventBinder = `ViewingRoomRolesBroadcastProxy$$EventBinder`()
        }
        // The binder is non-null here because of the check above.
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        // Unbinding before any bind does nothing, since no binder exists yet.
        if (eventBinder != null) {
            eventBinder!!.unBindEvent()
        }
    }

}
