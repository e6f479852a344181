/*
 * Handles follow broadcasts in a channel. When the user follows the streamer on the top mic,
 * subscribeSuccessFeedBack builds a SubscribeRequest and sends it. The request carries both
 * nicknames, the user's noble level, the channel source and medal info. Broadcast responses come
 * back through onReceive, which turns those for the current top-mic streamer into a chat message,
 * appends it and posts an update event. A per-idol map records the user's own echoed broadcasts so
 * that repeat follows are not sent again, and any ChannelInfoEvent empties it through clear.
 */
package com.yy.mobile.ui.subscribebroadcast;

import com.duowan.mobile.entlive.events.ChannelMessageUpdateEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.medal.MedalCenter;
import com.garvato.core.medal.PenetrateInfoEntry;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.noble.bean.NobleInfoBean;

import java.util.HashMap;

/**
 * 关注消息广播
 */
@DartsRegister(dependent = SubscribeBroadcastCore.class)
public class SubscribeBroadcastCoreImpl extends AbstractBaseCore implements EventCompat, SubscribeBroadcastCore {

    private static final String TAG = "SubscribeBroadcastCoreImpl";
    /**
     * Maps idol uid to true once the logged-in user's own broadcast for that idol has come back;
     * only true is ever stored.
     */
    private HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();

    /**
     * Registers the request and response types with EntProtocolRegistry; onReceive relies on this
     * pairing when it casts a matching protocol to PMobileSubscribeBroadcastRsp.
     */
    public SubscribeBroadcastCoreImpl() {
        CoreManager.addClient(this);
        SubscribeBroadcastProtocol.registerProtocols();
    }

    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper) {
        TypeRangeProvider typeRangeProvider = protocolWrapper.getProtocol();
        // Only the response's max/min type pair is handled and every other protocol on the bus is
        // ignored, which is what makes the cast below valid.
        if (typeRangeProvider.getMaxType() == SubscribeBroadcastProtocol.SubscribeBroadcastMaxType.maxType) {
            if (typeRangeProvider.getMinType() == SubscribeBroadcastProtocol.SubscribeBroadcastMinType.responseMinType) {
                SubscribeBroadcastProtocol.PMobileSubscribeBroadcastRsp rs = (SubscribeBroadcastProtocol.PMobileSubscribeBroadcastRsp) typeRangeProvider;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[onReceive] " + "idolUid  = " + rs.info.idolUid + ";fansUid =" + rs.info.fansUid + ";idolNick =" + rs.info.idolNick + ";fansNick = " + rs.info.fansNick + ";nobellevel = " + rs.info.nobellevel + ":extInfo" + rs.info.extInfo + ":extInfo");
                }
                final long currentTopMicId = CoreManager.getChannelLinkCore().getCurrentTopMicId();
                // Broadcasts for any idol other than the current top-mic uid are dropped; the
                // comparison is on strings, so idolUid must be the plain decimal form of the uid.
                if (rs.info.idolUid.equals(String.valueOf(currentTopMicId))) {
                    SubscribeMessage subscribeMessage = new SubscribeMessage();
                    subscribeMessage.uid = StringUtils.safeParseLong(rs.info.fansUid);
                    subscribeMessage.nickname = rs.info.fansNick;
                    subscribeMessage.text = " 关注了主播";
                    subscribeMessage.channelMessageType = ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE;
                    // Medal data is attached only when extInfo is present; the broadcast's noble
                    // level replaces the parsed one only when it is below NobleStateManager's
                    // getVulgarTag.
                    if (rs.info.extInfo != null){
                        PenetrateInfoEntry penetrateInfo = MedalCenter.getInstance().parserPenetraInfoV3(rs.info.extInfo);
                        if (CoreManager.getCore(NobleStateManager.class)!=null && StringUtils.safeParseInt(rs.info.nobellevel) < CoreManager.getCore(NobleStateManager.class).getVulgarTag()) {
                            penetrateInfo.nobleLevel = StringUtils.safeParseInt(rs.info.nobellevel);
                        }
                        MedalCenter.getInstance().createMedalEntry(subscribeMessage, penetrateInfo);
                    }
                    CoreManager.getChannelLinkCore().appendChannelMsg(subscribeMessage);
                    PluginBus.INSTANCE.get().post(new ChannelMessageUpdateEvent(subscribeMessage));
                    // Only the user's own broadcasts are recorded. Example: user 42 follows idol
                    // "7", and the echo with fansUid "42" stores "7" -> true, so later follows of
                    // "7" are not re-sent until clear.
                    if (rs.info.fansUid != null && rs.info.fansUid.equals(String.valueOf(LoginUtil.getUid()))) {
                        hashMap.put(rs.info.idolUid, true);
                    }

                } else {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "Uid is not the same, no notify");
                    }
                }
            }
        }
    }

    /**
     * 关注成功后广播
     *
     * @param idolUid
     */
    @Override
    public void subscribeSuccessFeedBack(String idolUid) {
        // Early exit when this user's broadcast for the idol was already seen since the map was
        // last cleared.
        if (hashMap != null && hashMap.containsKey(idolUid)) {
            if (hashMap.get(idolUid)) {
                return;
            }
        }
        SubscribeBroadcastProtocol.SubscribeRequest req = new SubscribeBroadcastProtocol.SubscribeRequest();
        String idolNick = "";
        String fansNick = "";
        long fansUid = LoginUtil.getUid();
        long currentTopMicId = CoreManager.getChannelLinkCore().getCurrentTopMicId();
        // Nothing is sent when no one is on the top mic (id 0) or when the followed idol is not
        // the top-mic user.
        if (0 == currentTopMicId || !idolUid.equals(String.valueOf(currentTopMicId)))
            return;
        // Nicknames come from cached user info; missing info or a null nickName falls back to the
        // default labels, so the request never carries a null name.
        if (null != CoreManager.getUserCore().getCacheUserInfoByUid(currentTopMicId)) {
            idolNick = CoreManager.getUserCore().getCacheUserInfoByUid(currentTopMicId).nickName;
        } else {
            idolNick = "主播";
        }
        if (null != CoreManager.getUserCore().getCacheUserInfoByUid(fansUid)) {
            fansNick = CoreManager.getUserCore().getCacheUserInfoByUid(fansUid).nickName;
        } else {
            fansNick = "用户";
        }
        if (idolNick == null) idolNick = "主播";
        if (fansNick == null) fansNick = "用户";
        MLog.info(TAG, "[subscribeSuccessFeedBack] " + "idolUid  = " + currentTopMicId + ";" + "fansUid =" + fansUid + ";" + "idolNick =" + idolNick + ";" + "fansNick = " + fansNick);
        req.idolUid = idolUid;
        req.fansUid = String.valueOf(fansUid);
        req.fansNick = fansNick;
        req.idolNick = idolNick;
        int nobleLevel = 0;
        // In the old noble scheme an unexpired identity uses level, or else actNobleType when that
        // is positive. In the new scheme the bean's type is used only when it lies strictly
        // between 0 and getVulgarTag. Otherwise the level stays 0: for example, type 3 with a tag
        // of 3 gives 0.
        if (!CoreManager.getCore(NobleStateManager.class).isNewNobleType()) {
            if (!EntIdentity.isNobleOverDue()){
                if (EntIdentity.NobleProtocol.level>0) {
                    nobleLevel = EntIdentity.NobleProtocol.level;
                } else if (EntIdentity.NobleProtocol.actNobleType > 0) {
                    nobleLevel = EntIdentity.NobleProtocol.actNobleType;
                }
            }
        } else {
            NobleInfoBean nobleInfoBean = CoreManager.getCore(NobleStateManager.class).getNobleInfoBean();
            if (nobleInfoBean != null && nobleInfoBean.type > 0
                    && nobleInfoBean.type < CoreManager.getCore(NobleStateManager.class).getVulgarTag()) {
                nobleLevel = nobleInfoBean.type;
            }
        }

        if (String.valueOf(nobleLevel).isEmpty()) {
            req.nobellevel = "";
        } else {
            req.nobellevel = String.valueOf(nobleLevel);
        }
        // source is the channel id taken from the context, and extInfo is the user's current medal
        // info; SubscribeRequest.toString packs both into the JSON body.
        req.source = ChannelUtil.getChannelID(getContext());
        req.extInfo = MedalCenter.getInstance().penetrateInfoV3();
        sendEntRequest(req);
    }

    @Override
    public void clear() {
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent channelInfoEvent) {
        // clear runs on every ChannelInfoEvent whatever its content, so a follow made after
        // switching channels is broadcast again.
        channelInfoEvent.getInfo();
        clear();
    }

    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created lazily and reused; its compareAndSet keeps repeated onEventBind
        // calls from subscribing twice.
        if (eventBinder == null) {
            eventBinder = new SubscribeBroadcastCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check covers unbinding before any bind has happened.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

}
