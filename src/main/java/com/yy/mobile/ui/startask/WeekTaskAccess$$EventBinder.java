/*
 * Routes bus events to the matching handler methods of one WeekTaskAccess instance. bindEvent
 * stores the target and subscribes once to nineteen event types on the default EventBus and eleven
 * on a plugin bus found by name through EventApi. Each subscription handle goes into
 * mSniperDisposableList. Default-bus subscriptions use mProjectConsumer and plugin-bus ones use
 * mPluginConsumer. The two dispatch methods test the event's class and cast it to the handler's
 * parameter type. Both do nothing until bindEvent has set the invoke flag.
 */
package com.yy.mobile.ui.startask;

import com.duowan.mobile.entlive.events.ComboBroadcastEvent;
import com.duowan.mobile.entlive.events.ComboFinishEvent;
import com.duowan.mobile.entlive.events.ComsumeTaskFinishEvent;
import com.duowan.mobile.entlive.events.GiftComboEvent;
import com.duowan.mobile.entlive.events.NTCommonEvent;
import com.duowan.mobile.entlive.events.TaskChannelMessageEvent;
import com.duowan.mobile.entlive.events.TaskMessageEvent;
import com.duowan.mobile.entlive.events.UidTypeMapEvent;
import com.duowan.mobile.entlive.events.MessageEvent;
import com.duowan.mobile.entlive.events.TailLightDialogRspEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.liveapi.events.EventHolder;
import com.yy.mobile.plugin.main.events.AccountInfo;
import com.yy.mobile.plugin.main.events.AwardCountInfo;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.ComboTaskFinishEvent;
import com.yy.mobile.plugin.main.events.TaskRewardAnimationEndEvent;
import com.yy.mobile.plugin.main.events.FloatShowEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.NobleUserProfile;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.RevenueMarqueEvent;
import com.yy.mobile.plugin.main.events.TaskHintInfo;
import com.yy.mobile.plugin.main.events.TaskHintResult;
import com.yy.mobile.plugin.main.events.TypeNotice;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.UserNobleResult;
import com.yy.mobile.plugin.main.events.UserProfile;
import com.yy.mobile.ui.nobleSeat.message.NobleSeatMessage;

public class WeekTaskAccess$$EventBinder extends EventProxy<WeekTaskAccess>{

        @Override
        public void projectEventConsume(Object evt) {
            // invoke is set only by the compareAndSet in bindEvent, so events delivered before
            // binding are dropped without reaching target.
            if(invoke.get()){
                // Each type is tested in its own if rather than an else-if chain. An object that
                // is an instance of several listed types would reach every matching handler in
                // turn.
                if(evt instanceof TaskHintResult){
                    target.onTaskNickGuid((TaskHintResult )evt);
                }
                if(evt instanceof TaskHintInfo){
                    target.onTaskFinish((TaskHintInfo )evt);
                }
                if(evt instanceof AwardCountInfo){
                    target.onTaskReward((AwardCountInfo )evt);
                }
                if(evt instanceof TaskRewardAnimationEndEvent){
                    target.onTaskRewardAnimationEnd((TaskRewardAnimationEndEvent )evt);
                }
                if(evt instanceof ChannelInfoEvent){
                    target.leaveCurrentChannel((ChannelInfoEvent )evt);
                }
                if(evt instanceof ChannelInfoLoadEvent){
                    target.onJoinChannelSuccess((ChannelInfoLoadEvent )evt);
                }
                if(evt instanceof FloatShowEvent){
                    target.onSlideFunctionComponentStateChanged((FloatShowEvent )evt);
                }
                if(evt instanceof UserIdEvent){
                    target.onLoginSucceed((UserIdEvent )evt);
                }
                if(evt instanceof LogoutEvent){
                    target.onLogout((LogoutEvent )evt);
                }
                if(evt instanceof ReasonInfo){
                    target.onKickOff((ReasonInfo )evt);
                }
                if(evt instanceof ComboTaskFinishEvent){
                    target.onComboTaskFinish((ComboTaskFinishEvent )evt);
                }
                if(evt instanceof UserProfile){
                    target.onComsueTaskMarquee((UserProfile )evt);
                }
                // The cast selects the onShowRevenueMarque(RevenueMarqueEvent) overload, which
                // only hides the marquee. The plugin-side TaskMessageEvent reaches a different
                // overload with the same name.
                if(evt instanceof RevenueMarqueEvent){
                    target.onShowRevenueMarque((RevenueMarqueEvent )evt);
                }
                if(evt instanceof NobleUserProfile){
                    target.onComsumeTaskEnterChannel((NobleUserProfile )evt);
                }
                if(evt instanceof UserNobleResult){
                    target.onComsumeTaskJoinChannelSuccess((UserNobleResult )evt);
                }
                if(evt instanceof TypeNotice){
                    target.onRewardWebViewIsClose((TypeNotice )evt);
                }
                if(evt instanceof AccountInfo){
                    target.onToBeNobleByKnight((AccountInfo )evt);
                }
                // EventHolder and ChatInputSwitchEvent are the two types registered with the
                // two-argument register call. Their handlers are the two whose @BusEvent
                // annotation lacks sync = true.
                if(evt instanceof EventHolder){
                    target.commonNoticeEvents((EventHolder )evt);
                }
                if(evt instanceof ChatInputSwitchEvent){
                    target.onChatInputSwitch((ChatInputSwitchEvent )evt);
                }
            }
        }

        @Override
        public void pluginEventConsume(Object evt) {
            if(invoke.get()){
                if (evt instanceof TailLightDialogRspEvent) {
                    target.onTailLightDialogRsp((TailLightDialogRspEvent) evt);
                }
                if (evt instanceof MessageEvent) {
                    target.onTurnChairBroadcast((MessageEvent) evt);
                }
                if (evt instanceof ComboFinishEvent) {
                    target.onComboFinish((ComboFinishEvent) evt);
                }
                if (evt instanceof GiftComboEvent) {
                    target.onGiftComboTypeState((GiftComboEvent) evt);
                }
                if (evt instanceof ComboBroadcastEvent) {
                    target.onComboTaskBroadcast((ComboBroadcastEvent) evt);
                }
                if (evt instanceof TaskChannelMessageEvent) {
                    target.onComsueTaskMessageMarquee((TaskChannelMessageEvent) evt);
                }
                if (evt instanceof NobleSeatMessage) {
                    target.onContributionBestChanged((NobleSeatMessage) evt);
                }
                if (evt instanceof TaskMessageEvent) {
                    // Resolves to the onShowRevenueMarque(TaskMessageEvent) overload, which shows
                    // the seat-grab marquee rather than hiding it.
                    target.onShowRevenueMarque((TaskMessageEvent) evt);
                }
                if (evt instanceof UidTypeMapEvent) {
                    target.onNobleEnterBroadCast((UidTypeMapEvent) evt);
                }
                if (evt instanceof ComsumeTaskFinishEvent) {
                    target.onComsumeTaskFinish((ComsumeTaskFinishEvent) evt);
                }
                if (evt instanceof NTCommonEvent) {
                    target.onNComboTaskFinishRsp((NTCommonEvent) evt);
                }
            }
        }
        
    @Override
    public void bindEvent(WeekTaskAccess target) {
        // compareAndSet(false, true) lets only the first call on this binder register. A second
        // bindEvent, even with a different target, keeps the first target and adds no duplicate
        // subscriptions.
        if(invoke.compareAndSet(false, true)){
            // target is assigned before any subscription is made, so a delivery that arrives
            // during registration already has a handler to call.
            this.target = target;
            
            // Every default-bus call passes true, true except the two at the end of this block,
            // which follow the sync setting of their handlers' annotations.
            mSniperDisposableList.add(EventBus.getDefault().register(TaskHintResult.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(TaskHintInfo.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(AwardCountInfo.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(TaskRewardAnimationEndEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(FloatShowEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(LogoutEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ReasonInfo.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ComboTaskFinishEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(UserProfile.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(RevenueMarqueEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(NobleUserProfile.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(UserNobleResult.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(TypeNotice.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(AccountInfo.class, true, true).subscribe(mProjectConsumer));
            // Two-argument form, matching commonNoticeEvents' plain @BusEvent annotation;
            // ChatInputSwitchEvent below follows the same pattern.
            mSniperDisposableList.add(EventBus.getDefault().register(EventHolder.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChatInputSwitchEvent.class, true).subscribe(mProjectConsumer));
            // The plugin bus is looked up again for each type. When the lookup returns null or an
            // object that is not an EventBus, that one subscription is skipped and its handler is
            // never called. Binding still completes without error.
            if(EventApi.getPluginBus("plugin_pluginunionlive")!= null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(TailLightDialogRspEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if(EventApi.getPluginBus("plugin_pluginunionlive")!= null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(MessageEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if(EventApi.getPluginBus("plugin_pluginunionlive")!= null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(ComboFinishEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if(EventApi.getPluginBus("plugin_pluginunionlive")!= null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(GiftComboEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if(EventApi.getPluginBus("plugin_pluginunionlive")!= null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(ComboBroadcastEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if(EventApi.getPluginBus("plugin_pluginunionlive")!= null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(TaskChannelMessageEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if(EventApi.getPluginBus("plugin_pluginunionlive")!= null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(NobleSeatMessage.class, true, true).subscribe(mPluginConsumer));
            }
            if(EventApi.getPluginBus("plugin_pluginunionlive")!= null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(TaskMessageEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if(EventApi.getPluginBus("plugin_pluginunionlive")!= null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(UidTypeMapEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if(EventApi.getPluginBus("plugin_pluginunionlive")!= null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(ComsumeTaskFinishEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if(EventApi.getPluginBus("plugin_pluginunionlive")!= null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                // NTCommonEvent is the last plugin registration. Its handler,
                // onNComboTaskFinishRsp, feeds the common-task reward dialog path.
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(NTCommonEvent.class, true, true).subscribe(mPluginConsumer));
            }
    }
    }
    
}
