/*
 * Routes bus events to a CommomDialogViewController. bindEvent subscribes the target's handlers
 * once: task-hint, params-request and params-callback events come from the default EventBus, and
 * room-info and chest-end events come from the bus named "plugin_pluginunionlive". Each delivered
 * event is matched by type and passed to the target's handler, but only while the shared invoke
 * flag is set.
 */
package com.yy.mobile.ui.common;

import com.duowan.mobile.entlive.events.RoomInfoEvent;
import com.duowan.mobile.entlive.events.WeekStarChestEndEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ParamsCallbackRequest;
import com.yy.mobile.plugin.main.events.ParamsRequest;
import com.yy.mobile.plugin.main.events.TaskHintInfo;

public class CommomDialogViewController$$EventBinder extends EventProxy<CommomDialogViewController> {
    @Override
    public void projectEventConsume(Object event) {
        // Events that arrive while the invoke flag is false are dropped without reaching the
        // target.
        if (invoke.get()) {
            if (event instanceof TaskHintInfo) {
                target.onTaskFinish((TaskHintInfo) event);
            }
            if(event instanceof ParamsRequest){
                target.openLowLayoutActWindow((ParamsRequest) event);
            }
            if(event instanceof ParamsCallbackRequest){
                target.closeActWindow((ParamsCallbackRequest) event);
            }
        }
    }

    /**
     * Receives events from the plugin bus. Each type maps to one handler: a RoomInfoEvent queues a
     * chest notification, and a WeekStarChestEndEvent frees the display slot.
     */
    @Override
    public void pluginEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof RoomInfoEvent) {
                target.onDanGradeWeekStarNotify((RoomInfoEvent) event);
            }
            if(event instanceof WeekStarChestEndEvent){
                target.weekStarUIclose((WeekStarChestEndEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(CommomDialogViewController target) {
        // The compare-and-set lets only the first bind register subscriptions. A repeated
        // bindEvent call keeps the original target and adds no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Each returned disposable is kept in mSniperDisposableList, so the subscription can
            // be disposed later.
            mSniperDisposableList.add(EventBus.getDefault().register(TaskHintInfo.class,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ParamsRequest.class,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ParamsCallbackRequest.class,true).subscribe(mProjectConsumer));
            // The plugin bus is looked up by name. If it is absent, or is not an EventBus, the two
            // plugin events are never subscribed, and only the default-bus handlers work.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null) {
                if (EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                    mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(RoomInfoEvent.class,true,true).subscribe(mPluginConsumer));
                }
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null) {
                if (EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                    mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(WeekStarChestEndEvent.class,true,true).subscribe(mPluginConsumer));
                }
            }
        }
    }
}
