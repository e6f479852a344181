/*
 * Forwards audio volume events from the "Live" plugin bus to a SoundReportHelper. bindEvent must
 * run first: it stores the target once and subscribes the shared consumer to both event types,
 * keeping each subscription in the disposable list. pluginEventConsume then hands each received
 * event to the target method matching its type.
 */
package com.garvato.core.basechannel

import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.sdkwrapper.yylive.media.events.AudioRenderVolumeEvent
import com.yy.mobile.sdkwrapper.yylive.media.events.AudioVolumeInfoEvent

class SoundReportHelperEventBinder : EventProxy<SoundReportHelper>() {

    override fun pluginEventConsume(event: Any?) {
        // Events are dropped until binding sets invoke; target is set only by bindEvent.
        if (invoke.get()) {
            if (event is AudioRenderVolumeEvent) {
                target!!.onAudioRenderVolumeEventAccept(event)
            }
            if (event is AudioVolumeInfoEvent) {
                target!!.onAudioVolumeInfoEventAccept(event)
            }
        }
    }

    override fun bindEvent(target: SoundReportHelper) {
        // compareAndSet lets binding happen at most once, so later calls, even with another
        // target, do nothing.
        if (invoke.compareAndSet(false, true)) {
            this.target = target

            // If the Live bus is missing or is not an EventBus, invoke is still set to true but
            // nothing is subscribed.
            if (EventApi.getPluginBus("Live") != null &&
                EventApi.getPluginBus("Live") is EventBus
            ) {
                mSniperDisposableList.add(
                    (EventApi.getPluginBus("Live") as EventBus).register(
                        AudioRenderVolumeEvent::class.java,
                        true
                    ).subscribe(mPluginConsumer))
            }

            // The same bus check runs again before registering the second event type.
            if (EventApi.getPluginBus("Live") != null &&
                EventApi.getPluginBus("Live") is EventBus
            ) {
                mSniperDisposableList.add(
                    (EventApi.getPluginBus("Live") as EventBus).register(
                        AudioVolumeInfoEvent::class.java,
                        true
                    ).subscribe(mPluginConsumer))
            }
        }
    }
}
