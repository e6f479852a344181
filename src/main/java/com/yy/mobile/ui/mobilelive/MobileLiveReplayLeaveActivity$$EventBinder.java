/*
 * Routes bus events to a MobileLiveReplayLeaveActivity. bindEvent stores the target and subscribes
 * the project consumer to PlayInfoBasic and UserInfoLoadResult on the default bus. It also
 * subscribes the plugin consumer to LeaveReplayEvent, but only when the named plugin bus exists
 * and is an EventBus. Each consumer checks the event type with instanceof and calls the matching
 * handler on the target. It does this only while the invoke flag is set.
 */
package com.yy.mobile.ui.mobilelive;

import com.duowan.mobile.entlive.events.LeaveReplayEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.PlayInfoBasic;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;

public class MobileLiveReplayLeaveActivity$$EventBinder extends EventProxy<MobileLiveReplayLeaveActivity> {
    @Override
    public void projectEventConsume(Object sender) {
        // Events that arrive while invoke is false are dropped without reaching the target,
        // including any that arrive before bindEvent has run.
        if (invoke.get()) {
            if(sender instanceof PlayInfoBasic) {
                target.onGetReplayInfos((PlayInfoBasic)sender);
            }

            if(sender instanceof UserInfoLoadResult) {
                target.onRequestDetailUserInfo((UserInfoLoadResult)sender);
            }
        }
    }

    @Override
    public void pluginEventConsume(Object sender) {
        if (invoke.get()) {
            if(sender instanceof LeaveReplayEvent) {
                target.onQueryLeaveReplayInfo((LeaveReplayEvent)sender);
            }
        }
    }

    @Override
    public void bindEvent(MobileLiveReplayLeaveActivity target) {
        // compareAndSet lets only the first bindEvent call store the target and subscribe, so
        // repeated binds add no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(PlayInfoBasic.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult.class, true).subscribe(mProjectConsumer));

            // The null and instanceof checks make the cast safe; when the plugin bus is absent, no
            // LeaveReplayEvent is ever delivered.
            if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(LeaveReplayEvent.class, true, true).subscribe(mPluginConsumer));
            }

        }
    }
}
