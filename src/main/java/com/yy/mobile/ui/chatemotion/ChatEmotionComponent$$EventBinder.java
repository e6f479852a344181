/*
 * Connects ChatEmotionComponent handler methods to event buses. bindEvent runs once: it subscribes
 * seventeen event types on the default EventBus to mProjectConsumer and two types on the
 * plugin_pluginunionlive bus to mPluginConsumer. It adds every subscription to the inherited
 * mSniperDisposableList. The consumers call projectEventConsume or pluginEventConsume, which use
 * instanceof checks to pick the matching handler on target. The inherited invoke flag both guards
 * the one-time setup and gates delivery.
 */
package com.yy.mobile.ui.chatemotion;

import com.duowan.mobile.entlive.events.HandlerHolderEvent;
import com.duowan.mobile.entlive.events.SpeechListEvent;
import com.duowan.mobile.entlive.events.CheckedCallbackEvent;
import com.duowan.mobile.entlive.events.OperationResult2;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.MessageEvent2;
import com.yy.mobile.plugin.main.events.ChatPluginSwitchEvent;
import com.yy.mobile.plugin.main.events.DeleteInputEvent;
import com.yy.mobile.plugin.main.events.LoginUserPowerEvent;
import com.yy.mobile.plugin.main.events.NobleIconEntranceUpdateEvent;
import com.yy.mobile.plugin.main.events.NobleEmotionFragmentUpdateEvent;
import com.yy.mobile.plugin.main.events.CheckedEvent;
import com.yy.mobile.plugin.main.events.MessageNoticeEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;
import com.yy.mobile.plugin.main.events.NoticeInfoEvent;
import com.yy.mobile.plugin.main.events.EmotionFragmentEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamListSizeChangeEvent;
import com.yy.mobile.ui.basefunction.followguide.ShowFollowGuideEventArgs;

public class ChatEmotionComponent$$EventBinder extends EventProxy<ChatEmotionComponent> {
    @Override
    public void bindEvent(ChatEmotionComponent target) {
        // compareAndSet makes only the first call register. Later calls do nothing and keep the
        // first target.
        if (invoke.compareAndSet(false, true)) {
            // target must be set before any subscription exists so that dispatch never runs
            // against an unset target.
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(ChatPluginSwitchEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(VideoStreamListSizeChangeEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(ChatInputEmotionEvent.class, true).subscribe(mProjectConsumer));
            // Some types are registered with a third boolean argument and others with two; the
            // argument's meaning belongs to EventBus.register.
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(NobleEmotionFragmentUpdateEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(HandlerHolderEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(CheckedCallbackEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(CheckedEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(NobleIconEntranceUpdateEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(EmotionFragmentEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(MessageEvent2.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(MessageNoticeEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(LoginUserPowerEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(DeleteInputEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(NoticeInfoEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(SpeechListEvent.class, true).subscribe(mProjectConsumer));
            // The plugin bus is looked up by name. If it is missing or is not an EventBus,
            // OperationResult2 and ShowFollowGuideEventArgs are never subscribed and their
            // handlers never run.
            if ((EventApi.getPluginBus("plugin_pluginunionlive") != null) && ((EventApi.getPluginBus("plugin_pluginunionlive")) instanceof EventBus)) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                        .register(OperationResult2.class, true, true).subscribe(mPluginConsumer));
            }
            // Checked separately, so the follow-guide subscription depends on the same lookup
            // succeeding again.
            if ((EventApi.getPluginBus("plugin_pluginunionlive") != null) && ((EventApi.getPluginBus("plugin_pluginunionlive")) instanceof EventBus)) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                        .register(ShowFollowGuideEventArgs.class, true).subscribe(mPluginConsumer));
            }
        }
    }

    @Override
    public void projectEventConsume(Object event) {
        // Events are dropped while invoke is false.
        if (invoke.get()) {
            // The checks are separate ifs, not else-ifs, so an object matching several types is
            // passed to every matching handler in this order.
            if (event instanceof ChatPluginSwitchEvent) {
                target.onChatPluginSwitch(((ChatPluginSwitchEvent) event));
            }
            if (event instanceof VideoStreamListSizeChangeEvent) {
                target.onVideoStreamSizeChange(((VideoStreamListSizeChangeEvent) event));
            }
            if (event instanceof ChatInputEmotionEvent) {
                target.onShowChatInputBroadcast(((ChatInputEmotionEvent) event));
            }
            if (event instanceof NobleEmotionFragmentUpdateEvent) {
                target.onSetNobleIconPanelCallBack(((NobleEmotionFragmentUpdateEvent) event));
            }
            if (event instanceof HandlerHolderEvent) {
                // HandlerHolderEvent is routed to the send-message feedback handler; the handler
                // name, not the event name, says what happens.
                target.onCurrentChatSendMessageFeedbackTips(((HandlerHolderEvent) event));
            }
            if (event instanceof ChannelInfoLoadEvent) {
                // ChannelInfoLoadEvent goes to the join-success handler, and ChannelInfoEvent
                // below goes to the leave handler.
                target.onJoinChannelSuccess(((ChannelInfoLoadEvent) event));
            }
            if (event instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel(((ChannelInfoEvent) event));
            }
            if (event instanceof CheckedCallbackEvent) {
                target.onSetNormalEmoIconCheckedChangeListener(((CheckedCallbackEvent) event));
            }
            if (event instanceof CheckedEvent) {
                target.onSetNormalEmotionIconChecked(((CheckedEvent) event));
            }
            if (event instanceof NobleIconEntranceUpdateEvent) {
                target.onSetNobleIconEntranceCallBack(((NobleIconEntranceUpdateEvent) event));
            }
            if (event instanceof EmotionFragmentEvent) {
                target.setEmotionShownLayoutFragment(((EmotionFragmentEvent) event));
            }
            if (event instanceof MessageEvent2) {
                // MessageEvent2 goes to the append-to-input handler, while MessageNoticeEvent
                // below goes to the set-text handler.
                target.onAppendTextToInput(((MessageEvent2) event));
            }
            if (event instanceof MessageNoticeEvent) {
                target.onSetTextToInput(((MessageNoticeEvent) event));
            }
            if (event instanceof LoginUserPowerEvent) {
                target.onRealNameCertificate(((LoginUserPowerEvent) event));
            }
            if (event instanceof DeleteInputEvent) {
                target.onDeleteInputMsg(((DeleteInputEvent) event));
            }
            if (event instanceof NoticeInfoEvent) {
                // NoticeInfoEvent is handed to the component's onTypeCViolationNotice with the
                // whole event object.
                target.onTypeCViolationNotice(((NoticeInfoEvent) event));
            }
            if (event instanceof SpeechListEvent) {
                target.onGetSpeechList(((SpeechListEvent) event));
            }
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        // Gated by the same flag as project events, so plugin-bus events are also dropped while
        // invoke is false.
        if (invoke.get()) {
            // Only the two plugin-bus types subscribed in bindEvent arrive here; any other object
            // is ignored.
            if (event instanceof OperationResult2) {
                target.onNobleShoutingTimesChange(((OperationResult2) event));
            }
            if (event instanceof ShowFollowGuideEventArgs) {
                target.onShowFollowGuideEventArgs(((ShowFollowGuideEventArgs) event));
            }
        }
    }
}
