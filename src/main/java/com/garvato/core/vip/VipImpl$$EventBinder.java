/*
 * Routes bus events to a VipImpl. bindEvent stores the target and subscribes the shared consumer
 * to the two VIP-info change event types on the default event bus. projectEventConsume then
 * forwards each event to the matching handler on the target. The inherited invoke flag guards both
 * sides: binding happens only while the flag is false, and events are dropped while it is false.
 */
package com.garvato.core.vip;

import com.yy.mobile.EventBus;

public class VipImpl$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<VipImpl> {

    public VipImpl$$EventBinder() {
    
    }

    @Override
    public void projectEventConsume(Object event) {
        if(this.invoke.get()){
            if(event instanceof com.yy.mobile.plugin.im.vip.event.ImUserVipInfoChangeEventArgs){
                this.target.onImUserVipInfoChange((com.yy.mobile.plugin.im.vip.event.ImUserVipInfoChangeEventArgs)event);
            }
            if(event instanceof com.yy.mobile.plugin.im.vip.event.ImGrpUserVipInfoChangeEventArgs){
                this.target.onImGrpUserVipInfoChange((com.yy.mobile.plugin.im.vip.event.ImGrpUserVipInfoChangeEventArgs)event);
            }
        }
    }

    @Override
    public void bindEvent(VipImpl target) {
        if(this.invoke.compareAndSet(false, true)) {
            this.target = target;

            this.mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.im.vip.event.ImUserVipInfoChangeEventArgs.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.im.vip.event.ImGrpUserVipInfoChangeEventArgs.class, true, true).subscribe(this.mProjectConsumer));
        }
    }
}
