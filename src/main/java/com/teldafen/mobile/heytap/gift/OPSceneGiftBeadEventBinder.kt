/*
 * Routes FirstChargeGuideEventArgs from the default EventBus to
 * OPSceneGiftBead.onShowFirstChargeGuide. The compareAndSet on invoke registers the subscription
 * only on the first bind. Events are forwarded only while invoke is true and the argument has the
 * matching type.
 */
package com.teldafen.mobile.heytap.gift

import com.teldafen.mobile.heytap.eventargs.FirstChargeGuideEventArgs
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus

class `OPSceneGiftBead$$EventBinder` : EventProxy<OPSceneGiftBead>() {

    override fun projectEventConsume(arg: Any?) {
        when{
            this.invoke.get() && arg is FirstChargeGuideEventArgs -> this.target.onShowFirstChargeGuide(arg)
        }
    }

    override fun bindEvent(target: OPSceneGiftBead?) {
        if (this.invoke.compareAndSet(false, true)) {
            this.target = target;
            this.mSniperDisposableList.add(EventBus.getDefault().register(FirstChargeGuideEventArgs::class.java, true, true).subscribe(this.mProjectConsumer));
        }
    }
}
