/*
 * Routes bus events to a GiftNobleNew instance. bindEvent subscribes one shared consumer to six
 * event types, and projectEventConsume dispatches each incoming event by its runtime type to the
 * matching handler on the bound target. The invoke flag links the two methods: it is set once
 * during binding, and consumption happens only while it is true.
 */
package com.yy.mobile.ui.gift;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.EmptyEventThree2;
import com.yy.mobile.plugin.main.events.GiftShowEvent;
import com.yy.mobile.plugin.main.events.NobleOperationResponse;
import com.yy.mobile.plugin.main.events.NobleQueryResponse;
import com.yy.mobile.plugin.main.events.ParamsCallbackRequest;

public class GiftNobleNew$$EventBinder extends EventProxy<GiftNobleNew> {

    @Override
    public void projectEventConsume(Object target) {
        // Events that arrive while invoke is false are dropped. The checks are independent ifs, so
        // an object matching several types would reach each matching handler.
        if (invoke.get()) {
            if (target instanceof ChannelInfoEvent)
                this.target.leaveCurrentChannel((ChannelInfoEvent) target);
            if (target instanceof GiftShowEvent)
                this.target.onGiftUIShow((GiftShowEvent) target);
            if (target instanceof EmptyEventThree2)
                this.target.onGiftUIHide((EmptyEventThree2) target);
            if (target instanceof NobleOperationResponse)
                this.target.onNobleHonourChanged((NobleOperationResponse) target);
            if (target instanceof NobleQueryResponse)
                this.target.onNobelGrowupCardRsp((NobleQueryResponse) target);
            if (target instanceof ParamsCallbackRequest)
                this.target.closeActWindow((ParamsCallbackRequest) target);
        }
    }

    @Override
    public void bindEvent(GiftNobleNew target) {
        // compareAndSet makes a repeated bindEvent a no-op, so each subscription is added only
        // once until the binder is unbound.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(GiftShowEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(EmptyEventThree2.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(NobleOperationResponse.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(NobleQueryResponse.class, true, true).subscribe(mProjectConsumer));
            // The other five handlers are marked sync=true and are registered with the extra true
            // flag; closeActWindow lacks it and is registered with the two-argument form.
            mSniperDisposableList.add(EventBus.getDefault().register(ParamsCallbackRequest.class, true).subscribe(mProjectConsumer));
        }
    }

}
