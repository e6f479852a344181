/*
 * Runs the live-room public chat on top of PublicChatBaseModel. Incoming messages are filtered
 * before parsing: they are dropped by user settings, by filter type or by the float-icon check,
 * and revenue types also post priority events. Enter-room messages go to the merge manager before
 * display. On joining a channel the model requests the notice. When the notice is done, a 100 ms
 * delayed task sends the enter-channel text. For history type 1 that task also requests history
 * and listens once for the ExtInfoEvent reply, reposting each entry as a ChannelMessageHolder.
 * Settings, event receiver and merge manager come from getInstance and are created and destroyed
 * per getContextKey.
 */
package com.yy.mobile.ui.publicchat.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.duowan.mobile.entlive.events.PublicChatPriorityEvent;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.YGroupTicketFilter;
import com.yy.mobile.sdkwrapper.yylive.event.ExtInfoEvent;
import com.yy.mobile.ui.gift.message.ArGiftUpgradeMessage;
import com.yy.mobile.ui.publicchat.EnterChannelMessage;
import com.yy.mobile.ui.publicchat.MergeChannelMessage;
import com.yy.mobile.ui.publicchat.MergeMessageManager;
import com.yy.mobile.ui.publicchat.PublicChatEventReceiver;
import com.yy.mobile.ui.publicchat.PublicChatRevenueController;
import com.yy.mobile.ui.publicchat.TailManager;
import com.yy.mobile.ui.publicchat.core.PublicChatBroadcastCore;
import com.yy.mobile.ui.publicchat.core.PublicChatBroadcastRxCore;
import com.yy.mobile.ui.publicchat.handler.PublicChatMessageHelper;
import com.yy.mobile.ui.publicchat.handler.PublicChatSettingPref;
import com.yy.mobile.ui.publicchat.model.message.ChannelMessageHolder;
import com.yy.mobile.ui.publicchat.model.parser.PublicChatBaseParser;
import com.yy.mobile.ui.publicchat.model.parser.PublicChatParser;
import com.yy.mobile.ui.sharebroadcast.ShareMessage;
import com.yy.mobile.ui.swivelChair.TurnChairMessage;
import com.yy.mobile.ui.turntable.info.TurnTableTurMessage;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.cavalier.TaskMessage;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.PublicChatMessage;
import com.garvato.core.CoreManager;
import com.garvato.core.LiveBusHolder;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.noble.NobleLevelUpgradeChannelMessage;
import com.garvato.core.truelove.TrueLoveMessage;
import com.garvato.liveapi.plugincenter.PluginPublicMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class PublicChatLiveModel extends PublicChatBaseModel implements EventCompat {
    private static final String TAG = "PublicChatLiveModel";

    /**
     * Taken from shared instances in the constructor. Each of these three is told onCreate and
     * onDestroy with this model's context key, so its state is kept per key.
     */
    private PublicChatSettingPref settingPref;
    private PublicChatEventReceiver eventReceiver;
    private MergeMessageManager mergeManager;

    /**
     * Holds the enter-channel text request subscriptions. It is cleared on join and on leave, so a
     * request from the previous channel is dropped.
     */
    private CompositeDisposable disposableList = new CompositeDisposable();
    /**
     * The one subscription waiting for the history reply. It is checked before subscribing again,
     * so only one listener exists. It is disposed on join, leave or deInit, or after the first
     * non-empty reply.
     */
    private Disposable historyDisposable;
    /**
     * Posts to the looper of the thread that built the model. Pending tasks are removed before
     * each new schedule, on leave and on deInit.
     */
    private Handler handler = new Handler();

    /**
     * Static, so the value is shared by all model instances. It is filled once from the channel
     * extend info and set back to null only in onLeaveChannelSuccess.
     */
    private static String tinyVideoData;
    private static String from;

    /**
     * Defaults to history type 0, so requestHistoryMsg does nothing unless type 1 is passed.
     */
    public PublicChatLiveModel() {
        this(0);
    }

    /**
     * Filter type defaults to 1. Type 2 makes onInterceptBeforeParse drop every enter-room
     * message.
     */
    public PublicChatLiveModel(int historyType) {
        this(historyType, 1);
    }

    /**
     *
     * @param historyType 历史记录类型
     * @param filterType 消息过滤类型
     */
    public PublicChatLiveModel(int historyType, int filterType) {
        super(historyType, filterType);
        settingPref = PublicChatSettingPref.Companion.getInstance();
        eventReceiver = PublicChatEventReceiver.instance();
        mergeManager = MergeMessageManager.Companion.getInstance();
    }

    @Override
    @NonNull
    protected PublicChatBaseParser createParser() {
        return new PublicChatParser();
    }

    @Override
    public void initModel(Context context) {
        super.initModel(context);
        settingPref.onCreate(getContextKey());

        // The filter and history types are pushed into the receiver before its onCreate, so it
        // starts with this model's values.
        eventReceiver.initialState = getChatFilterType();
        eventReceiver.defaultState = getHistoryType();
        eventReceiver.onCreate(getContextKey());
        MLog.info(TAG, "post enter notice event");
    }

    //进入直播间->获取公告->发送进入直播间文字聊->加载历史消息
    private void requestHistoryMsgAndSendEnterMsg() {
        // Pending tasks are removed first, so repeated notice callbacks leave only one
        // enter/history pass scheduled.
        handler.removeCallbacksAndMessages(null);
        // Runs after 100 ms on the handler's thread. The enter text request is always sent before
        // the history request.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                enterChannelTextRequest();
                requestHistoryMsg();
            }
        }, 100L);
    }

    @Override
    public void deInitModel() {
        super.deInitModel();

        // The history listener and pending tasks are stopped before the shared instances are
        // destroyed for this key.
        if (null != historyDisposable && !historyDisposable.isDisposed()) {
            historyDisposable.dispose();
        }
        handler.removeCallbacksAndMessages(null);
        settingPref.onDestroy(getContextKey());
        eventReceiver.onDestroy(getContextKey());
        mergeManager.onDestroy(getContextKey());
    }

    @Override
    public boolean onInterceptBeforeShow(@NonNull ChannelMessage message) {
        // Returning true keeps the message off screen. An enter message is shown only when the
        // merge manager does not take it into a merged message.
        if(message instanceof EnterChannelMessage){
            //若进入直播间消息符合合并条件，则自行处理不抛出去展示
            return mergeManager.mergeMessage(message, MergeChannelMessage.MergeMessageType.ENTER);
        }else if(message instanceof TrueLoveMessage){
            // TrueLove messages already posted a priority event during parsing checks, and are
            // held back from the list here.
            return true;
        }
        return super.onInterceptBeforeShow(message);
    }

    @Override
    public boolean onInterceptBeforeParse(@NotNull ChannelMessage message) {
        // Returning true drops the message. A null message or null text is dropped before any type
        // check.
        if (message == null || message.text == null)
            return true;

        // Computed once. Most of the revenue types below are dropped when it is false.
        boolean isFloat = PublicChatMessageHelper.isShowIcon(message);
        if (message instanceof EnterChannelMessage) {
            // An enter message is dropped when the nickname is blank, when the filter type is 2,
            // or when the approach setting is off.
            if (TextUtils.isEmpty(message.nickname.trim())) {
                return true;
            }
            if (getChatFilterType() == 2) {
                return true;
            }

            if (!settingPref.getShowApproach()) {
                return true;
            }
        } else if (message instanceof TurnTableTurMessage) {
            // A turntable message is dropped when its text is a group ticket or when it is not
            // floated. Otherwise it posts PLANE_TURN_TABLE for a channel-ticket text and
            // TURN_TABLE for any other text. It still returns false and goes on to parsing.
            if (YGroupTicketFilter.isYGroupTicketMessage(message.text) || !isFloat) {
                return true;
            }
            if (ChannelTicketFilter.isChannelTicketMessage(message.text)) {
                PluginBus.INSTANCE.get().post(new PublicChatPriorityEvent(message, PublicChatRevenueController.Priority.PLANE_TURN_TABLE));
            } else {
                PluginBus.INSTANCE.get().post(new PublicChatPriorityEvent(message, PublicChatRevenueController.Priority.TURN_TABLE));
            }
        } else if (message instanceof NobleLevelUpgradeChannelMessage) {
            // Noble upgrades are filtered only by the float check, with no priority event.
            if (!isFloat)
                return true;
        } else if (message instanceof TrueLoveMessage) {
            if (!isFloat)
                return true;
            // Posting does not stop the message: it falls through to return false, and
            // onInterceptBeforeShow then hides it.
            PluginBus.INSTANCE.get().post(new PublicChatPriorityEvent(message, PublicChatRevenueController.Priority.TRUE_LOVE));
        } else if (message instanceof TaskMessage) {
            if (!isFloat)
                return true;
            PluginBus.INSTANCE.get().post(new PublicChatPriorityEvent(message, PublicChatRevenueController.Priority.TASK));

        } else if (message instanceof TurnChairMessage) {
            if (!isFloat)
                return true;
            PluginBus.INSTANCE.get().post(new PublicChatPriorityEvent(message, PublicChatRevenueController.Priority.TURN_CHAIR));

        } else if (message instanceof PluginPublicMessage) {
            if (!isFloat)
                return true;
            PluginBus.INSTANCE.get().post(new PublicChatPriorityEvent(message, PublicChatRevenueController.Priority.PLANE));
        } else if (message instanceof ShareMessage) {
            // Share and follow messages depend on user settings, not on the float check.
            if (!settingPref.getShowShare()) {
                return true;
            }
        } else if (message instanceof ArGiftUpgradeMessage) {
            if (!isFloat) {
                return true;
            } else {
                // AR gift upgrades use the same PLANE priority as plugin public messages.
                PluginBus.INSTANCE.get().post(new PublicChatPriorityEvent(message, PublicChatRevenueController.Priority.PLANE));
            }
        } else if (message.channelMessageType == ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE) {
            if (!settingPref.getShowFollow()) {
                return true;
            }
        }
        // Every other message passes on to parsing.
        return false;
    }

    @Override
    public void onJoinChannelSuccess() {
        // Each join starts from a clean state: the old history listener and pending enter requests
        // are dropped before the notice is requested.
        if (historyDisposable != null && !historyDisposable.isDisposed()) {
            historyDisposable.dispose();
        }
        disposableList.clear();
        requestNotice();//请求公告，公告的回调方法中触发获取历史、发送进入公告的操作
        // The merge manager is created again for this key on every join and destroyed on leave.
        mergeManager.onCreate(getContextKey());
    }

    @Override
    protected void onNoticeRequestDone() {
        // Hook run when the notice request finishes. This is the only place shown that starts the
        // enter text and history pass.
        requestHistoryMsgAndSendEnterMsg();
    }

    @Override
    public void onLeaveChannelSuccess() {
        // Undoes what the join started: the history listener, enter requests, the scheduled task
        // and the merge manager for this key.
        if (historyDisposable != null && !historyDisposable.isDisposed()) {
            historyDisposable.dispose();
        }
        disposableList.clear();
        handler.removeCallbacksAndMessages(null);
        mergeManager.onDestroy(getContextKey());
        // The static route values are cleared so that the next channel reads them from its own
        // extend info.
        tinyVideoData = null;
        from = null;
    }

    private void enterChannelTextRequest() {
        // The enter text is skipped when isLoginUserMobileLive is true.
        if (!CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            HashMap<String, String> extendInfo = CoreManager.getChannelLinkCore().getExtendInfo();
            // Each value is read only while it is still null. A second enter request before
            // leaving reuses the first values instead of reading the extend info again.
            if (tinyVideoData == null && extendInfo.containsKey("TinyVideoData")) {
                tinyVideoData = extendInfo.get("TinyVideoData");
            }
            if (from == null && extendInfo.containsKey("channel_from")) {
                from = extendInfo.get("channel_from");
            }

            // A song-privilege channel sends a fixed welcome text. Other channels send null text
            // with the same route values.
            if (TailManager.getInstatnce().isSongPrivilegeChannel()) {
                // The disposable is kept so that join and leave can cancel the request.
                disposableList.add(
                        ((PublicChatBroadcastRxCore) CoreManager.getCore(PublicChatBroadcastCore.class)).enterChannelTextRequest("点歌特权用户，欢迎来到直播间", tinyVideoData, from));
            } else {
                disposableList.add(
                        ((PublicChatBroadcastRxCore) CoreManager.getCore(PublicChatBroadcastCore.class)).enterChannelTextRequest(null, tinyVideoData, from));
            }
        }
    }

    private void requestHistoryMsg() {
        // Only history type 1 requests history. Other types skip both the request and the
        // listener.
        if (getHistoryType() == 1) {
            BaseChannelCore channelCore = CoreManager.getChannelLinkCore();
            ChatInputView chatInputView = CoreManager.getCore(ChatInputView.class);
            // If either core is missing, the method returns quietly and no listener is registered.
            if (channelCore == null || chatInputView == null) {
                return;
            }
            MLog.info(TAG, "requestHistoryMsg");
            //请求历史消息
            chatInputView.requestHistoryMsg(channelCore.getCurrentChannelInfo().topSid, channelCore.getCurrentChannelInfo().subSid);
            // The listener is registered right after the request, because the reply arrives as an
            // ExtInfoEvent on the live bus.
            subscribeHistoryEvent();
        }
    }

    private void subscribeHistoryEvent() {
        // An active listener is kept, so repeated requests never register twice.
        if (null != historyDisposable && !historyDisposable.isDisposed()) {
            return;
        }
        // Replies are handled on the main thread.
        historyDisposable = LiveBusHolder.getInstance().register(ExtInfoEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ExtInfoEvent>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull ExtInfoEvent event) throws Exception {
                        MLog.info(TAG, "historyListSize = " + event.userInfos.size());
                        // An empty reply leaves the listener active, so it waits for a later
                        // event.
                        if (StringUtils2.empty(event.userInfos)) return;

                        for(ExtInfoEvent.ChatUserInfo userInfo: event.userInfos) {
                            // Each entry becomes a PublicChatMessage with only uid, sid, nickname
                            // and text set. It is posted as a ChannelMessageHolder, the same
                            // holder the record model posts.
                            PublicChatMessage message = new PublicChatMessage();
                            message.uid = userInfo.uid;
                            message.sid = userInfo.sid;
                            message.nickname = userInfo.nickname;
                            message.text = userInfo.text;
                            MLog.info(TAG, "history message = " + message.toString());
                            com.yy.mobile.EventBus.getDefault().post(new ChannelMessageHolder(message));
                        }
                        // The listener is disposed after the first non-empty batch, so each
                        // request takes history once.
                        historyDisposable.dispose();
                        disposables.clear();
                    }
                }, RxUtils.errorConsumer(TAG, "ReceiveChannelHistoryMsgEventArgs error"));
    }

}
