/*
 * Forwards bus events to a BannerController: bindEvent records the target and subscribes once to
 * ChannelInfoLoadEvent, and projectEventConsume passes each such event to onJoinChannelSuccess.
 */
package com.yy.mobile.ui.banner

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent

class BannerControllerEventBinder : EventProxy<BannerController>() {
    override fun projectEventConsume(busEventArgs: Any?) {
        if (!invoke.get()) {
            return
        }

        when (busEventArgs) {
            is ChannelInfoLoadEvent -> {
                target.onJoinChannelSuccess(busEventArgs)
            }
        }
    }

    override fun bindEvent(target: BannerController) {
        // Later bindEvent calls do nothing while invoke stays set.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent::class.java,true,true)
                    .subscribe(mProjectConsumer))
        }
    }
}
