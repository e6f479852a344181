/*
 * Forwards bus events to a RechargeTaskProgressController by calling its handler for each event
 * type. bindEvent stores the target and subscribes the project consumer to six event classes on
 * the default EventBus. It also subscribes the plugin consumer to TaskProgressListEvent on the
 * "plugin_pluginunionlive" bus when that bus exists. Each subscription is kept in
 * mSniperDisposableList. Both consume methods share the invoke flag and do nothing while it is
 * false.
 */
package com.yy.mobile.ui.startask;

import com.duowan.mobile.entlive.events.TaskProgressListEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.LoginCancelEvent;
import com.yy.mobile.plugin.main.events.LoginFailEvent;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.AwardCountSummary;

/**
 * bindEvent and consumeEvent class
 */
public class RechargeTaskProgressController$$EventBinder extends EventProxy<RechargeTaskProgressController> {

    /**
     * Each check is a separate if rather than an else-if, so an event that is an instance of more
     * than one listed class reaches each matching handler.
     */
    @Override
    public void projectEventConsume(Object event) {

        if (!invoke.get()) {
            return;
        }

        if (event instanceof LogoutEvent) {
            target.onLogout((LogoutEvent) event);
        }
        if (event instanceof ReasonInfo) {
            target.onKickOff((ReasonInfo) event);
        }
        if (event instanceof AwardCountSummary) {
            target.redDotTaskReward((AwardCountSummary) event);
        }
        if (event instanceof UserIdEvent) {
            target.onLoginSucceed((UserIdEvent) event);
        }
        if (event instanceof LoginFailEvent) {
            target.onLoginFail((LoginFailEvent) event);
        }
        if (event instanceof LoginCancelEvent) {
            target.onLoginCancel((LoginCancelEvent) event);
        }
    }


    /**
     * Only TaskProgressListEvent comes through this path, and it goes to onTaskProgress.
     */
    @Override
    public void pluginEventConsume(Object event) {

        if (!invoke.get()) {
            return;
        }

        if (event instanceof TaskProgressListEvent) {
            target.onTaskProgress((TaskProgressListEvent) event);
        }
    }

    @Override
    public void bindEvent(RechargeTaskProgressController eventTarget) {

        // The flag flips from false to true only once, so a second bindEvent call while bound
        // returns early and does not add duplicate subscriptions.
        if (!invoke.compareAndSet(false, true)) {
            return;
        }

        this.target = eventTarget;

        mSniperDisposableList.add(EventBus.getDefault().register(LogoutEvent.class, true, true)
                .subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(ReasonInfo.class, true, true)
                .subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(AwardCountSummary.class, true, true)
                .subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true, true)
                .subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(LoginFailEvent.class, true, true)
                .subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(LoginCancelEvent.class, true, true)
                .subscribe(mProjectConsumer));

        // The plugin bus may be absent or of another type. In that case only the six project
        // events are bound, and onTaskProgress never fires through this binder.
        if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
            mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(TaskProgressListEvent.class, true, true)
                    .subscribe(mPluginConsumer));
        }
    }
}
