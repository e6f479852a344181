/*
 * Routes bus events to a WebPopComponentManager: bindEvent subscribes to PkPageInfo, and each such
 * event received while bound is handed to showDialog.
 */
package com.yy.mobile.channelpk.ui.pknor

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.event.PkPageInfo

class WebPopComponentManagerEventBinder : EventProxy<WebPopComponentManager>() {

    override fun bindEvent(target: WebPopComponentManager) {
        // compareAndSet lets only the first bind subscribe, which avoids duplicate deliveries.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(PkPageInfo::class.java, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(busEvent: Any?) {
        if (invoke.get()) {
            if (busEvent is PkPageInfo) {
                (target as WebPopComponentManager).showDialog(busEvent)
            }
        }
    }
}
