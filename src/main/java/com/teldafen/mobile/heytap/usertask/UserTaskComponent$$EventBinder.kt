/*
 * Forwards chat input switch events from the event bus to the component. Binding stores the target
 * and subscribes once, and each received event reaches the component only while the binder is
 * marked active.
 */
package com.teldafen.mobile.heytap.usertask

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent

/**
 * @see UserTaskComponent
 */
class `UserTaskComponent$$EventBinder` : EventProxy<UserTaskComponent>() {

    override fun projectEventConsume(o: Any?) {
        if (invoke.get()) {
            if (o is ChatInputSwitchEvent) {
                target.onChatInputSwitch(o)
            }
        }
    }

    override fun bindEvent(target: UserTaskComponent) {
        // compareAndSet turns a second bindEvent into a no-op while already bound, so no duplicate
        // subscription is added.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(ChatInputSwitchEvent::class.java, true).subscribe(
                mProjectConsumer))

        }
    }
}
