/*
 * Connects a TaskManager to the app EventBus by subscribing to seven event classes. Every
 * subscription feeds one shared consumer, and projectEventConsume dispatches each arriving object
 * to the matching TaskManager handler. The atomic invoke flag gates both binding and delivery.
 */
package com.yy.mobile.ui.startask;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.AwardCountInfo;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.TaskFinishRedDotEvent;
import com.yy.mobile.plugin.main.events.ExchangeSuccessToastEvent;
import com.yy.mobile.plugin.main.events.TaskHintInfo;
import com.yy.mobile.plugin.main.events.TaskHintResult;

/**
 * 事件辅助类
 */
public  class TaskManager$$EventBinder extends EventProxy<TaskManager>  {

    @Override
    public void bindEvent(TaskManager taskmanager) {
        // The compare-and-set makes only the first bindEvent call subscribe, so repeated binds
        // cannot register duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            target = taskmanager;
            // Each subscription's disposable is kept in mSniperDisposableList so that all seven
            // can be released together.
            mSniperDisposableList.add(EventBus.getDefault().register(TaskHintResult.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(TaskFinishRedDotEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(TaskHintInfo.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(AwardCountInfo.class, true, true).subscribe(mProjectConsumer));
            // Only ExchangeSuccessToastEvent is registered without the third true flag. Its handler is
            // also the only one not marked sync = true.
            mSniperDisposableList.add(EventBus.getDefault().register(ExchangeSuccessToastEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));        }
    }

    @Override
    public void projectEventConsume(Object o) {
        // Events still arriving after invoke is cleared are dropped, so the target is never called
        // once unbound.
        if (!invoke.get()) return;
        // These are independent ifs, not else-ifs: an object matching several checked types would
        // reach every matching handler.
        if (o instanceof TaskHintResult) {
            target.onTaskNickGuid(((TaskHintResult) o));
        }

        if (o instanceof TaskFinishRedDotEvent) {
            target.onTaskFinishRedDotState(((TaskFinishRedDotEvent) o));
        }

        if (o instanceof TaskHintInfo) {
            target.onTaskFinish(((TaskHintInfo) o));
        }

        if (o instanceof AwardCountInfo) {
            target.onTaskReward(((AwardCountInfo) o));
        }

        if (o instanceof ExchangeSuccessToastEvent) {
            target.onExchangeSuccessToast(((ExchangeSuccessToastEvent) o));
        }

        if (o instanceof ChannelInfoLoadEvent) {
            target.onJoinChannelSuccess(((ChannelInfoLoadEvent) o));
        }

        // A ChannelInfoEvent is treated as leaving the channel, which clears the target's
        // channelJoined flag.
        if (o instanceof ChannelInfoEvent) {
            target.leaveCurrentChannel(((ChannelInfoEvent) o));
        }

    }

}
