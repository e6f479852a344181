/*
 * Connects a PublicChatSettingPref instance to the EventBus. bindEvent subscribes one shared
 * consumer to two event types, and projectEventConsume passes each matching event to the target's
 * handler for that type.
 */
package com.yy.mobile.ui.publicchat.handler

open class `PublicChatSettingPref$$EventBinder` : com.yy.android.sniper.api.event.EventProxy<com.yy.mobile.ui.publicchat.handler.PublicChatSettingPref>() {
    override fun bindEvent(target: PublicChatSettingPref) {
        // compareAndSet lets binding happen only once, so a later call keeps the first target and
        // its subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                com.yy.mobile.EventBus.getInstance()
                    .register(com.yy.mobile.plugin.main.model.KeyValueResult::class.java, true, true)
                    .subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                com.yy.mobile.EventBus.getInstance()
                    .register(com.yy.mobile.plugin.main.model.ChannelLoginRolersEvent::class.java, true, true)
                    .subscribe(mProjectConsumer)
            )
        }
    }

    override fun projectEventConsume(event: Any?) {
        // Events that arrive before bindEvent has stored the target are ignored.
        if (invoke.get()) {
            if (event is com.yy.mobile.plugin.main.model.KeyValueResult) {
                target.onPersistWebData(event)
            }
            if (event is com.yy.mobile.plugin.main.model.ChannelLoginRolersEvent) {
                target.onChannelCurrentLoginRolers(event)
            }
        }
    }
}
