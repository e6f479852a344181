/*
 * Forwards CloseWeekStarEvent posts from the default EventBus to the bound fragment's handler.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus

class HeyTapWeekStarFragmentEventBinder : EventProxy<HeyTapWeekStarFragment>() {
     override fun projectEventConsume(param: Any?) {
         // Events are delivered only while invoke is true.
         if(invoke.get()){
             if(param is CloseWeekStarEvent) {
                 target.onCloseWeekStarFragment(param)
             }
         }
     }
     override fun bindEvent(target: HeyTapWeekStarFragment) {
         // Only the first bind while invoke is false subscribes, so repeated binds do not register
         // duplicate subscriptions.
         if (this.invoke.compareAndSet(false, true)){
             this.target = target
             mSniperDisposableList.add(EventBus.getDefault().register(CloseWeekStarEvent::class.java, true).subscribe(mProjectConsumer))
         }
     }
}
