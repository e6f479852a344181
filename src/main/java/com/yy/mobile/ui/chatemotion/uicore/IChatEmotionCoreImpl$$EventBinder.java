/*
 * Routes bus events to an IChatEmotionCoreImpl. bindEvent stores the target and subscribes one
 * shared consumer to eight event types on the default EventBus. projectEventConsume then hands
 * each arriving event to the target's handler for its runtime type.
 */
package com.yy.mobile.ui.chatemotion.uicore;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelLoginRequestEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ReasonEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.garvato.label.holder.LabelListHolder;

public class IChatEmotionCoreImpl$$EventBinder extends EventProxy<IChatEmotionCoreImpl> {

    @Override
    public void projectEventConsume(Object event) {
        // invoke is the flag that bindEvent sets. While it is false, any event that still arrives
        // is dropped without reaching the target.
        if (invoke.get())  {
            // These are separate ifs, not else-if. An object that is an instance of several listed
            // types reaches every matching handler, in this order.
            if (event instanceof LogoutEvent) {
               target.onLogout((LogoutEvent)event);
            }if (event instanceof ReasonEvent) {
               target.onForbidUserSendMsgBc((ReasonEvent)event);
            }if (event instanceof ChannelLoginRequestEvent) {
               target.onChannelCurrentLoginRolers((ChannelLoginRequestEvent)event);
            }if (event instanceof LabelListHolder) {
               target.onExternalChatFastSpeech((LabelListHolder)event);
            }if (event instanceof UserIdEvent) {
               target.onLoginSucceed((UserIdEvent)event);
            }if (event instanceof ProtocolWrapper) {
               target.onReceive((ProtocolWrapper)event);
            }if (event instanceof ChannelInfoEvent) {
               target.leaveCurrentChannel((ChannelInfoEvent)event);
            }if (event instanceof ChannelInfoLoadEvent) {
               target.onJoinChannelSuccess((ChannelInfoLoadEvent)event);
            }
        }
    }

    @Override
    public void bindEvent(IChatEmotionCoreImpl target) {
        // compareAndSet lets only the first call bind. A second call while invoke is already true
        // leaves the target and the subscriptions unchanged, so repeated onEventBind calls do not
        // subscribe twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Each subscription's disposable is kept in mSniperDisposableList so it can be
            // disposed later. Every type feeds the same mProjectConsumer, which leads into
            // projectEventConsume.
            mSniperDisposableList.add(EventBus.getDefault().register(LogoutEvent.class, true,true ).subscribe(mProjectConsumer));
            // ReasonEvent, ProtocolWrapper and ChannelInfoLoadEvent are registered with one
            // boolean flag and the other five types with two. EventBus decides what the flags
            // mean.
            mSniperDisposableList.add(EventBus.getDefault().register(ReasonEvent.class, true ).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelLoginRequestEvent.class, true,true ).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(LabelListHolder.class, true,true ).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true,true ).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true ).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true,true ).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true ).subscribe(mProjectConsumer));
        }
    }

}
