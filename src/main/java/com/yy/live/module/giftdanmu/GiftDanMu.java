/*
 * Turns channel chat, gift broadcasts and sent channel messages into danmaku entries and hands
 * each one to the DanmuManager singleton. Events reach the handlers through GiftDanMu$$EventBinder
 * once onEventBind has run. The paid, free and combo gift handlers build a GiftChannelMessage with
 * formatted text and an attached medal entry. Chat text goes through appendChannelMessage, which
 * parses it on a background task and checks it against the shared danmuFilter. Leaving a channel
 * stops DanmuManager and clears the filter, and onDispose clears DanmuManager.
 */
package com.yy.live.module.giftdanmu;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.ChannelMessageReceivedEvent;
import com.duowan.mobile.entlive.events.ChannelMessageSentEvent;
import com.duowan.mobile.entlive.events.ChannelMessageUpdateEvent;
import com.duowan.mobile.entlive.events.PenetrateEvent;
import com.duowan.mobile.entlive.events.GiftItemEvent;
import com.duowan.mobile.entlive.events.GiftSelectEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.module.DiamondBroadcastModule.ui.BaseViewController;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.SessionOnTextEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.EmoticonReplacer;
import com.yy.mobile.richtext.NobleChannelMessage2;
import com.yy.mobile.richtext.XmlMessageParser;
import com.yy.mobile.ui.actmedal.core.ActMedalCore;
import com.yy.mobile.ui.publicchat.util.RichTextUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.basechannel.ChannelChatInfo;
import com.garvato.core.basechannel.ChannelMessageFilter;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelMsgRecvFilter;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.PublicChatMessage;
import com.garvato.core.gift.GiftChannelMessage;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftProtocol;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.medal.MedalCenter;
import com.garvato.core.medal.PenetrateInfoEntry;
import com.garvato.core.noble.emotion.NobleEmotionParser;

/**
 * 显示评论，礼物等弹幕
 */
public class GiftDanMu extends BaseViewController implements EventCompat {
    private static final String TAG = "GiftDanMu";

    /**
     * Created lazily in onEventBind and then reused, so repeated binds go through one binder whose
     * own guard stops duplicate subscriptions.
     */
    private EventBinder eventBinder;

    /**
     * State shared by every background parse task and passed to ChannelMessageFilter.filter for
     * each chat message. It is reset only in leaveCurrentChannel.
     */
    private ChannelMsgRecvFilter danmuFilter = new ChannelMsgRecvFilter();

    /**
     * Defaults to true and is overwritten in init only when an initial parameter is present.
     * onComboGiftSendBroadcast reads it.
     */
    private boolean enableComboGift = true;

    /**
     * Passed in as the module's initial parameter and read back in init by cast.
     */
    public static class GiftDanMuParams extends ELBasicModule.InitialParameter {

        private boolean enableComboGift = true;

        public GiftDanMuParams(boolean enableComboGift) {
            this.enableComboGift = enableComboGift;
        }

        /** 是否显示连击礼物弹幕 */
        public boolean isEnableComboGift() {
            return enableComboGift;
        }

    }

    @Override
    public void init() {
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("wangke", "GiftDanMu init");
        // A new root layout is created on each init call.
        mRoot = new RelativeLayout(getContext());
        // Any non-null initial parameter must be a GiftDanMuParams, or the cast throws. A null
        // parameter keeps the combo default of true.
        GiftDanMuParams params = (GiftDanMuParams) getInitialParameter();
        if (params != null) {
            enableComboGift = params.isEnableComboGift();
        }
    }


    @Override
    protected ViewGroup.LayoutParams getPortraitLayout() {
        // Built once with WRAP_CONTENT in both directions and reused on later calls.
        if (pp == null) {
            pp = new RelativeLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        return pp;
    }

    @Override
    protected ViewGroup.LayoutParams getLandscapeLayout() {
        if (ll == null) {
            ll = new RelativeLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        return ll;
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onPaidGiftSendBroadcast(GiftSelectEvent giftSelectEvent) {
        GiftProtocol.PaidGiftBroadcastSingle broadcastSingle = giftSelectEvent.gift;
        // Broadcasts that arrive while not in a channel are ignored entirely, including the medal
        // caching below.
        if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            String isPrepaid = broadcastSingle.extend.get("isprepaid");
            String actId = broadcastSingle.extend.get("actId");
            String headUrl = broadcastSingle.extend.get("headUrl");
            String medalUrl = broadcastSingle.extend.get("medalUrl");
            String medalId = broadcastSingle.extend.get("medalId");

            String personalflag = broadcastSingle.extend.get("PBUY_KEY_PRODUCTINFO");
            // When the product info is exactly this JSON text and the sender is not the logged-in
            // user, Math.random() > 0.4 returns early. For example, a random value of 0.7 drops
            // the broadcast, so about 60% of such broadcasts from others are dropped, while the
            // user's own always pass.
            if ("{\"fast\":\"1\"}".equals(personalflag)) {
                if (broadcastSingle.fromId.longValue() != LoginUtil.getUid()) {
                    if (Math.random() > 0.4) {
                        return;
                    }
                }
            }

            // The zero-count check comes after the random drop, so it applies only to broadcasts
            // that survived it.
            if (broadcastSingle.num.intValue() == 0) {
                return;
            }

            // The penetrate info parsed from the extend map is used twice: to cache the sender's
            // activity medal by uid, and later to build the message's medal entry.
            PenetrateInfoEntry penetrate = MedalCenter.getInstance().parserPenetrateInfo(broadcastSingle.extend);

            //记录用户的活动勋章信息
            if (penetrate.actMedalInfo != null) {
                CoreManagerBase.getCore(ActMedalCore.class).setActMedalInfoByUid(broadcastSingle.fromId.longValue(), penetrate.actMedalInfo);
            }
            // medalUrl from the extend map becomes the badge URL that decides the text prefix in
            // sendPaidGiftText.
            sendPaidGiftText(medalUrl, broadcastSingle.fromName, broadcastSingle.fromId.longValue(), broadcastSingle.type.intValue(), broadcastSingle.num.intValue(), penetrate);
        }
    }

    /**
     * 发送付费礼物弹幕
     */
    public void sendPaidGiftText(String badgeUrl, String nickname, long uid, int giftType, int number, PenetrateInfoEntry penetrate) {
        // Formats the resource string with nickname, gift type id and count, in that order.
        String text = BasicConfig.getInstance().getAppContext().getResources().getString(R.string.str_send_gift_text_format, nickname, giftType, number);
        String newBadgeUrl = badgeUrl;

        if (!StringUtils.isEmpty(newBadgeUrl)) {
            text = new StringBuilder().append("s").append(text).toString();//添加表情前缀
        }
        // The badge URL is passed through even when it is empty, and only the text prefix depends
        // on it.
        GiftChannelMessage giftChannelMessage = new GiftChannelMessage(GiftChannelMessage.GiftType.PaidGift, newBadgeUrl);
        giftChannelMessage.giftTypeId = giftType;
        giftChannelMessage.nickname = nickname;
        giftChannelMessage.uid = uid;
        giftChannelMessage.text = text;

        // The medal entry is attached before the message is queued, so DanmuManager receives the
        // complete message.
        MedalCenter.getInstance().createMedalEntry(giftChannelMessage, penetrate);
        DanmuManager.getInstance().appendDanmu(giftChannelMessage, getContext());
    }


    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onComboGiftSendBroadcast(PenetrateEvent event) {
        // When combo danmaku is disabled through GiftDanMuParams, the whole event is ignored.
        if (!enableComboGift) return;
        // The event's badgeLevel is passed as the giftType argument and its index as comboTime.
        sendComboGiftText(event.mFromName, event.fromUid, event.badgeLevel, event.mNum, event.index, event.entry);
    }

    public void sendComboGiftText(String nickname, long uid, int giftType, int number, int comboTime, PenetrateInfoEntry penetrate) {
        String text = BasicConfig.getInstance().getAppContext().getResources().getString(R.string.str_text_combo_gift, nickname, giftType, number, comboTime);
        // Unlike the paid and free paths, no badge URL is given and no "s" prefix is added.
        GiftChannelMessage SystemChannelMsg = new GiftChannelMessage(GiftChannelMessage.GiftType.ComboGift);
        SystemChannelMsg.giftTypeId = giftType;
        SystemChannelMsg.nickname = nickname;
        SystemChannelMsg.uid = uid;
        SystemChannelMsg.text = text;
        MedalCenter.getInstance().createMedalEntry(SystemChannelMsg, penetrate);
        DanmuManager.getInstance().appendDanmu(SystemChannelMsg, getContext());
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void addNormalMessage(ChannelMessageReceivedEvent event) {
        ChannelMessage message = event.channelMessage;
        // The nickname is cleared on the event's own message object, so anything else holding that
        // object sees null too. The message is then queued directly, without the parse and filter
        // path.
        message.nickname = null;//去除普通消息中的昵称
        DanmuManager.getInstance().appendDanmu(message, getContext());
    }

    /**
     * 处理来自聊天室的信息
     * @param event 聊天室信息事件
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onAddChannelChatMessage(ChannelMessageUpdateEvent event) {
        // Uses the background parse and filter path rather than queuing directly.
        appendChannelMessage(event.channelMessage);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onFreeGiftSendBroadcast(GiftItemEvent giftItemEvent) {
        // Unlike the paid path, there is no random drop and no zero-count check, and the medal
        // info is cached before the channel-state check, so it is recorded even when outside a
        // channel.
        GiftProtocol.FreePropsBroadcastSingle broadcastSingle = giftItemEvent.giftItem;
        String actId = broadcastSingle.extend.get("actId");
        String headUrl = broadcastSingle.extend.get("headUrl");
        String medalUrl = broadcastSingle.extend.get("medalUrl");
        String medalId = broadcastSingle.extend.get("medalId");

        PenetrateInfoEntry penetrate = MedalCenter.getInstance().parserPenetrateInfo(broadcastSingle.extend);
        //记录用户的活动勋章信息
        if (penetrate.actMedalInfo != null) {
            CoreManagerBase.getCore(ActMedalCore.class).setActMedalInfoByUid(broadcastSingle.fromId.longValue(), penetrate.actMedalInfo);
        }
        if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            sendFreeGiftText(medalUrl, broadcastSingle.fromName, broadcastSingle.fromId.longValue(), broadcastSingle.type.intValue(), broadcastSingle.num.intValue(), penetrate);
        }
    }

    /**
     * 发送免费礼物弹幕
     */
    public void sendFreeGiftText(String badgeUrl, String nickname, long uid, int giftType, int number, PenetrateInfoEntry penetrate) {
        String text = BasicConfig.getInstance().getAppContext().getResources().getString(R.string.str_send_gift_text_format, nickname, giftType, number);
        // A free gift config with business reward_task switches to a second format that also
        // carries the item's name.
        GiftConfigItemBase item = GiftConfigParser.getInstance().getGiftConfigItemByType(giftType);
        if (item != null && item instanceof GiftConfigParser.FreeGiftConfigItem &&
                ((GiftConfigParser.FreeGiftConfigItem) item).business == GiftConfigParser.FreeGiftConfigItem.Business.reward_task) {
            text = BasicConfig.getInstance().getAppContext().getResources().getString(R.string.str_send_weekstar_gift_text_format,
                    nickname, item.name, giftType, number);
        }

        if (!StringUtils.isEmpty(badgeUrl)) {
            text = new StringBuilder().append("s").append(text).toString();//添加表情前缀
        }
        GiftChannelMessage giftChannelMessage = new GiftChannelMessage(GiftChannelMessage.GiftType.FreeGift, badgeUrl);
        giftChannelMessage.giftTypeId = giftType;
        giftChannelMessage.nickname = nickname;
        giftChannelMessage.uid = uid;
        giftChannelMessage.text = text;
        MedalCenter.getInstance().createMedalEntry(giftChannelMessage, penetrate);
        DanmuManager.getInstance().appendDanmu(giftChannelMessage, getContext());
    }

    /**
     * 处理来自公共聊天的弹幕
     * @param sessionOnTextEvent 公共聊天信息事件
     */
    @BusEvent
    public void updateCurrentChannelMessage(SessionOnTextEvent sessionOnTextEvent) {
        ChannelChatInfo info = sessionOnTextEvent.getEtSessOnText();
        // Events without session info are logged and ignored.
        if (info == null) {
            MLog.info("wangke", "onChanText ");
            return;
        }
        //不处理自己发送的消息
        if(LoginUtil.isLogined() && info.uid == LoginUtil.getUid()){
            return;
        }

        long subSid = info.subSid;
        PublicChatMessage chatMessage = new PublicChatMessage();
        chatMessage.uid = info.uid;
        // The chat message's sid is taken from the sub-channel id, not the top channel.
        chatMessage.sid = subSid;
        chatMessage.nickname = info.nickname;
        chatMessage.text = info.text;
        appendChannelMessage(chatMessage);
    }

    /**
     * 在后台线程解析并过滤频道消息，再加入弹幕
     * @param message 频道消息
     */
    public void appendChannelMessage(final ChannelMessage message) {
        // The message object is changed in place on the executor thread, so the caller's object,
        // such as an event's channelMessage, is altered later and asynchronously.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null text throws here, and the catch below logs the error and drops the
                    // message.
                    message.text = message.text.trim();
                    String xmlText = "";
                    // Only valid XML is parsed. xmlText keeps the raw markup because message.text
                    // is overwritten before parserPenetrateInfoV4 needs the original.
                    if (XmlMessageParser.checkValid(message.text)) {
                        xmlText = message.text;
                        NobleChannelMessage2 parserMsg = XmlMessageParser.parseNobleChannelMessage(message.text);
                        message.text = parserMsg.text;

                        // The emotion-filtered text replaces the parsed text only when non-empty,
                        // so a message that filters down to nothing keeps its parsed text.
                        String txt = RichTextUtil.filterEmotion(message.text);
                        if (!TextUtils.isEmpty(txt))
                            message.text = txt;

                        PenetrateInfoEntry penetrate = MedalCenter.getInstance().parserPenetrateInfoV4(parserMsg,xmlText);
                        MedalCenter.getInstance().createMedalEntry(message, penetrate);

                    }

                    //解析贵族表情消息
                    String imgUrl = NobleEmotionParser.getInstance().getChatEmotionUri(message.text);
                    if (!StringUtils2.empty(imgUrl)) {
                        message.gifUri = imgUrl;
                        message.channelMessageType = ChannelMessage.ChannelMsgType.NOBLEEMOTION_MESSAGE_TYPE;
                        MLog.info("ChannelCore", "[appendChannelMessage] :[NobleEmotionMessage]: " + message);
                    }
                    // VIP emoticons are replaced with a fixed placeholder string before filtering.
                    message.text = EmoticonReplacer.replaceVipEmoticonWithGivenStr(message.text, "[会员表情]");

                    // The filter decision uses danmuFilter state built up across earlier messages
                    // until leaveCurrentChannel clears it.
                    if (ChannelMessageFilter.filter(message, danmuFilter)) {

                        return;
                    }
                } catch (Throwable e) {
                    MLog.error(TAG, e);
                    return;
                }
                // This call sits outside the try. A message whose parsing threw is not appended,
                // and a positive filter result also skips it.
                DanmuManager.getInstance().appendDanmu(message, getContext());
            }
        });
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent channelInfoEvent) {
        channelInfoEvent.getInfo();
        // Stopping DanmuManager and then clearing the filter means the next channel's messages are
        // not judged against the previous channel's filter state.
        DanmuManager.getInstance().stopDanmu();
        danmuFilter.clear();
    }


    @Override
    public void onDispose() {
        // The parent disposal runs first, and then the shared DanmuManager singleton is cleared.
        super.onDispose();
        DanmuManager.getInstance().clear();
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void appendGiftDanMu(ChannelMessageSentEvent channelMessageSentEvent) {
        ChannelMessage message = channelMessageSentEvent.channelMessage;
        // A sent message is queued as-is, with no parsing or filtering.
        DanmuManager.getInstance().appendDanmu(message, getContext());
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is reused on later binds, so its compareAndSet guard still prevents double
        // subscription.
        if (eventBinder == null) {
            eventBinder = new GiftDanMu$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding before any bind does nothing, because no binder exists yet.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
