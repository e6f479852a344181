/*
 * Routes ChannelInfoEvent from the EventBus to the dialog's leaveCurrentChannel while the invoke
 * flag is set. bindEvent registers only when it flips the flag from false to true, so repeated
 * binds do not register a second time.
 */
package com.teldafen.mobile.heytap.pk.mvp

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoEvent

class MvpWinnerPropsDialogEventBinder : EventProxy<MvpWinnerPropsDialog>() {
    override fun projectEventConsume(eventObj: Any?) {
        if (invoke.get()) {
            when (eventObj) {
                is ChannelInfoEvent -> target.leaveCurrentChannel(eventObj)
            }
        }
    }

    override fun bindEvent(target: MvpWinnerPropsDialog?) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent::class.java, true, true).subscribe(mProjectConsumer))
        }
    }



}
