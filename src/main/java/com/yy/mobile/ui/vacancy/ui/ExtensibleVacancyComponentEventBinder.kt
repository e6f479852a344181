/*
 * Links an ExtensibleVacancyComponent to the default EventBus and passes each ChatInputSwitchEvent
 * to its onChatInputSwitch handler, but only while bound.
 */
package com.yy.mobile.ui.vacancy.ui

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent

class ExtensibleVacancyComponentEventBinder : EventProxy<ExtensibleVacancyComponent>() {
    override fun projectEventConsume(o: Any?) {
        if (invoke.get()) {
            when (o) {
                is ChatInputSwitchEvent -> target.onChatInputSwitch(o)
            }
        }
    }

    override fun bindEvent(target: ExtensibleVacancyComponent) {
        // compareAndSet lets only the first bind register a subscription, so binding again does
        // not add a duplicate subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(ChatInputSwitchEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
