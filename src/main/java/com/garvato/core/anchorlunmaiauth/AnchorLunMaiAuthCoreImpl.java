/*
 * Keeps a cache of anchor LunMai permission records and answers queries from it or from the
 * server. requestAnchorLunMaiAuth either posts a cached record at once or sends a request.
 * onReceive handles the reply: it stores the record under uid_topSid_subSid and posts a
 * LunMaiAuthEvent on the plugin bus. The class also queries a sub-channel's room type and live
 * description, keeps the results in currentLunMaiChannel and channelTitle, and posts them on the
 * event bus. Leaving a channel, or a mic-list change that no longer includes the logged-in user,
 * empties the cache.
 */
package com.garvato.core.anchorlunmaiauth;

import com.duowan.mobile.entlive.events.LunMaiAuthEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.TimeoutRetryPolicy;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.mobilelive.ChannelLunMaiState;
import com.garvato.core.mobilelive.MobileLiveCategory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络连麦，游戏连麦接口，该接口仅仅处理用户操作逻辑
 * 主播媒体权限类
 *
 */

@DartsRegister(dependent = AnchorLunMaiAuthCore.class)
public class AnchorLunMaiAuthCoreImpl extends AbstractBaseCore implements EventCompat, AnchorLunMaiAuthCore {
    public static final String TAG = "AnchorLunMaiAuthCoreImpl";

    /**
    * 主播连麦相关权限
    * 注意key的规则：uid_topSid_subSid，离开频道时清空缓存
    */

    public Map<String, AnchorLunMaiAuthInfo> anchorAuthMap = new HashMap<String, AnchorLunMaiAuthInfo>();

    /**
     * Starts at -1 and returns to -1 on leaving a channel; only a room-type reply sets it to 0 or
     * 1.
     */
    private int currentLunMaiChannel = -1; // 0 不是单视频主频道 1 是单视频主频道
    /**
     * Holds the description from the last successful reply; leaving a channel does not reset it.
     */
    private String channelTitle = "";

    public AnchorLunMaiAuthCoreImpl(){
        // Registers as a core client and registers this module's protocols as soon as the object
        // is built.
        CoreManagerBase.addClient(this);
        AnchorLunMaiAuthProtocols.registerProtocols();
    }

    /**
     * 收到信令:
     * 1、主播连麦权限回包，缓存后下发主播(自己的和非自己的)权限事件
     * 2、单视频主频道查询回包、频道直播描述回包
     */
    @BusEvent
    public void  onReceive(ProtocolWrapper protocolWrapper) {
        TypeRangeProvider provider = protocolWrapper.getProtocol();
        // Wrappers with no decoded protocol are skipped.
        if (null == provider) {
            return;
        }
        // Dispatches first by max type, then by min type. Only the auth reply is type-checked
        // before its cast.
        if (provider.getMaxType().equals(AnchorLunMaiAuthProtocols.ProtoMaxType.APP_SERVICE_TYPE)) {
            if (provider.getMinType().equals(AnchorLunMaiAuthProtocols.ProtoMinType.ANCHOR_LUN_MAI_AUTH_RSP)) {
                if (provider instanceof AnchorLunMaiAuthProtocols.QueryLiveSetRecordRsp) {

                    AnchorLunMaiAuthProtocols.QueryLiveSetRecordRsp pAnchorLunMaiAuthRes = (AnchorLunMaiAuthProtocols.QueryLiveSetRecordRsp) provider;
                    MLog.info(TAG, "onReceive: PAnchorLunMaiAuthRes  = " + pAnchorLunMaiAuthRes);
                    responseAnchorLunMaiAuth(pAnchorLunMaiAuthRes);
                }
            }
        } else if (provider.getMaxType().equals(AnchorLunMaiAuthProtocols.ProtoMaxType.ENT_SERVICE_TYPE)) {
            if (provider.getMinType().equals(AnchorLunMaiAuthProtocols.ProtoMinType.ANCHOR_LUN_MAI_EXT_RSP)) {
                // Cast without an instanceof check, so any provider with this type pair must be an
                // AnchorLunMaiAuthExtRsp.
                AnchorLunMaiAuthProtocols.AnchorLunMaiAuthExtRsp rsp = (AnchorLunMaiAuthProtocols.AnchorLunMaiAuthExtRsp) provider;
                MLog.info(TAG, "rsp.result = " + rsp.result.intValue() + " rsp.roomType = " + rsp.tcid.intValue());
                // Only result 0 together with tcid 7 sets the state to 1. Any other combination,
                // for example result 0 with tcid 3, sets 0 and logs an error.
                if (rsp.result.intValue() == 0 && 7 == rsp.tcid.intValue()) {
                    currentLunMaiChannel = 1;
                } else {
                    currentLunMaiChannel = 0;
                    MLog.error(TAG, "PQueryRoomTypeOwUidRsp error");
                }
                // Posted after every room-type reply, whether the state is 0 or 1.
                EventBus.getDefault().post(new ChannelLunMaiState(currentLunMaiChannel));
            } else if (provider.getMinType().equals(AnchorLunMaiAuthProtocols.ProtoMinType.QUERY_CHNL_LIVE_DESC_RSP)) {
                AnchorLunMaiAuthProtocols.QueryChnlLiveDescRsp rsp = (AnchorLunMaiAuthProtocols.QueryChnlLiveDescRsp) provider;
                MLog.info(TAG, "rsp.result = " + rsp.result.intValue() + " rsp.cid = " + rsp.cid.intValue() + " rsp.liveDesc = " + rsp.liveDesc);
                // A non-zero result leaves channelTitle unchanged and posts nothing.
                if (rsp.result.intValue() == 0) {
                    channelTitle = rsp.liveDesc;
                    EventBus.getDefault().post(new MobileLiveCategory(rsp.cid.intValue(), channelTitle));
                }
            }
        }
    }

    @Override
    public void queryVideoMainChannel(long subSid) {
        AnchorLunMaiAuthProtocols.QueryRoomTypeOwUidReq req = new AnchorLunMaiAuthProtocols.QueryRoomTypeOwUidReq();
        // The reply is handled later in onReceive under ANCHOR_LUN_MAI_EXT_RSP; this call does not
        // wait for it.
        req.cid = Uint32.toUInt(subSid);
        sendEntRequest(req);
    }

    @Override
    public void queryChannelTitle(long subSid) {
        AnchorLunMaiAuthProtocols.QueryChnlLiveDescReq req = new AnchorLunMaiAuthProtocols.QueryChnlLiveDescReq();
        req.cid = Uint32.toUInt(subSid);
        sendEntRequest(req);
    }

    @Override
    public String getChannelTitle() {
        // Returns an empty string until the first successful description reply.
        return channelTitle;
    }


    private void responseAnchorLunMaiAuth(AnchorLunMaiAuthProtocols.QueryLiveSetRecordRsp tpLiveSet) {

        if (tpLiveSet != null) {
            AnchorLunMaiAuthInfo anchorAuth = new AnchorLunMaiAuthInfo();

            // result 0 sets openLive to true. Any other result still creates and caches a record,
            // with openLive false.
            anchorAuth.openLive = tpLiveSet.result.longValue() == 0 ? true : false;
            anchorAuth.uid = tpLiveSet.uid.longValue();
            anchorAuth.ctype = tpLiveSet.ctype.longValue();
            anchorAuth.tcid = tpLiveSet.tcid.longValue();
            anchorAuth.scid = tpLiveSet.scid.longValue();
            // Holds the response's own map object; it is not copied.
            anchorAuth.extendInfo = tpLiveSet.extendInfo;

            // The key comes from the reply's uid, tcid and scid, so a later lookup must pass the
            // same three values.
            String key = getKeySting(anchorAuth.uid, anchorAuth.tcid, anchorAuth.scid);

            // A newer reply for the same key replaces the older record.
            anchorAuthMap.put(key, anchorAuth);
            MLog.info(TAG, "responseAnchorLunMaiAuth: AnchorLunMaiAuthInfo : " + anchorAuth);
            // The third event argument is true only when the record belongs to the logged-in user.
            if(LoginUtil.getUid() == anchorAuth.uid){
                PluginBus.INSTANCE.get().post(new LunMaiAuthEvent(anchorAuth.openLive, anchorAuth, true));
            }else{
                PluginBus.INSTANCE.get().post(new LunMaiAuthEvent(anchorAuth.openLive, anchorAuth, false));
            }
        } else {
            // Reached only when the argument is null; it posts a closed event with no info.
            PluginBus.INSTANCE.get().post(new LunMaiAuthEvent(false, null, false));
            MLog.info(TAG, "reponseAnchorLunMaiAuth: pAnchorLunMaiAuthRes is null  ");
        }
    }

    private String getKeySting(long uid, long topSid, long subSid) {
        // Example: uid 10, topSid 20, subSid 30 give "10_20_30".
        return uid + "_" + topSid + "_" + subSid;
    }

    /**
     * @param uid    主播Uid
     * @param subSid 子频道ID，主播所在悬浮区的子频道ID
     * @param topSid 顶级频道ID，主播所在悬浮区的顶级频道ID
     */
    @Override
    public void requestAnchorLunMaiAuth(long uid, long topSid, long subSid, boolean isRefreshData) {
        // When not logged in, nothing is posted or sent; the call is only logged.
        if(LoginUtil.isLogined()) {
            String log = "requestAnchorLunMaiAuth:uid = " + uid + " topSid = " + topSid + " subSid = " + subSid + " refresh = " + isRefreshData;
            MLog.info(TAG, log);

            String key = getKeySting(uid, topSid, subSid);

            // A cache hit without refresh answers at once; the third argument tells whether the
            // info belongs to the logged-in user.
            if (anchorAuthMap.containsKey(key) && !isRefreshData) {
                MLog.info(TAG, "requestAnchorLunMaiAuth:cache");
                AnchorLunMaiAuthInfo info = anchorAuthMap.get(key);
                PluginBus.INSTANCE.get().post(new LunMaiAuthEvent(info.openLive, info, LoginUtil.getUid() == info.uid));
                return;
            }

            // Only tcid and scid go into the request. The caller's uid is used just for the cache
            // key.
            AnchorLunMaiAuthProtocols.AnchorLunMaiAuthReq pAnchorLunMaiAuthReq = new AnchorLunMaiAuthProtocols.AnchorLunMaiAuthReq();

            // With topSid 0, both ids come from the current channel, so the reply is cached under
            // those ids rather than the caller's zeros. A later call with topSid 0 therefore does
            // not find that record under its own key.
            if (topSid == 0) {
                MLog.info(TAG, "requestAnchorLunMaiAuth:topSid = 0");
                topSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
                subSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
            }
            pAnchorLunMaiAuthReq.tcid = new Uint32(topSid);
            pAnchorLunMaiAuthReq.scid = new Uint32(subSid);
            // Returns at once; the reply arrives later through onReceive, which caches it and
            // posts the event.
            CoreManagerBase.getEntCore().send(pAnchorLunMaiAuthReq, new TimeoutRetryPolicy(5000, 2, 0.5f, false));
        }else{
            MLog.info(TAG, "requestAnchorLunMaiAuth:is not Login");
        }
    }

    /**
     * 如果没有，则返回null
     */
    @Override
    public AnchorLunMaiAuthInfo getAnchorLunMaiAuth(long uid, long topSid, long subSid) {
        // Reads only the cache and never sends a request.
        String key = getKeySting(uid, topSid, subSid);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "getAnchorLunMaiAuth:uid = " + uid + " topSid = " + topSid + " subSid = " + subSid);
        }

        if (null != anchorAuthMap && anchorAuthMap.containsKey(key)) {
            return anchorAuthMap.get(key);
        } else {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "getAnchorLunMaiAuth:is null");
            }
            return null;
        }
    }

    @Override
    public int getCurrentLunMaiChannel() {
        return currentLunMaiChannel; // 0 不是单视频主频道 1 是单视频主频道, -1 未知
    }

    @Override
    public boolean isLunMaiChannel() {
        // Both -1 (unknown) and 0 count as false.
        if (currentLunMaiChannel == 1) {
            return true;
        } else {
            return false;
        }
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent channelInfoEvent) {
        // Any ChannelInfoEvent resets the room-type state to unknown and drops every cached
        // record.
        currentLunMaiChannel = -1;
        channelInfoEvent.getInfo();
        if (null != anchorAuthMap) {
            MLog.info(TAG, "leaveCurrentChannel anchorLunMaiAuthInfoMap clear");
            anchorAuthMap.clear();
        }
    }

    @BusEvent(sync = true)
    public void updateCurrentChannelMicQueue(TopUidChangeEvent topUidChangeEvent) {
        List<Long> micList = topUidChangeEvent.getMicList();
        long oldTopUid = topUidChangeEvent.getOldTopUid();
        long newTopUid = topUidChangeEvent.getNewTopUid();
        boolean changeTop = topUidChangeEvent.getChangeTop();

        // Clears the whole cache when the user is not logged in, when the list is null, or when
        // the logged-in uid is not on the mic list. Example: logged in as 10, the list [20, 30]
        // clears it, while [10, 20] keeps it.
        if ((!LoginUtil.isLogined() || micList == null || micList.size() < 0 || ((LoginUtil.isLogined()) && !micList.contains(LoginUtil.getUid()))) && null != anchorAuthMap) {
            MLog.info(TAG, "updateCurrentChannelMicQueue anchorLunMaiAuthInfoMap clear");
            anchorAuthMap.clear();
        }
    }

    /**
     * Created on the first bind and reused for later binds.
     */
    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if(eventBinder == null){
            eventBinder = new AnchorLunMaiAuthCoreImpl$$EventBinder();
        }
        // A repeated bind is a no-op inside the binder while it is still bound.
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Null if the object was never bound, in which case only the super call runs.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
