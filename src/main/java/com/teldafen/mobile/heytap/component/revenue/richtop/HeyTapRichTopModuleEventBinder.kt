/*
 * Connects HeyTapRichTopModule to chat input switch events. bindEvent subscribes once per binder
 * and stores the target, and each incoming event is forwarded to onChatInputSwitch only while the
 * invoke flag is set.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent
import io.reactivex.disposables.Disposable

open class `HeyTapRichTopModule$$EventBinder` : EventProxy<HeyTapRichTopModule>() {

    override fun projectEventConsume(args: Any?) {
        val value = invoke.get()
        if (value && args is ChatInputSwitchEvent) {
            target.onChatInputSwitch(args)
        }
    }

    override fun bindEvent(target: HeyTapRichTopModule) {
        // compareAndSet stops repeated bind calls from registering a second subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            val eventGprc: Disposable = EventBus.getDefault().register(
                ChatInputSwitchEvent::class.java,
                true
            ).subscribe(mProjectConsumer)
            mSniperDisposableList.add(eventGprc)

        }
    }
}
