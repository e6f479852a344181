/*
 * Connects PKRevengeDialogModule to the plugin event bus. bindEvent subscribes once to
 * PkPlaceholder and PkEventIdle, and pluginEventConsume routes each received event to the matching
 * handler on the target. The invoke flag turns repeated binds into no-ops and blocks delivery
 * until binding has happened.
 */
package com.yy.mobile.channelpk.ui.module

import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.event.PkEventIdle
import com.yy.mobile.channelpk.coremodule.event.PkPlaceholder

class `PKRevengeDialogModule$$EventBinder` : EventProxy<PKRevengeDialogModule>() {
    override fun bindEvent(target: PKRevengeDialogModule) {
        // compareAndSet lets only the first call register, so a second bindEvent cannot add
        // duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            if (EventApi.getPluginBus("plugin_telleren") != null && EventApi.getPluginBus("plugin_telleren") is EventBus) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_telleren") as EventBus).register(PkPlaceholder::class.java, true, true).subscribe(mPluginConsumer))
            }
            if (EventApi.getPluginBus("plugin_telleren") != null && EventApi.getPluginBus("plugin_telleren") is EventBus) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_telleren") as EventBus).register(PkEventIdle::class.java, true, true).subscribe(mPluginConsumer))
            }
        }
    }
    /**
     * Dispatches by runtime type and ignores any other event type.
     */
    override fun pluginEventConsume(args: Any?) {
        if (invoke.get()) {
            if (args is PkPlaceholder) {
                target.onInvitedBtnClick(args)
            }
            if (args is PkEventIdle) {
                target.onRevengeIconClick(args)
            }
        }
    }
}
