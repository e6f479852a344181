/*
 * Passes PrivateChatUid events from the default EventBus to
 * SocialProgramInfoFragment.onAnchorInfoUpdate while the binder is bound.
 */
package com.yy.mobile.ui.programinfo;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.liveapi.privatechat.model.PrivateChatUid;

public class SocialProgramInfoFragment$$EventBinder extends EventProxy<SocialProgramInfoFragment> {
    public SocialProgramInfoFragment$$EventBinder(){
    }

    @Override
    public void projectEventConsume(Object object) {
        // Events that arrive while invoke is false are dropped.
        boolean delegateIsNotNull = invoke.get();
        if(!delegateIsNotNull){
            return;
        }
        if (object instanceof PrivateChatUid) {
            target.onAnchorInfoUpdate((PrivateChatUid) object);
        }
    }

    @Override
    public void bindEvent(SocialProgramInfoFragment target){
        // Binds once; later calls keep the first target and subscription.
        if(invoke.compareAndSet(false, true)){
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(PrivateChatUid.class,true).subscribe(mProjectConsumer));
        }
    }
}
