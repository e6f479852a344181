/*
 * Adapts the shared rich-top module for this app: it supplies an access object built for the live
 * environment and hides or shows the component whenever the chat input switches. Events reach
 * onChatInputSwitch only between onEventBind and onEventUnBind, through one binder created on the
 * first bind and reused after that.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

import android.content.Context
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.live.module.richtop.RichTopModule
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent
import com.yy.mobile.ui.richtop.RichTopAccess

class OppoRichTopModule : RichTopModule() {
    private var eventBinder: EventBinder<OppoRichTopModule>? = null

    override fun createRichTopAccess(): RichTopAccess {
        return OppoRichTopAccess(RichTopAccess.EnvType.LIVE)
    }

    @BusEvent
    fun onChatInputSwitch(busEventArgs: ChatInputSwitchEvent) {
        val isInput = busEventArgs.isShow()
        val context: Context? = context
        // Without a context there is no key for setComponentVisibility, so the event is dropped.
        context ?: return
        // 键盘弹起时，不显示用户列表
        setComponentVisibility(context.hashCode(), if (isInput) 2 else 0)
    }

    override fun onEventBind() {
        super.onEventBind()
        if (eventBinder == null) {
            eventBinder = OppoRichTopModuleEventBinder()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder?.unBindEvent()
    }

}
