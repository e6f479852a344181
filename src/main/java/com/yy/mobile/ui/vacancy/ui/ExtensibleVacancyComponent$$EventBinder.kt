/*
 * Routes ChatInputSwitchEvent posts from the EventBus to the bound component's onChatInputSwitch
 * handler, and bindEvent registers that subscription once.
 */
package com.yy.mobile.ui.vacancy.ui

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent

/**
 *  @description: sniper Event事件监听类
 **/
class `ExtensibleVacancyComponent$$EventBinder` : EventProxy<ExtensibleVacancyComponent>() {
    override fun projectEventConsume(args: Any) {
        // Events are dropped until bindEvent has run and set invoke.
        if (invoke.get() && args is ChatInputSwitchEvent) {
            target!!.onChatInputSwitch((args as ChatInputSwitchEvent))
        }
    }

    override fun bindEvent(`object`: ExtensibleVacancyComponent) {
        // compareAndSet turns repeat bind calls into no-ops, so only one subscription is added.
        if (invoke.compareAndSet(false, true)) {
            target = `object`
            mSniperDisposableList.add(EventBus.getDefault().register(ChatInputSwitchEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
