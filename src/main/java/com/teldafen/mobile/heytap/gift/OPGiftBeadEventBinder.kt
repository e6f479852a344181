/*
 * Connects OPGiftBead to the event bus for three event types: opening the gift component,
 * scene-packet gifts moved to the package, and the PK first-charge guide. bindEvent subscribes all
 * three to one consumer, and projectEventConsume passes each event to the matching bead handler.
 */
package com.teldafen.mobile.heytap.gift

import com.teldafen.mobile.heytap.eventargs.PkFirstChargeGuideEventArgs
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.event.OpentGiftComponent
import com.yy.mobile.ui.scenepacket.GiftToPackage

class OPGiftBeadEventBinder : EventProxy<OPGiftBead>() {

    override fun bindEvent(target: OPGiftBead?) {
        // The atomic flag lets only the first bind subscribe, so repeated binds add no duplicate
        // subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(OpentGiftComponent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(GiftToPackage::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(PkFirstChargeGuideEventArgs::class.java, true, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(o: Any?) {
        // Events are passed on only while the flag is set; otherwise they are dropped.
        if (invoke.get()) {
            if (o is OpentGiftComponent) {
                target.onOpenGiftComponent(o)
            }
            if (o is GiftToPackage) {
                target.onUnionScenePacketGiftToPackage(o)
            }
            if (o is PkFirstChargeGuideEventArgs) {
                target.onShowPkFirstChargeGuide(o)
            }
        }
    }
}
