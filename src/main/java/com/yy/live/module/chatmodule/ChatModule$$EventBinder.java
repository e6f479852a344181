/*
 * Routes bus events to a ChatModule. bindEvent stores the target and subscribes one shared
 * consumer to four event types. projectEventConsume then passes each event to the handler for its
 * type. The invoke flag gates both steps, so events that arrive while it is false are dropped.
 */
package com.yy.live.module.chatmodule;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.MsgListPage;
import com.yy.mobile.plugin.main.events.MsgListResult;
import com.yy.mobile.plugin.main.events.ResultWithExtra;

public class ChatModule$$EventBinder extends EventProxy<ChatModule> {
    @Override
    public void projectEventConsume(Object event) {
        // The checks are separate ifs rather than else-if, so an event matching several listed
        // types would reach each matching handler.
        if(!invoke.get()) return ;
        if (event instanceof MsgListPage) {
            target.onNobleChatMsgBcForVideo((MsgListPage)event);
        }
        if (event instanceof MsgListResult) {
            target.onNobleChatMsgBcForCommonChat((MsgListResult)event);
        }
        if (event instanceof ResultWithExtra) {
            target.nobleChatSendResult((ResultWithExtra)event);
        }
        if (event instanceof ChannelInfoLoadEvent) {
            target.onJoinChannelSuccess((ChannelInfoLoadEvent)event);
        }
    }

    @Override
    public void bindEvent(ChatModule target) {
        // compareAndSet means only the first call made while the flag is false stores the target
        // and subscribes; a repeated bindEvent returns at once.
        if(!invoke.compareAndSet(false, true)) return ;
        this.target = target;
        mSniperDisposableList.add(EventBus.getDefault().register(MsgListPage.class, true,true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(MsgListResult.class, true,true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(ResultWithExtra.class, true,true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true,true).subscribe(mProjectConsumer));
    }
}
