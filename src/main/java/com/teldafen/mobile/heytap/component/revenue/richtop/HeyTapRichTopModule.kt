/*
 * Adapts the shared rich-top module for HeyTap live rooms. It supplies a LIVE-environment access
 * object and changes the component's visibility when chat input switch events arrive through its
 * event binder.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.live.module.richtop.RichTopModule
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent
import com.yy.mobile.ui.richtop.RichTopAccess

class HeyTapRichTopModule : RichTopModule() {
    private var eventBinder: EventBinder<HeyTapRichTopModule>? = null

    override fun createRichTopAccess(): RichTopAccess {
        return HeyTapRichTopAccess(RichTopAccess.EnvType.LIVE)
    }

    @BusEvent
    fun onChatInputSwitch(busEventArgs: ChatInputSwitchEvent) {
        val chatInputSwitch = busEventArgs.chatInputSwitch
        if (context == null) {
            return
        }
        // The visibility value is 2 when the chat input switch is on and 0 otherwise, keyed by the
        // context's hash code.
        setComponentVisibility(context.hashCode(), if (chatInputSwitch) 2 else 0)
    }

    override fun onEventBind() {
        super.onEventBind()
        // Created once and reused on later binds.
        if (this.eventBinder == null) {
            this.eventBinder = `HeyTapRichTopModule$$EventBinder`()
        }
        this.eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        this.eventBinder?.unBindEvent()
    }
}
