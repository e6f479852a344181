/*
 * Forwards bus events to an AnchorInfoCardCoreImpl. bindEvent subscribes to ProtocolWrapper on the
 * default EventBus, and projectEventConsume passes each such event to the target's onReceive, but
 * only while the invoke flag is set.
 */
package com.yy.mobile.ui.anchorInfoCard.uicore;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class AnchorInfoCardCoreImpl$$EventBinder extends EventProxy<AnchorInfoCardCoreImpl>
{
    public AnchorInfoCardCoreImpl$$EventBinder() 
    {
    }
    public void projectEventConsume(Object p) 
    {
        if(!invoke.get()){
            return;
        }
        if(p instanceof ProtocolWrapper) {
        	target.onReceive((ProtocolWrapper)p);
            return;
        }
    }
    public void bindEvent(AnchorInfoCardCoreImpl target)
    {
        // compareAndSet turns repeated bindEvent calls into no-ops, so the subscription is added
        // once per bound period.
        if(invoke.compareAndSet(false, true)){
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class,true).subscribe(mProjectConsumer));
        }
    }
}
