/*
 * Routes bus events to an OppoRichTopModule. bindEvent stores the target and subscribes to
 * ChatInputSwitchEvent with the shared consumer, and projectEventConsume hands each matching event
 * to onChatInputSwitch.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent

/**
 * Passes ChatInputSwitchEvent from EventBus to the bound module, only while invoke is set.
 */
class OppoRichTopModuleEventBinder : EventProxy<OppoRichTopModule>() {
    override fun projectEventConsume(data: Any?) {
        if (invoke.get()){
            when (data) {

                is ChatInputSwitchEvent -> target.onChatInputSwitch(data)

            }
        }
    }

    override fun bindEvent(target: OppoRichTopModule) {
        // compareAndSet makes a second bindEvent a no-op while bound, so the subscription is added
        // only once and the first target is kept.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            this.mSniperDisposableList.add((EventBus.getDefault().register(ChatInputSwitchEvent::class.java, true)).subscribe(mProjectConsumer))

        }
    }
}
