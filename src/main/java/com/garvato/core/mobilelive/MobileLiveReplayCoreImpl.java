/*
 * Turns a recorded live session into replay overlays kept in step with playback. initReplayData
 * stores the replay identity in replayInfo and sends flow and snap requests. onReceive decodes
 * each returned flow entry into per-second buckets, using the ProtocolRegistry handler that
 * matches its appId, max and min type, and it keeps gift resources and boss notices from snaps.
 * onReplayTimeChanged posts each new second's bucket to the buses and prefetches the next flow
 * window, and onReplaySeekbarChanged refetches when a seek leaves the buffered window. Both time
 * handlers act only while replayProtocolType is 1 and tid is non-zero, and bus delivery needs
 * onEventBind first.
 */
package com.garvato.core.mobilelive;

import android.text.TextUtils;
import android.util.Log;

import com.duowan.mobile.entlive.events.GiftListResultEvent;
import com.duowan.mobile.entlive.events.GiftPackListEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ChannelMessagesEvent;
import com.yy.mobile.plugin.main.events.ContentEvent;
import com.yy.mobile.plugin.main.events.CountEvent;
import com.yy.mobile.plugin.main.events.IdleMessage;
import com.yy.mobile.plugin.main.events.NumEvent;
import com.yy.mobile.plugin.main.events.PregomParamInfo;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.StateProtoResult;
import com.yy.mobile.plugin.main.events.TimeEvent;
import com.yy.mobile.plugin.main.events.VideoViewSizeEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.richtext.RichTextUtils;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSize;
import com.yy.mobile.ui.subscribebroadcast.SubscribeBroadcastProtocol;
import com.yy.mobile.ui.subscribebroadcast.SubscribeMessage;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ServiceTypeConfig;
import com.garvato.core.cavalier.CavalierService;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.PublicChatMessage;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.TimeoutRetryPolicy;
import com.garvato.core.ent.protos.PMobcli;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.gift.GiftProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回放
 * 1. pid, tid, sid 和回放开启时间，通过 requestReplayFlow 拉取聊天、礼物飘屏、礼物连击、关注等回放数据
 * 2. pid, tid, sid 和回放开启时间，通过 requestReplaySnap 拉取礼物资源和 BOSS 通告
 * 3. 响应 seekbar 拖动和播放时间改变事件，按时间通知回放数据
 */
@DartsRegister(dependent = MobileLiveReplayCore.class)
public class MobileLiveReplayCoreImpl extends AbstractBaseCore implements EventCompat, MobileLiveReplayCore {
    // tag
    private static final String TAG = "MobileLiveReplayCoreImpl";

    // talk service type
    private static final String CHAT_APP_ID = "31";
    /**
     * The chat triple (CHAT_APP_ID, CHAT_MAX_TYPE, CHAT_MIN_TYPE) both requests chat flow data and
     * keys ChatReplayHandler. Changing it here therefore changes the request and the decoder
     * together.
     */
    private static final int CHAT_MAX_TYPE = 3104600;
    private static final int CHAT_MIN_TYPE = 0;

    // gift service type
    private static final int GIFT_MAX_TYPE = 3100;
    /**
     * Gift and combo share the app id and the max type and differ only in min type (7 vs 8), which
     * keeps their registry keys distinct.
     */
    private static final int GIFT_MIN_TYPE = 7;

    private static final int COMBO_MAX_TYPE = 3100;
    private static final int COMBO_MIN_TYPE = 8;

    /**
     * The subscribe triple, like the others, is used both in the flow type list and as the
     * SubscribeReplayHandler registry key.
     */
    private static final int SUBSCRIBE_MAX_TYPE = 5000;
    private static final int SUBSCRIBE_MIN_TYPE = 1045;

    /**
     * Created only by initReplayData for protocol types other than 1, and destroyed and nulled in
     * clear().
     */
    private MobileLiveChatReplayManager chatReplayManager;

    // 拉取 flow 时请求的时间窗口大小，单位秒
    private int replayFlowWindow = 10;
    // 距离回放结束时间，重新拉取数据的阈值，单位秒
    private int replayRefetchThreshold = 5;
    // snap 拉取时的窗口大小，单位秒
    private int audienceWindowSeconds = 60 * 60;
    /**
     * Step for snap windows: the gift resource snap ends this many seconds after the start, and
     * boss snaps begin this many seconds before it.
     */
    private int replayStepSeconds = 10;
    /**
     * Replay handling is active only when this is 1. checkReplayData and initReplayData set it,
     * and clear() resets it to 0.
     */
    private int replayProtocolType = 0;
    /**
     * Filled on the first flow request and reused by every later one.
     */
    private List<MobileLiveReplayProtocol.MobileLiveReplayTypeMarshall> flowTypes = new ArrayList<>();
    /**
     * The single mutable state shared by the request methods, the time handlers and the inner
     * decoding handlers, which write into it through the outer instance.
     */
    private ReplayInfo replayInfo = new ReplayInfo();
    /**
     * Only stored by setReplayType and returned by getReplayType; none of the replay logic here
     * reads it.
     */
    private int mReplayType = 0;
    private EventBinder eventBinder;

    /**
     * Each construction registers this core as a client of CoreManagerBase and registers the
     * replay protocols.
     */
    public MobileLiveReplayCoreImpl() {
        CoreManagerBase.addClient(this);
        MobileLiveReplayProtocol.registerProtocols();
    }

    /**
     * Maps an appId_max_min key to the handler that decodes flow entries of that type. Its four
     * entries mirror the four triples requested in requestReplayFlow, so each requested type has a
     * decoder.
     */
    public class ProtocolRegistry {
        Map<String, ReplayProtocolHandler> map = new HashMap<>();

        public ProtocolRegistry() {
            ReplayProtocolHandler chatReplayHandler = new ChatReplayHandler(CHAT_APP_ID, CHAT_MAX_TYPE, CHAT_MIN_TYPE);
            ReplayProtocolHandler giftReplayHandler = new GiftReplayHandler(ServiceTypeConfig.DEV_APP_ID_CONFIG.getAppId() + "", GIFT_MAX_TYPE, GIFT_MIN_TYPE);
            ReplayProtocolHandler giftComboReplayHandler = new GiftComboReplayHandler(ServiceTypeConfig.DEV_APP_ID_CONFIG.getAppId() + "", COMBO_MAX_TYPE, COMBO_MIN_TYPE);
            ReplayProtocolHandler subscribeReplayHandler = new SubscribeReplayHandler(ServiceTypeConfig.DEV_APP_ID_CONFIG.getAppId() + "", SUBSCRIBE_MAX_TYPE, SUBSCRIBE_MIN_TYPE);

            map.put(chatReplayHandler.getKey(), chatReplayHandler);
            map.put(giftReplayHandler.getKey(), giftReplayHandler);
            map.put(giftComboReplayHandler.getKey(), giftComboReplayHandler);
            map.put(subscribeReplayHandler.getKey(), subscribeReplayHandler);
        }

        /**
         * Returns null for any triple that is not registered, and onReceive then skips that flow
         * entry.
         */
        public ReplayProtocolHandler getReplayProtocol(String appId, int max, int min) {
            String key = getKey(appId, max, min);
            if (map.containsKey(key)) {
                return map.get(key);
            }
            return null;
        }

        /**
         * Must build the same string as ReplayProtocolHandler.getKey, otherwise every lookup would
         * miss.
         */
        private String getKey(String appId, int max, int min) {
            return appId + "_" + max + "_" + min;
        }

    }

    /**
     * The handlers read the replayInfo field when they decode, not when they are built, so a later
     * replacement of that field is still seen.
     */
    private ProtocolRegistry protocolRegistry = new ProtocolRegistry();

    /**
     * Decodes a text chat flow entry into a PublicChatMessage flagged as replay and appends it to
     * the bucket for its second offset.
     */
    public class ChatReplayHandler extends ReplayProtocolHandler {

        public ChatReplayHandler(String appId, int max, int min) {
            super(appId, max, min);
        }

        @Override
        public void unString(int curTimeSeconds, byte[] data) {
            // 聊天
            MobileLiveReplayProtocol.PTextChatServiceMarshall chatMarshal = new MobileLiveReplayProtocol.PTextChatServiceMarshall();
            chatMarshal.unmarshall(new PacketReader(data));
            PublicChatMessage chatMessage = new PublicChatMessage();
            chatMessage.uid = chatMarshal.from.longValue();
            chatMessage.sid = chatMarshal.sid.longValue();
            chatMessage.nickname = chatMarshal.nick;
            chatMessage.text = chatMarshal.textChat.msg;
            chatMessage.isReplay = true;
            // A bucket is created on first use for each second, and entries for the same second
            // accumulate in arrival order.
            if (!replayInfo.flowContentInfo.containsKey(curTimeSeconds)) {
                replayInfo.flowContentInfo.put(curTimeSeconds, new ReplayFlowContent());
            }
            replayInfo.flowContentInfo.get(curTimeSeconds).channelMessages.add(chatMessage);
        }
    }

    /**
     * Per-second bucket of decoded flow items; channelMessages holds both chat and subscribe
     * messages.
     */
    private class ReplayFlowContent {
        int time;
        List<ChannelMessage> channelMessages = new ArrayList<>();
        List<GiftProtocol.ComboFloatEffectsBC> comboFloatEffects = new ArrayList<>();
        List<GiftProtocol.PaidGiftBroadcastMerge> giftFloats = new ArrayList<>();

        @Override
        public String toString() {
            return "ReplayFlowContentInfo " +
                    "{ mTime = " + time +
                    ", channelMessages = " + channelMessages +
                    ", comboFloatEffectsList = " + comboFloatEffects +
                    ", giftFloatList = " + giftFloats +
                    " }";
        }
    }

    /**
     * Holds the identity of the replay being played and all data fetched for it. requestFlowTime,
     * notifyTime and the map keys are seconds relative to absoluteStartTime.
     */
    private class ReplayInfo {
        String pid;
        long tid;
        long sid;
        long absoluteStartTime;
        long viewCount;
        String giftRes = "";
        /**
         * -1 means no flow window has been requested yet; otherwise this is the start second of
         * the current window.
         */
        int requestFlowTime = -1;
        /**
         * Highest second already notified; starting at -1 lets second 0 be notified too.
         */
        int notifyTime = -1;
        Map<Integer, ReplayFlowContent> flowContentInfo = new HashMap<>();
        Map<Integer, Integer> audienceNumInfo = new HashMap<>();
        /**
         * Keys are Long offsets, so a lookup must pass a Long; an int would autobox to Integer and
         * never match.
         */
        Map<Long, String> payOneGuestBossInfo = new HashMap<>();
        int requestSnapTime = -1;
        MediaVideoViewSize videoInfo = new MediaVideoViewSize();
        int audienceNumAtLastTime = -1;

        public ReplayInfo() {
            viewCount = -1;
        }

        /**
         * Resets the identity and all fetched data, but leaves videoInfo untouched, so the last
         * video size survives a reset.
         */
        public void clear() {
            pid = "";
            tid = 0;
            sid = 0;
            absoluteStartTime = 0;
            viewCount = -1;

            requestFlowTime = -1;
            notifyTime = -1;

            flowContentInfo.clear();
            payOneGuestBossInfo.clear();
            giftRes = "";

            audienceNumInfo.clear();
            audienceNumAtLastTime = -1;
            requestSnapTime = -1;
        }

        @Override
        public String toString() {
            return "ReplayInfo{" +
                    "pid='" + pid + '\'' +
                    ", tid=" + tid +
                    ", sid=" + sid +
                    ", absoluteStartTime=" + absoluteStartTime +
                    ", viewCount=" + viewCount +
                    ", giftRes='" + giftRes + '\'' +
                    ", requestFlowTime=" + requestFlowTime +
                    ", notifyTime=" + notifyTime +
                    ", flowContentInfo=" + flowContentInfo +
                    ", payOneGuestBossInfo=" + payOneGuestBossInfo +
                    ", audienceNumInfo=" + audienceNumInfo +
                    ", requestSnapTime=" + requestSnapTime +
                    ", videoInfo=" + videoInfo +
                    ", audienceNumAtLastTime=" + audienceNumAtLastTime +
                    '}';
        }

        /**
         * Drops all buffered flow data and both cursors; used when a seek leaves the current
         * window, so a backward seek can notify the same seconds again.
         */
        public void clearFlowContent() {
            flowContentInfo.clear();
            requestFlowTime = -1;
            notifyTime = -1;
        }

        /**
         * Removes buckets at or before curSecond and keeps data ahead of playback, e.g. curSecond
         * 5 drops keys 0 to 5 and keeps 6 and later. Removal goes through the iterator to avoid a
         * ConcurrentModificationException.
         */
        public void clearFlowContent(int curSecond) {
            Iterator<Integer> iter = flowContentInfo.keySet().iterator();
            int key;
            while (iter.hasNext()) {
                key = iter.next();
                if (key <= curSecond) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Base for flow decoders; each instance is identified by its appId, max and min type, which
     * together form its registry key.
     */
    public abstract class ReplayProtocolHandler {

        protected String appId;
        protected int max;
        protected int min;

        public ReplayProtocolHandler(String appId, int max, int min) {
            this.appId = appId;
            this.max = max;
            this.min = min;
        }

        /**
         * curTimeSecond is the entry's offset from absoluteStartTime and selects the bucket the
         * decoded item is added to.
         */
        public abstract void unString(int curTimeSecond, byte[] data);

        public String getKey() {
            return appId + "_" + max + "_" + min;
        }
    }

    /**
     * Decodes a paid gift broadcast in two stages: the flow content is a MobPacket, and that
     * packet's data holds the PaidGiftBroadcastMerge.
     */
    public class GiftReplayHandler extends ReplayProtocolHandler {

        public GiftReplayHandler(String appId, int max, int min) {
            super(appId, max, min);
        }

        @Override
        public void unString(int curTimeSeconds, byte[] data) {

            PMobcli.MobPacket mobPacket = new PMobcli.MobPacket();
            mobPacket.unString(new PackBytes(data));
            GiftProtocol.PaidGiftBroadcastMerge giftFloat = new GiftProtocol.PaidGiftBroadcastMerge();
            giftFloat.unString(new PackBytes(mobPacket.data));
            if (!replayInfo.flowContentInfo.containsKey(curTimeSeconds)) {
                replayInfo.flowContentInfo.put(curTimeSeconds, new ReplayFlowContent());
            }
            replayInfo.flowContentInfo.get(curTimeSeconds).giftFloats.add(giftFloat);
        }
    }

    /**
     * Uses the same two-stage decoding as GiftReplayHandler, here yielding a combo float effect
     * for the bucket's comboFloatEffects.
     */
    public class GiftComboReplayHandler extends ReplayProtocolHandler {

        public GiftComboReplayHandler(String appId, int max, int min) {
            super(appId, max, min);
        }

        @Override
        public void unString(int curTimeSeconds, byte[] data) {
            PMobcli.MobPacket mobPacket = new PMobcli.MobPacket();
            mobPacket.unString(new PackBytes(data));
            GiftProtocol.ComboFloatEffectsBC comboFloat = new GiftProtocol.ComboFloatEffectsBC();
            comboFloat.unString(new PackBytes(mobPacket.data));
            if (!replayInfo.flowContentInfo.containsKey(curTimeSeconds)) {
                replayInfo.flowContentInfo.put(curTimeSeconds, new ReplayFlowContent());
            }
            replayInfo.flowContentInfo.get(curTimeSeconds).comboFloatEffects.add(comboFloat);
        }
    }

    /**
     * Decodes a subscribe broadcast into a SubscribeMessage shown in the chat list, and enriches
     * it from the JSON extInfo when that is present.
     */
    public class SubscribeReplayHandler extends ReplayProtocolHandler {

        public SubscribeReplayHandler(String appId, int max, int min) {
            super(appId, max, min);
        }

        @Override
        public void unString(int curTimeSeconds, byte[] data) {
            PMobcli.MobPacket mobPacket = new PMobcli.MobPacket();
            mobPacket.unString(new PackBytes(data));
            SubscribeBroadcastProtocol.PMobileSubscribeBroadcastRsp subscribe = new SubscribeBroadcastProtocol.PMobileSubscribeBroadcastRsp();
            subscribe.unString(new PackBytes(mobPacket.data));

            SubscribeMessage subscribeMessage = new SubscribeMessage();
            subscribeMessage.nickname = subscribe.info.fansNick;
            subscribeMessage.text = " 关注了主播";
            subscribeMessage.channelMessageType = ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE;
            subscribeMessage.nobleLevel = StringUtils.safeParseInt(subscribe.info.nobellevel);
            subscribeMessage.isReplay = true;
            // optString and optBoolean yield an empty string or false for a missing key, so each
            // optional field below is set only when the JSON provides it.
            if (!StringUtils.isEmpty(subscribe.info.extInfo)) {
                try {
                    JSONObject jsonObject = new JSONObject(subscribe.info.extInfo);
                    String trueLoveMedal = jsonObject.optString("treasureGroupMedalName");
                    String cbaMedal = jsonObject.optString("treasureGroupMedalType");
                    String trueLoveLevel = jsonObject.optString("treasureFansLevel");
                    boolean songChooseTail = jsonObject.optBoolean("songchooseTail");
                    String knightLevel = jsonObject.optString("knightLevel");

                    String medalViewId = jsonObject.optString("UserMedalWallKey");

                    if (!StringUtils.isEmpty(trueLoveMedal)) {
                        subscribeMessage.trueloveMedal = trueLoveMedal;
                    }
                    if (!StringUtils.isEmpty(trueLoveLevel)) {
                        subscribeMessage.trueLoveLevel = StringUtils.safeParseInt(trueLoveLevel);
                    }
                    if (songChooseTail) {
                        subscribeMessage.tailMap.put("songchooseTail", "true");
                    }
                    if (!TextUtils.isEmpty(medalViewId)) {
                        int viewId = CoreManagerBase.getCore(CavalierService.class).parsarMedalId(medalViewId);
                        subscribeMessage.tailMap.put("UserMedalWallKey", String.valueOf(viewId));
                    }
                    if (!StringUtils.isEmpty(knightLevel)) {
                        subscribeMessage.knightLevel = StringUtils.safeParseInt(knightLevel);
                    }
                    // An explicit medal type wins; without one, the flag is derived from whatever
                    // trueloveMedal holds at this point.
                    if (!TextUtils.isEmpty(cbaMedal)) {
                        subscribeMessage.isCBA = "1".equals(cbaMedal);
                    } else {
                        subscribeMessage.isCBA = RichTextUtils.isCBATreasure(subscribeMessage.trueloveMedal);
                    }

                } catch (JSONException exception) {
                    // A malformed extInfo only loses the optional fields; the message with its
                    // basic fields is still added below.
                    Log.e("MobileLiveReplayCImpl", "Empty Catch on unString", exception);
                }
            }
            if (!replayInfo.flowContentInfo.containsKey(curTimeSeconds)) {
                replayInfo.flowContentInfo.put(curTimeSeconds, new ReplayFlowContent());
            }
            replayInfo.flowContentInfo.get(curTimeSeconds).channelMessages.add(subscribeMessage);
        }
    }

    /**
     * Handles only responses of the replay service. Flow responses are decoded entry by entry into
     * buckets, and snap responses update the gift resource and the boss notice map.
     */
    @BusEvent
    public void onReceive(ProtocolWrapper event) {
        TypeRangeProvider protocol = event.getProtocol();
        if (protocol == null) {
            return;
        }
        if (protocol.getMaxType().equals(MobileLiveReplayProtocol.ReplayService.replayServiceType)) {
            if (protocol.getMinType().equals(MobileLiveReplayProtocol.ReplayTypes.flowResType)
                    && protocol instanceof MobileLiveReplayProtocol.FlowRes) {
                MobileLiveReplayProtocol.FlowRes resp = (MobileLiveReplayProtocol.FlowRes) protocol;
                MLog.info(TAG, "onReceive: PMobileLiveReplayFlowRes  = " + resp);
                for (MobileLiveReplayProtocol.MobileLiveReplayFlowMarshall flowMarshal : resp.flows) {
                    ReplayProtocolHandler replayProtocolHandler = protocolRegistry.getReplayProtocol(
                            flowMarshal.appid, flowMarshal.max.intValue(), flowMarshal.min.intValue());
                    if (replayProtocolHandler != null) {
                        // The bucket key is ctime minus absoluteStartTime, cast to int. For
                        // example, ctime start+37 lands in bucket 37, which matches curTime/1000
                        // in onReplayTimeChanged.
                        replayProtocolHandler.unString((int) (flowMarshal.ctime.longValue() - replayInfo.absoluteStartTime), flowMarshal.content);
                    }
                }
            } else if (protocol.getMinType().equals(MobileLiveReplayProtocol.ReplayTypes.snapResType)
                    && protocol instanceof MobileLiveReplayProtocol.SnapRes) {
                MobileLiveReplayProtocol.SnapRes resp = (MobileLiveReplayProtocol.SnapRes) protocol;
                MLog.info(TAG, "onReceive: PMobileLiveReplaySnapRes  = " + resp);
                if (resp.snaps != null && resp.snaps.size() > 0) {
                    for (int i = 0; i < resp.snaps.size(); ++i) {
                        if (resp.snaps.get(i).type.intValue() == 2) {
                            // snap type == 2 赛场礼物
                            replayInfo.giftRes = resp.snaps.get(i).content;
                            EventBus.getDefault().post(new ContentEvent(replayInfo.giftRes));
                        } else if (resp.snaps.get(i).type.intValue() == 3) {
                            // 通告
                            long key = resp.snaps.get(i).snapTime.longValue() - replayInfo.absoluteStartTime;
                            // Only the first notice for a given second is kept; later ones for
                            // that second, including ones from repeated requests, are ignored.
                            if (!replayInfo.payOneGuestBossInfo.containsKey(key)) {
                                replayInfo.payOneGuestBossInfo.put(key, resp.snaps.get(i).content);
                            }
                        }
                    }
                }

            }
        }
    }

    @BusEvent(sync = true)
    public void onError(ProtocolErrorEvent event) {
        TypeRangeProvider protocol = event.getProtocol();
        EntError error = event.getError();
        if (protocol.getMaxType().equals(MobileLiveReplayProtocol.ReplayService.replayServiceType)) {
            if (protocol.getMinType().equals(MobileLiveReplayProtocol.ReplayTypes.flowReqType)
                    && protocol instanceof MobileLiveReplayProtocol.FlowReq) {
                MobileLiveReplayProtocol.FlowReq resp = (MobileLiveReplayProtocol.FlowReq) protocol;
                MLog.warn(TAG, "onError: PMobileLiveReplayFlowReq  = " + resp
                        + " entError " + error);
            } else if (protocol.getMinType().equals(MobileLiveReplayProtocol.ReplayTypes.snapReqType)
                    && protocol instanceof MobileLiveReplayProtocol.SnapReq) {
                MobileLiveReplayProtocol.SnapReq resp = (MobileLiveReplayProtocol.SnapReq) protocol;
                MLog.warn(TAG, "onError: PMobileLiveReplaySnapReq  = " + resp
                        + " entError " + error);
            }
        }
    }

    // 回放的拖动事件的响应
    @BusEvent(sync = true)
    public void onReplaySeekbarChanged(TimeEvent event) {
        // The time arrives in milliseconds and is truncated to whole seconds below.
        int progress = event.getTime();

        // A tid of 0 means no replay has been set up, since clear() resets it to 0; seeks in that
        // state are ignored.
        if (replayProtocolType == 1 && replayInfo.tid != 0) {
            int timeSeconds = progress / 1000;
            // 如果超过了 requestFlowTime + replayFlowWindow，或者小于上次请求的时间，就重新拉取
            if (timeSeconds > replayInfo.requestFlowTime + replayFlowWindow
                    || timeSeconds < replayInfo.requestFlowTime) {
                replayInfo.clearFlowContent();
                replayInfo.requestFlowTime = timeSeconds;
                requestReplayFlow(replayInfo.pid, replayInfo.tid, replayInfo.sid,
                        replayInfo.absoluteStartTime + timeSeconds);
            }

            // Posted on every seek while a replay is active, whether or not new data was
            // requested.
            EventBus.getDefault().post(new IdleMessage());
        }
    }

    // 回放的时间改变事件的响应
    @BusEvent(sync = true)
    public void onReplayTimeChanged(PregomParamInfo event) {
        event.getPregomId();
        int curTime = event.getCurTime();
        event.getParam();
        if (replayProtocolType == 1 && replayInfo.tid != 0) {
            int curTimeSecond = curTime / 1000;
            // Prefetch when fewer than replayRefetchThreshold seconds remain in the window.
            // Example: requestFlowTime 0, window 10, threshold 5. At second 6, 0+10-6 = 4 < 5, so
            // requestFlowTime becomes 10 and the request covers start+10 to start+19.
            if (replayInfo.requestFlowTime + replayFlowWindow - curTimeSecond < replayRefetchThreshold) {
                // 跳转到刚好和上次请求 flow 的衔接时间
                replayInfo.requestFlowTime = replayInfo.requestFlowTime + replayFlowWindow;
                requestReplayFlow(replayInfo.pid, replayInfo.tid, replayInfo.sid,
                        replayInfo.absoluteStartTime + replayInfo.requestFlowTime);
                // Drops buckets up to one second before the current one, so the current second's
                // bucket is kept for the notify step below.
                replayInfo.clearFlowContent(curTimeSecond - 1);
            }
            // notifyTime lets each second notify at most once, even when several time events fall
            // in the same second. Moving backward notifies nothing until a seek resets notifyTime.
            if (curTimeSecond > replayInfo.notifyTime) {
                replayInfo.notifyTime = curTimeSecond;
                // count sums the chat and gift float items for the CountEvent; combo floats are
                // posted but not counted.
                int count = 0;
                if (replayInfo.flowContentInfo.containsKey(curTimeSecond)) {
                    // 更新聊天
                    List<ChannelMessage> chats = replayInfo.flowContentInfo.get(curTimeSecond).channelMessages;
                    if (chats != null && chats.size() > 0) {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "updateReplayCurrentMessage()  curTimeSecond = "
                                    + curTimeSecond + " size = " + chats.size() + " chats =" + chats);
                        }
                        EventBus.getDefault().post(new ChannelMessagesEvent(curTimeSecond, chats));
                        count = count + chats.size();
                    }
                    // 更新礼物连击
                    List<GiftProtocol.ComboFloatEffectsBC> combFloats = replayInfo.flowContentInfo.get(curTimeSecond).comboFloatEffects;
                    if (combFloats != null && combFloats.size() > 0) {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "updateReplayCurrentComboFloat()  curTimeSecond = "
                                    + curTimeSecond + " size = " + combFloats.size() + " combFloats =" + combFloats);
                        }
                        PluginBus.INSTANCE.get().post(new GiftListResultEvent(curTimeSecond, combFloats));
                    }
                    // 更新礼物飘屏
                    List<GiftProtocol.PaidGiftBroadcastMerge> giftFloads = replayInfo.flowContentInfo.get(curTimeSecond).giftFloats;
                    if (giftFloads != null && giftFloads.size() > 0) {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "updateReplayCurrentGiftFloat()  curTimeSecond = "
                                    + curTimeSecond + " size = " + giftFloads.size() + " giftFloads =" + giftFloads);
                        }
                        PluginBus.INSTANCE.get().post(new GiftPackListEvent(curTimeSecond, giftFloads));
                        count = count + giftFloads.size();
                    }
                }

                // Posted for every newly reached second, with 0 when that second has no bucket.
                EventBus.getDefault().post(new CountEvent(count));
                // 显示通告
                long key = curTimeSecond;
                // new Long makes the lookup key a Long, so it matches the map's key type.
                if (replayInfo.payOneGuestBossInfo.containsKey(new Long(key))) {
                    EventBus.getDefault().post(new StateProtoResult(replayInfo.payOneGuestBossInfo.get(new Long(key))));
                }
            }
        }
    }

    @Override
    public void checkReplayData(String pid, long tid, long sid, long startTime, int protocolType, long viewCount) {
        // 仅处理 protocolType = 1
        if (protocolType == 1 && !"".equals(pid)) {
            replayProtocolType = 1;
            if (replayInfo == null) {
                replayInfo = new ReplayInfo();
            }
            if (!TextUtils.equals(pid, replayInfo.pid) || tid != replayInfo.tid
                    || sid != replayInfo.sid || startTime != replayInfo.absoluteStartTime
                    || viewCount != replayInfo.viewCount) {
                initReplayData(pid, tid, sid, startTime, protocolType, viewCount);
            }
        }
    }

    @Override
    public void initReplayData(String pid, long tid, long sid, long startTime, int protocolType, long viewCount) {
        replayProtocolType = protocolType;
        MLog.info(TAG, "mReplayProtocolType =" + replayProtocolType + " viewCount =" + viewCount);
        if (replayProtocolType == 1) {
            // 3 处 request
            if (replayInfo == null) {
                replayInfo = new ReplayInfo();
            }
            // clear() runs before the new identity is stored; it also resets viewCount, which is
            // set again at the end of this method.
            replayInfo.clear();
            replayInfo.pid = pid;
            replayInfo.tid = tid;
            replayInfo.sid = sid;
            replayInfo.absoluteStartTime = startTime;
            // The first flow window starts at offset 0, which matches the request for startTime
            // below.
            replayInfo.requestFlowTime = 0;

            // 001: flow聊天数据拉取
            requestReplayFlow(pid, tid, sid, startTime);

            // 002: snap礼物资源
            requestReplayGiftResSnap(pid, tid, sid, startTime);

            // 003: snap BOSS 通告，拉取紧接着的 60 min 的内容
            requestBossSnap(pid, tid, sid, startTime);

        } else {

            chatReplayManager = new MobileLiveChatReplayManager(getContext());

        }
        if (replayInfo == null) {
            replayInfo = new ReplayInfo();
        }
        // viewCount is stored for every protocol type and broadcast as a NumEvent.
        replayInfo.viewCount = viewCount;
        EventBus.getDefault().post(new NumEvent(replayInfo.viewCount));
    }

    /**
     * 拉取玩家聊天内容，礼物飘屏，礼物连击，关注
     */
    private void requestReplayFlow(String pid, long tid, long sid, long startTime) {
        // 生成 flow req 的类型数组
        if (flowTypes == null) {
            flowTypes = new ArrayList<>();
        }
        // The type list is built once and holds the same four triples ProtocolRegistry handles, so
        // each response entry can be routed back to a handler.
        if (flowTypes.size() == 0) {
            MobileLiveReplayProtocol.MobileLiveReplayTypeMarshall txtChatMarshal = new MobileLiveReplayProtocol.MobileLiveReplayTypeMarshall(CHAT_APP_ID, new Uint32(CHAT_MAX_TYPE), new Uint32(CHAT_MIN_TYPE));
            flowTypes.add(txtChatMarshal);
            MobileLiveReplayProtocol.MobileLiveReplayTypeMarshall giftShowMarshal = new MobileLiveReplayProtocol.MobileLiveReplayTypeMarshall(ServiceTypeConfig.DEV_APP_ID_CONFIG.getAppId() + "", new Uint32(GIFT_MAX_TYPE), new Uint32(GIFT_MIN_TYPE));
            flowTypes.add(giftShowMarshal);
            MobileLiveReplayProtocol.MobileLiveReplayTypeMarshall comboShowMarshal = new MobileLiveReplayProtocol.MobileLiveReplayTypeMarshall(ServiceTypeConfig.DEV_APP_ID_CONFIG.getAppId() + "", new Uint32(COMBO_MAX_TYPE), new Uint32(COMBO_MIN_TYPE));
            flowTypes.add(comboShowMarshal);
            MobileLiveReplayProtocol.MobileLiveReplayTypeMarshall subscribeMarshal = new MobileLiveReplayProtocol.MobileLiveReplayTypeMarshall(ServiceTypeConfig.DEV_APP_ID_CONFIG.getAppId() + "", new Uint32(SUBSCRIBE_MAX_TYPE), new Uint32(SUBSCRIBE_MIN_TYPE));
            flowTypes.add(subscribeMarshal);
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, replayInfo.toString());
        }
        // Goes through the core registered for MobileLiveReplayCore. The end is startTime +
        // replayFlowWindow - 1, e.g. start+9, so the next window from onReplayTimeChanged,
        // starting at start+10, does not overlap.
        CoreManagerBase.getCore(MobileLiveReplayCore.class).requestReplayFlow(
                flowTypes,
                tid,
                sid,
                pid,
                startTime,
                startTime + replayFlowWindow - 1
        );
    }

    /**
     * Requests snap type 2 (gift resources) from start to start+replayStepSeconds; onReceive
     * stores the result as giftRes.
     */
    private void requestReplayGiftResSnap(String pid, long tid, long sid, long startTime) {
        List<Integer> snapTypes = new ArrayList<>();
        snapTypes.add(2);
        CoreManagerBase.getCore(MobileLiveReplayCore.class).requestReplaySnap(
                snapTypes,
                tid,
                sid,
                pid,
                startTime,
                startTime + replayStepSeconds
        );
    }

    // snap 听众人数
    private void requestReplayAudNumSnap(String pid, long tid, long sid, long startTime) {
        List<Integer> snapTypes = new ArrayList<>();
        snapTypes.add(1);
        CoreManagerBase.getCore(MobileLiveReplayCore.class).requestReplaySnap(
                snapTypes,
                tid,
                sid,
                pid,
                startTime - replayStepSeconds,
                startTime + audienceWindowSeconds
        );
    }

    /**
     * Requests type 3 notices from replayStepSeconds before the start to audienceWindowSeconds
     * after it, e.g. start-10 to start+3600. onReceive keys them by offset so they can be shown
     * second by second.
     */
    private void requestBossSnap(String pid, long tid, long sid, long startTime) {
        MLog.info("PMobileLiveReplaySnapRes", "requestBossSnap");
        List<Integer> snapTypes = new ArrayList<>();
        snapTypes.add(3);
        CoreManagerBase.getCore(MobileLiveReplayCore.class).requestReplaySnap(
                snapTypes,
                tid,
                sid,
                pid,
                startTime - replayStepSeconds,
                startTime + audienceWindowSeconds
        );
    }

    /**
     * Builds a FlowReq for the given window, tags it with the logged-in uid in extendInfo, and
     * sends it through the ent core. A FlowRes reply is decoded in onReceive and a failure is
     * logged in onError.
     */
    @Override
    public void requestReplayFlow(List<MobileLiveReplayProtocol.MobileLiveReplayTypeMarshall> types, long tid, long sid, String pid, long startTime, long endTime) {
        MobileLiveReplayProtocol.FlowReq req = new MobileLiveReplayProtocol.FlowReq();
        req.types = types;
        // Uint32 wraps the long values for the protocol's unsigned 32-bit fields.
        req.tid = new Uint32(tid);
        req.sid = new Uint32(sid);
        req.pid = pid;
        req.startTime = new Uint32(startTime);
        req.endTime = new Uint32(endTime);
        req.extendInfo.put("send_uid", LoginUtil.getUid() + "");
        MLog.info(TAG, req.toString());
        CoreManagerBase.getEntCore().send(req, new TimeoutRetryPolicy(5000, 0, 0.5f, false));
    }

    /**
     * Works like requestReplayFlow but for snap types; each Integer type is wrapped in a Uint32
     * and appended to the request's type list.
     */
    @Override
    public void requestReplaySnap(List<Integer> types, long tid, long sid, String pid, long startTime, long endTime) {
        MobileLiveReplayProtocol.SnapReq snapReq = new MobileLiveReplayProtocol.SnapReq();
        for (Integer typeInt : types) {
            snapReq.types.add(new Uint32(typeInt.intValue()));
        }
        snapReq.tid = new Uint32(tid);
        snapReq.sid = new Uint32(sid);
        snapReq.pid = pid;
        snapReq.startTime = new Uint32(startTime);
        snapReq.endTime = new Uint32(endTime);
        snapReq.extendInfo.put("send_uid", LoginUtil.getUid() + "");
        MLog.info(TAG, snapReq.toString());
        CoreManagerBase.getEntCore().send(snapReq, new TimeoutRetryPolicy(5000, 0, 0.5f, false));
    }

    @Override
    public MediaVideoViewSize getReplayVideoSize() {
        // Returns the size last delivered by onReplayVideoSize.
        return replayInfo.videoInfo;
    }


    @BusEvent(sync = true)
    public void onReplayVideoSize(VideoViewSizeEvent event) {
        // The event's size object replaces the stored one as is.
        MediaVideoViewSize videoViewSize = event.getVideoViewSize();
        replayInfo.videoInfo = videoViewSize;
    }

    @Override
    public String getReplayGiftRes() {
        // An empty string until a type 2 snap arrives, and again after clear().
        return replayInfo.giftRes;
    }


    @Override
    public void clear() {
        replayProtocolType = 0;
        if (replayInfo != null) {
            replayInfo.clear();
        }
        if (chatReplayManager != null) {
            chatReplayManager.destory();
            chatReplayManager = null;
        }
    }


    @Override
    public int getReplayProtocolType() {
        return this.replayProtocolType;
    }

    @Override
    public long getReplayViewCount() {
        // -1 means unknown, which matches ReplayInfo's reset value.
        if (replayInfo != null)
            return replayInfo.viewCount;
        return -1;
    }

    @Override
    public int getReplayType() {
        return mReplayType;
    }

    @Override
    public void setReplayType(int replayType) {
        this.mReplayType = replayType;
    }

    @Override
    public String getReplayId() {
        // Returns "" instead of a null or empty pid, so callers always get a non-null id.
        if (replayInfo != null && !TextUtils.isEmpty(replayInfo.pid)) {
            return replayInfo.pid;
        }
        return "";
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused; it ignores repeated bindEvent calls while it is
        // bound.
        if (eventBinder == null) {
            eventBinder = new MobileLiveReplayCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinds only if a binder was ever created.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
