/*
 * Routes EventBus events of the two union vehicle types to the bound view model's handlers.
 */
package com.garvato.core.unionvehicle

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus

/**
 * @ Describe : 联合座驾vm事件绑定
 */
open class UnionVehicleViewModelEventBinder : EventProxy<UnionVehicleViewModel>() {

    override fun projectEventConsume(event: Any?) {
        // Drops events while the invoke flag is false, which is the case before binding.
        if (!invoke.get()) return
        if (event is UnionVehicleViewModel.VehicleDebrisInfo) {
            target.onVehicleDebris(event)
        }
        if (event is UnionVehicleViewModel.VehicleNotifyInfo) {
            target.onVehicleNotify(event)
        }
    }

    override fun bindEvent(target: UnionVehicleViewModel?) {
        // compareAndSet lets only the first bind subscribe, so calling bindEvent twice does not
        // register duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(UnionVehicleViewModel.VehicleDebrisInfo::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(UnionVehicleViewModel.VehicleNotifyInfo::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
