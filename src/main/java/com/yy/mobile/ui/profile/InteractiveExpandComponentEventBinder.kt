/*
 * Bridges the event bus to InteractiveExpandComponent. bindEvent subscribes to
 * ChatInputSwitchEvent, and each event is passed to the bound component's onChatInputSwitch.
 */
package com.yy.mobile.ui.profile

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent

class InteractiveExpandComponentEventBinder : EventProxy<InteractiveExpandComponent>() {
    override fun projectEventConsume(param: Any?) {
        // Drops events of other types and any event that arrives while invoke is false.
        if (invoke.get() && param is ChatInputSwitchEvent) {
            target.onChatInputSwitch(param)
        }
    }

    override fun bindEvent(target: InteractiveExpandComponent) {
        // compareAndSet makes repeated calls no-ops, so only one subscription is added.
        if (invoke.compareAndSet(false, true)) {
            this@InteractiveExpandComponentEventBinder.target = target
            mSniperDisposableList
                .add(
                    EventBus.getDefault()
                        .register(ChatInputSwitchEvent::class.java, true)
                        .subscribe(mProjectConsumer)
                )
        }
    }
}
