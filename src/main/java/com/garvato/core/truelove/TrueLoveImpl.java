/*
 * Sends TrueLoveProtocols requests through sendEntRequest; onReceive later decodes responses by
 * service id and proto id, updates caches and posts result events on EventBus. Shared state lives
 * in instance maps (group info, anchor room ids, the pending isLunMaiChannel callback) and in
 * static maps on TrueLoveInfo.TrueLoveHelper. Channel changes and logout clear some of that state,
 * and a successful login triggers a full user query. onEventBind wires the bus handlers through
 * TrueLoveImpl$$EventBinder. One response type is turned into a styled chat line built by
 * setTureLoveOpenChannelMessage and appended to the channel.
 */
package com.garvato.core.truelove;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.TrueLoveRedDotDismissEvent;
import com.yy.mobile.plugin.main.events.TrueLoveAnchorResult;
import com.yy.mobile.plugin.main.events.NumResult2;
import com.yy.mobile.plugin.main.events.RoomInfo;
import com.yy.mobile.plugin.main.events.StateInfo;
import com.yy.mobile.plugin.main.events.TrueLoveUserInfo;
import com.yy.mobile.plugin.main.events.PointInfo;
import com.yy.mobile.plugin.main.events.TopSubChannelResult;
import com.yy.mobile.plugin.main.events.UserAnchorPair;
import com.yy.mobile.plugin.main.events.UserAnchorRecord;
import com.yy.mobile.plugin.main.events.TreasureGroupInfo;
import com.yy.mobile.plugin.main.events.EntErrorInfo;
import com.yy.mobile.plugin.main.events.RankPkResult;
import com.yy.mobile.plugin.main.events.EntErrorResult2;
import com.yy.mobile.plugin.main.events.RankResult;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.nobleSeat.core.NobleSeatTip;
import com.yy.mobile.ui.nobleSeat.core.SpanUtils;
import com.yy.mobile.ui.streamlight.api.StreamLightIconApi;
import com.yy.mobile.ui.truelove.TrueLoveMedalHelper;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.DateUtils2;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under TrueLoveCore. EventCompat supplies the onEventBind and onEventUnBind hooks
 * overridden at the end of the class.
 */
@DartsRegister(dependent = TrueLoveCore.class)
public class TrueLoveImpl extends AbstractBaseCore implements EventCompat, TrueLoveCore,TrueLoveGroupCore {

    private static final String TAG = "TrueLoveImpl";

    /**
     * Preference key holding a JSON map from a yyyy-MM-dd date string to a boolean.
     * dismissTureLoveRedDot writes it and isClickTrueLoveRedDot reads it.
     */
    public static final String dueNoticeKey = "truelove_due_notice";


    /**
     * Filled only by QUERY_RSP_ID responses, keyed by the uid inside each response, and emptied on
     * every ChannelInfoEvent.
     */
    private Map<Long,TrueLoveGroupInfo> trueLoveGroupInfoCache = new HashMap<>();

    /** 主播ID对应的房间ID */
    private Map<Long, Long> anchorRoomIds = new HashMap<>();

    /**
     * Last callback passed to isLunMaiChannel. The ANCHOR_STATUS_RSP_ID branch of onReceive calls
     * it on every room response until onLogout nulls it or another isLunMaiChannel call replaces
     * it.
     */
    TrueLoveCallback lunMaiCallback;
    /**
     * Created lazily in onEventBind and reused on later binds.
     */
    private EventBinder eventBinder;

    /**
     * Held only for getMedalFlag and setMedalFlag; nothing else in this class reads it.
     */
    private boolean medalFlag=false;//勋章数据
    private String giftTxtColor="#ff5555";//礼物文字颜色
    private String nickColor="#f1b168";//真爱粉  昵称颜色

    /**
     * Registers with CoreManagerBase and registers the protocol definitions before any request can
     * be sent. The two colors assigned here overwrite the field initializers, so these are the
     * values setTureLoveOpenChannelMessage uses.
     */
    public TrueLoveImpl() {
        CoreManagerBase.addClient(this);
        TrueLoveProtocols.registerProtocols();
        //set color
        giftTxtColor="#7bf0d6";
        nickColor="#6DEAFF";
    }


    /**
     * 查询所有真爱数据
     * @param uid 用户uid
     */
    @Override
    public void queryAllTloveAnchor(long uid) {
        TrueLoveProtocols.TLoveUidReq req = new TrueLoveProtocols.TLoveUidReq();
        // The long uid is converted with Uint32.toUInt, and needpackunit=1 travels in extendInfo.
        // Results come back asynchronously through onReceive, not as a return value.
        req.uid = Uint32.toUInt(uid);        req.extendInfo.put("needpackunit", "1");
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("pro", "TrueLoveImpl queryAllTloveAnchor uid=" + req.uid);
        }
    }

    /**
     * 查询真爱用户是否关闭续费提醒
     *
     * @param uid      用户uid
     * @param anchorId 需要查询的角儿
     */
    @Override
    public void queryCloseXuFeiTips(long uid, long anchorId) {
        TrueLoveProtocols.TLoveUidAnchorReq req = new TrueLoveProtocols.TLoveUidAnchorReq();
        // Both ids are converted with Uint32.toUInt. The UID_ANCHOR_RSP_ID branch of onReceive
        // stores its result as ssid on the cached user data for that anchor.
        req.uid = Uint32.toUInt(uid);        req.anchorId = Uint32.toUInt(anchorId);
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("pro", "TrueLoveImpl queryCloseXuFeiTips uid=" + req.uid + " anchorId=" + req.anchorId);
        }
    }

    /**
     * 查询自动涨花信息
     *
     * @param uid 用户uid
     */
    @Override
    public void queryTLoveAutoFlw(long uid) {
        TrueLoveProtocols.PTLoveAutoFlwReq req = new TrueLoveProtocols.PTLoveAutoFlwReq();
        // The AUTO_FLW_RSP_ID branch of onReceive stores a growth value in autoFlowerCache keyed
        // by uid.
        req.uid = new Uint32(uid);        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("pro", "TrueLoveImpl queryTLoveAutoFlw uid=" + uid);
        }
    }

    /**
     * 查询主播的真爱数
     *
     * @param anchorId 主播id
     */
    @Override
    public void queryAnchorFansNum(long anchorId) {
        TrueLoveProtocols.TLoveAnchorReq req = new TrueLoveProtocols.TLoveAnchorReq();
        // Logged at info level unconditionally, unlike the debug-guarded logs in the other query
        // methods.
        req.anchorId = Uint32.toUInt(anchorId);        MLog.info("pro", "TrueLoveImpl queryAllTloveAnchor anchorId=" + req.anchorId);
        sendEntRequest(req);
    }

    /**
     * 检查用户是否有真爱, 有则发出通知
     *
     * @param uid      token用户uid
     * @param anchorId 倒计时的角儿id
     * @return true: 有真爱, false: 没有
     */
    @Override
    public boolean queryIsDueOver(long uid, long anchorId) {
        // Answers from local state without sending a request. The id is wrapped in Uint32 because
        // TrueLoveHelper.trueLoveUsers is looked up with that key type below.
        Uint32 anchor = new Uint32(anchorId);
        boolean istlUser = TrueLoveInfo.TrueLoveHelper.isTrueLoveUserLv(anchor);
        MLog.info("TrueLoveImpl",
                "queryIsDueOver, uid=" + uid + ", anchorId=" + anchorId + ",istlUser=" + istlUser);

        if (istlUser) {
            TrueLoveInfo.TrueLoveUserData tlInfo = TrueLoveInfo.TrueLoveHelper.trueLoveUsers.get(
                    anchor);
            // The event is posted only on the true path; a false answer produces no event.
            EventBus.getDefault().post(new TrueLoveUserInfo(uid, anchorId, tlInfo));
            return true;
        } else {
            return false;
        }
    }

    /**
     * 取消展示真爱续费的红点
     */
    @Override
    public void dismissTureLoveRedDot() {
        // The pref is replaced with a single entry for today, so earlier dates are dropped and the
        // stored map never grows past one key. isClickTrueLoveRedDot then returns true until the
        // date string changes.
        Map<String, Boolean> dueRedNotice = new HashMap<>();
        String formatDate =
                DateUtils2.getSimpleDateFormat("yyyy-MM-dd").format(new Date());
        dueRedNotice.put(formatDate, true);
        CommonPref.getInstance().putString(dueNoticeKey, JsonParser.toJson(dueRedNotice));
        EventBus.getDefault().post(new TrueLoveRedDotDismissEvent());
    }

    @Override
    public boolean isClickTrueLoveRedDot() {
        String json = CommonPref.getInstance().getString(dueNoticeKey);
        MLog.info("TrueLoveImpl", "isClickTrueLoveRedDot : " + json);
        // A missing or empty pref means the dot was never dismissed, so the method falls through
        // to false.
        if (!StringUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                Map<String, Boolean> dueRedDotMap = new HashMap<>();
                // Every key is read with optBoolean, so a non-boolean value becomes false instead
                // of throwing.
                for (Iterator<String> iter = jsonObject.keys(); iter.hasNext(); ) {
                    String key = iter.next();
                    dueRedDotMap.put(key, jsonObject.optBoolean(key));
                }

                String formatDate =
                        DateUtils2.getSimpleDateFormat("yyyy-MM-dd").format(new Date());
                // Only today's key counts. If the pref holds only yesterday's date, isClicked is
                // null and the result is false.
                Boolean isClicked = dueRedDotMap.get(formatDate);
                if (isClicked != null && isClicked) {
                    return true;
                }
            } catch (JSONException e) {
                MLog.error(TAG, e.getMessage());
            }
        }
        return false;
    }

    /**
     * 查询是否点赞过(通过 PShenquPrivilegeLikeStatusRsp 反馈)
     */
    @Override
    public void queryShenquPrivilegeLikeStatus(long uid,long resid) {
        // The reply is handled under SHENQU_SERVICE_ID and STATUS_RSP_ID in onReceive.
        TrueLoveProtocols.PShenquPrivilegeLikeStatusReq req=new TrueLoveProtocols.PShenquPrivilegeLikeStatusReq();
        req.uid=new Uint32(uid);
        req.resId=new Uint64(resid);
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[queryShenquPrivilegeLikeStatus] req=" + req);
        }
    }

    /**
     * 点赞
     */
    @Override
    public void shenquPrivilegeLikeAdd(long uid, long resid) {
        // The reply is handled under SHENQU_SERVICE_ID and ADD_RSP_ID in onReceive.
        TrueLoveProtocols.PShenquPrivilegeLikeAddReq req=new TrueLoveProtocols.PShenquPrivilegeLikeAddReq();
        req.resId=new Uint64(resid);
        req.uid=new Uint32(uid);
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[shenquPrivilegeLikeAdd] req=" + req);
        }
    }

    /***
     * query 各个用户 的交友宝信息
     * @param anchorId 身份uid
     * @param offset 偏移量
     * @param size 一次返回的条目数
     */
    @Override
    public void queryTreasureGroupUserInfo(long anchorId, int offset, int size) {
        // Paged query: offset and size go through unchanged as Uint32. The GROUP_USER_RANK_RSP_ID
        // branch of onReceive posts rank lists as RankResult, and onError turns a
        // GROUP_USER_RANK_REQ_ID failure into EntErrorResult2.
        TrueLoveProtocols.PTLoveQueryGroupUserRankReq req = new TrueLoveProtocols.PTLoveQueryGroupUserRankReq();
        req.anchorId = new Uint32(anchorId);
        req.offset = new Uint32(offset);
        req.size = new Uint32(size);
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[queryTreasureGroupRankInfo] req="+req);
        }
    }

    @Override
    public void queryTreasureInfosByUid(ArrayList<Uint32> uidArrayList, int queryType){
        // The caller's list is copied into a new ArrayList for the request, and the query type is
        // sent as the string value of the opt extend entry.
        TrueLoveProtocols.TLoveUidsReq req = new TrueLoveProtocols.TLoveUidsReq();
        req.uids=new ArrayList<>(uidArrayList);
        req.extend.put("opt", String.valueOf(queryType));
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[queryTreasureInfosByUId] req="+req);
        }
    }

    /***
     * query 交友宝 排行榜
     * @param anchorId
     * @param offset 偏移量
     * @param size 一次返回的条目数
     */
    @Override
    public void queryTreasureGroupRankInfo(long anchorId, int offset, int size) {
        // onError reports a GROUP_RANK_REQ_ID failure as EntErrorInfo. Paging works as in
        // queryTreasureGroupUserInfo.
        TrueLoveProtocols.TLoveGroupRankReq req = new TrueLoveProtocols.TLoveGroupRankReq();
        req.anchorId = new Uint32(anchorId);
        req.offset = new Uint32(offset);
        req.size = new Uint32(size);
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "queryTreasureGroupRankInfo req="+req);
        }
    }

    /**
     * 获取主播用户ID，返回式的所在房间ID
     * @param anchorId
     */
    @Override
    public void queryAnchorRoomId(long anchorId) {
        // isLunMaiChannel calls this when no room id is cached. anchorRoomIds is written only in
        // the ANCHOR_STATUS_RSP_ID branch of onReceive.
        TrueLoveProtocols.TLoveAnchorIdReq req = new TrueLoveProtocols.TLoveAnchorIdReq();
        req.anchorId = new Uint32(anchorId);
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "queryAnchorRoomId req="+req);
        }
    }
    /**
     * 获取主播用户ID在哪个房间，返回该房间id，0：不在线
     * @param anchorId 主播id
     * @return 房间id
     */
    @Override
    public long getRoomId(long anchorId) {
        // A missing entry maps to 0, the not-online value; checking for null first avoids unboxing
        // a null Long.
        if (anchorRoomIds.get(anchorId) == null) {
            return 0;
        } else {
            return anchorRoomIds.get(anchorId);
        }
    }

    /**
     * 判断是否是轮麦频道
     * @param anchorId
     * @return
     */
    @Override
    public boolean isLunMaiChannel(long anchorId, TrueLoveCallback callback) {

        this.lunMaiCallback=callback;

        // A zero anchor id or a null callback returns false without calling back or sending a
        // query.
        if(anchorId==0||callback==null){
            return  false;
        }

        // With a cached room id the answer is immediate. For example, a cached room 500 with
        // current topSid 500 gives onCall(500, false, true) and returns false. With topSid 600 the
        // result is onCall(500, true, false) and true.
        long roomId=getRoomId(anchorId);
        if(roomId>0){

            if(MLog.isLogLevelAboveDebug()){
                MLog.debug(TAG,"->isLunMaiChannel],topAsid=="+ CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topASid+",topSid::"+ CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid+",roomId::"+roomId);
            }

            if(roomId==CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid){
                callback.onCall(roomId,false,true,new HashMap<>());
                return false;
            }else{
                callback.onCall(roomId,true,false,new HashMap<>());
                return true;
            }
        }else{
            // With no cached id, the room is queried and false is returned now. The stored
            // lunMaiCallback is answered later from the ANCHOR_STATUS_RSP_ID branch of onReceive.
            CoreManagerBase.getCore(TrueLoveCore.class).queryAnchorRoomId(anchorId);
        }

        return  false;
    }

    @Override
    public void queryGetMedalDefault(long uid){
        TrueLoveProtocols.TLoveUserReq req=new TrueLoveProtocols.TLoveUserReq();
        req.uid=new Uint32(uid);
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[queryGetMedalDefault] req="+req);
        }
    }


    /**
     * 是否第一次签到  quert 交友宝 信息
     * @param uid
     * @param assistantId
     */
    @Override
    public void queryTreasureFirstSignIn(long uid,long assistantId) {
        // The assistantId is sent in the request's anchorId field.
        TrueLoveProtocols.TLoveUserAnchorReq req = new TrueLoveProtocols.TLoveUserAnchorReq();
        req.uid = new Uint32(uid);
        req.anchorId = new Uint32(assistantId);
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[queryTreasureFirstSignIn],req=="+req);
        }

    }

    /**
     * 查询真爱团信息
     * @param assistantId
     */
    @Override
    public void queryTrueLoveGroupInfo(long assistantId) {
        // The assistant id is sent in the uid field. QUERY_RSP_ID responses in onReceive fill the
        // cache that getTrueLoveGroupInfoFromCache reads.
        TrueLoveProtocols.PQryMobTLoveAnchorReq groupReq = new TrueLoveProtocols.PQryMobTLoveAnchorReq();
        groupReq.uid = new Uint32(assistantId);
        sendEntRequest(groupReq);

        MLog.info(TAG,"queryTrueLoveGroupInfo: uid="+assistantId);
    }

    @Override
    public TrueLoveGroupInfo getTrueLoveGroupInfoFromCache(long assistantId){
        // Returns null when the id is absent, including right after a ChannelInfoEvent has cleared
        // the cache.
        if(!trueLoveGroupInfoCache.containsKey(assistantId)){
            return null;
        }
        return trueLoveGroupInfoCache.get(assistantId);
    }

    // 获取勋章数据flag
    @Override
    public boolean getMedalFlag(){
        return medalFlag;
    }
    //设置勋章数据flag
    @Override
    public void setMedalFlag(boolean medalFlag){
        this.medalFlag=medalFlag;
    }

    @Override
    public TrueLoveMessage setTureLoveOpenChannelMessage(long uid, String nick, String name,int nobleLv,boolean isCbaUser) {
        // Builds a CUSTOMS_MESSAGE_TYPE chat line whose spans depend on fixed offsets in
        // message.text. The two greeting characters sit at 0 to 2, a space at index 2 can be
        // replaced by a noble icon, and the nickname starts at index 3.
        TrueLoveMessage message = new TrueLoveMessage();
        message.channelMessageType = ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE;
        message.nickname = nick;
        message.uid = uid;
        message.isCBA = isCbaUser;
        // The span offsets below assume this exact layout. For nick "Ann", the greeting covers
        // [0,2), index 2 is the space, the nick covers [3,6), and the literal medelIcon later
        // receives a medal image.
        message.text = "欢迎 "+nick+" 加入珍爱团,点亮了粉丝勋章medelIcon" ;

        SpannableStringBuilder spannable = new SpannableStringBuilder(message.text);

        //欢迎文字设置
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(giftTxtColor)), 0,2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //显示等级勋章
        int specialMedleSZ = (int) DisplayUtils2.convertDpToPixel(18.0F, getContext());
        // A nobleLv of 0 or less keeps the plain space. Otherwise the icon for that level is drawn
        // over index 2 at the 18dp size.
        if(nobleLv>0){
            Drawable drawable=ImageLoader2.getBitmapDrawableFromResource(CoreApiManager.getInstance().getApi(StreamLightIconApi.class).getIconResId(nobleLv),ImageConfigs.smallImageConfig());
            drawable.setBounds(0,0,specialMedleSZ,specialMedleSZ);
            spannable.setSpan(new CustomImageSpan(drawable,2.0f),2,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //昵称颜色设置
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(nickColor)), 3,message.nickname.length()+3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Matcher matcher;
        //加入珍爱团,点亮了粉丝勋章文字设置
        Pattern patternDot = Pattern.compile("加入珍爱团,点亮了粉丝勋章");
        matcher = patternDot.matcher(message.text);
        // Every occurrence is colored, including any inside the nickname.
        while (matcher.find()){
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(giftTxtColor)), matcher.start(),matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //显示个人勋章
        Pattern patternFansMedal = Pattern.compile("medelIcon");
        matcher = patternFansMedal.matcher(message.text);
        // Each medelIcon match is covered by a drawable at its intrinsic size. When isCbaUser is
        // true it is the special medal for index 6; otherwise it is built by getTrueloveBg from a
        // level-1 background and the medal name.
        while (matcher.find()){
            Drawable myMedelDrawable=null;
            if(isCbaUser){
                myMedelDrawable=TrueLoveMedalHelper.instance().getSpecialMedalDrawable(6,name,getContext());
            }else{
               Drawable drawable= TrueLoveMedalHelper.instance().getTrueloveLvBg(1, getContext());
               myMedelDrawable=TrueLoveMedalHelper.instance().getTrueloveBg(drawable,null,name,getContext());
            }
            myMedelDrawable.setBounds(0,0,myMedelDrawable.getIntrinsicWidth(),myMedelDrawable.getIntrinsicHeight());
            spannable.setSpan(new CustomImageSpan(myMedelDrawable,2.0f),matcher.start(),matcher.end(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        message.spannable = spannable;
        return message;
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent channelInfoEvent) {
        // Any ChannelInfoEvent empties the group cache, so getTrueLoveGroupInfoFromCache returns
        // null until a new QUERY_RSP_ID response arrives.
        trueLoveGroupInfoCache.clear();
    }


    @BusEvent(sync = true)
    public void onLogout(LogoutEvent event) {
        // Clears the static user and group maps and drops the pending isLunMaiChannel callback, so
        // a late room response after logout calls nobody.
        TrueLoveInfo.TrueLoveHelper.trueLoveUsers.clear();
        TrueLoveInfo.TrueLoveHelper.groupInfoCache.clear();
        lunMaiCallback=null;
    }

    /**
     * 登录成功后查询所有真爱数据
     * @param event
     */
    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent event){
        // Goes through CoreManagerBase.getCore rather than calling this directly, so the query
        // reaches whichever instance is registered for TrueLoveCore.
        long uid = event.getUid();
        CoreManagerBase.getCore(TrueLoveCore.class).queryAllTloveAnchor(uid);
    }

    /**
     * Selects a branch by service id (max type) and then by proto id (min type), and casts to that
     * response class; unknown ids are ignored. Unlike the other bus handlers here, it is not
     * marked sync.
     */
    @BusEvent
    public void onReceive(ProtocolWrapper msg) {
        TypeRangeProvider tmpObj = msg.getProtocol();
        if (tmpObj.getMaxType().equals(TrueLoveProtocols.TLoveServiceIds.TLOVE_SERVICE_ID)) {
            if (tmpObj.getMinType().equals(TrueLoveProtocols.TLoveProtoIds.INFO_MAP_RSP_ID)) { { // 查询用户真爱包信息
                TrueLoveProtocols.TLoveInfoMapRsp rsp = (TrueLoveProtocols.TLoveInfoMapRsp) tmpObj;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("pro", "TrueLoveImpl PTLoveAllTloveAnchorRsp result=" + rsp.result + " uid=" + rsp.uid);
                }

                // The extend key is read as spelled, packgeId.
                String packageId = rsp.extendInfo.get("packgeId");
                //包ID与当前缓存一致时，合并到已有缓存
                if (!StringUtils.isEmpty(TrueLoveInfo.TrueLoveHelper.currentDateCache) && (StringUtils.isEmpty(
                        TrueLoveInfo.TrueLoveHelper.currentDateCache) || TrueLoveInfo.TrueLoveHelper.currentDateCache.equals(packageId))) {
                    TrueLoveInfo.TrueLoveHelper.trueLoveUsers.putAll(rsp.infoMap);
                    return;
                }
                TrueLoveInfo.TrueLoveHelper.trueLoveUsers = rsp.infoMap;
                EventBus.getDefault().post(new TrueLoveAnchorResult(rsp.result, rsp.uid.longValue(), rsp.infoMap, rsp.extendInfo));

                // The dressAnchorid extend entry selects one anchor, and that anchor's extraInfo
                // seeds the group data.
                TrueLoveInfo.TrueLoveUserData dressAnchorUserData = null;
                if (rsp.extendInfo.containsKey("dressAnchorid")) {
                    String dressAnchorid = rsp.extendInfo.get("dressAnchorid");
                    dressAnchorUserData = rsp.infoMap.get(new Uint32(dressAnchorid));
                }
                Map<String, String> cacheData = new HashMap<String, String>();
                if (dressAnchorUserData != null) {
                    cacheData.putAll(dressAnchorUserData.extraInfo);
                }
                // extendInfo is added after extraInfo, so on a duplicate key the response-level
                // value wins.
                cacheData.putAll(rsp.extendInfo);
                //珍爱包
                TrueLoveInfo.TreasureGroupData result = new TrueLoveInfo.TreasureGroupData(cacheData);
                result.result = rsp.result.longValue();
                result.uid = rsp.uid.longValue();
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("pro", "TrueLoveImpl PTLoveAllTloveAnchorRsp,TrueLoveInfo.TreasureGroupData=" + result);
                }
                // The record is stored twice: under uid concatenated with aid (uid 12 and aid 34
                // give key "1234") and under uid alone, where a newer response overwrites the
                // older one.
                TrueLoveInfo.TrueLoveHelper.groupInfoCache.put(String.valueOf(result.uid)+String.valueOf(result.aid), result);
                TrueLoveInfo.TrueLoveHelper.groupInfoCacheSecond.put(String.valueOf(result.uid), result);
                EventBus.getDefault().post(new TreasureGroupInfo(result));

                // Only fstaddgift equal to "1" produces the tip. It is a two-color styled text
                // posted on the plugin bus with delayTime 5000.
                if(rsp.extendInfo != null && rsp.extendInfo.get("fstaddgift") != null
                        &&  rsp.extendInfo.get("fstaddgift").equals("1")){
                    NobleSeatTip nobleSeatTip = new NobleSeatTip();

                    SpannableStringBuilder spannableStringBuilder = SpanUtils.getBuilder("珍爱专属礼物")
                            .setForegroundColor(Color.parseColor("#FFFFFF"))
                            .append("\"真爱\"")
                            .setForegroundColor(Color.parseColor("#FFDD00"))
                            .append("已发放至\n包裹,稍后可至包裹查看")
                            .create();
                    SpannableString spAdd = new SpannableString(spannableStringBuilder);
                    nobleSeatTip.tip = spAdd;
                    nobleSeatTip.delayTime = 5000;
                    PluginBus.INSTANCE.get().post(nobleSeatTip);
                }
            } }else if (tmpObj.getMinType().equals(TrueLoveProtocols.TLoveProtoIds.UID_ANCHOR_RSP_ID)) { { // 关闭续费提醒信息
                TrueLoveProtocols.TLoveUidAnchorRsp rsp = (TrueLoveProtocols.TLoveUidAnchorRsp) tmpObj;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("pro", "TrueLoveImpl PTLoveCloseXuFeiTipsRsp result=" + rsp.result + " uid=" + rsp.uid + " anchorId=" + rsp.anchorId);
                }
                // Only existing cached data is updated; an anchor missing from the cache is
                // skipped.
                TrueLoveInfo.TrueLoveUserData data = TrueLoveInfo.TrueLoveHelper.getTrueLoveUserData(rsp.anchorId);
                if (data != null) {
                    data.ssid = rsp.result;
                }
            } }else if (tmpObj.getMinType().equals(TrueLoveProtocols.TLoveProtoIds.AUTO_FLW_RSP_ID)) { { // 查询应援情况信息
                TrueLoveProtocols.PTLoveAutoFlwRsp rsp = (TrueLoveProtocols.PTLoveAutoFlwRsp) tmpObj;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("pro", "TrueLoveImpl PTLove_AutoFlw_Rsp result=" + rsp);
                }
                // Keyed by uid, so a later response for the same uid replaces the growth value.
                TrueLoveInfo.TrueLoveHelper.autoFlowerCache.put(rsp.uid.longValue(), rsp.growth.longValue());
            } }else if (tmpObj.getMinType().equals(TrueLoveProtocols.TLoveProtoIds.ANCHOR_RSP_ID)) { { // 查询主播真爱数
                TrueLoveProtocols.TLoveAnchorRsp rsp = (TrueLoveProtocols.TLoveAnchorRsp) tmpObj;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("pro", "TrueLoveImpl PTLoveQueryAnchorFansNumRsp result=" + rsp.result + " anchorId=" + rsp.anchorId + " num=" + rsp.extraValue);
                }
                EventBus.getDefault().post(new NumResult2(rsp.result, rsp.anchorId.longValue(), rsp.extraValue.longValue(), rsp.extendInfo));
            } }else if (tmpObj.getMinType().equals(TrueLoveProtocols.TLoveProtoIds.GROUP_USER_RANK_RSP_ID)) { { // 查询排名信息
                TrueLoveProtocols.PTLoveQueryGroupUserRankRsp rsp = (TrueLoveProtocols.PTLoveQueryGroupUserRankRsp) tmpObj;
                if(MLog.isLogLevelAboveDebug()){
                    MLog.debug(TAG,"[PTLoveQueryGroupUserRankRsp] rsp=" + rsp);
                }
                ArrayList<TrueLoveInfo.TreasureUserRankInfo> list = new ArrayList<>();
                // Each raw map in rankInfo becomes one TreasureUserRankInfo, in the order
                // received.
                for(Map<String, String> map : rsp.rankInfo) {
                    list.add(new TrueLoveInfo.TreasureUserRankInfo(map));
                }
                EventBus.getDefault().post(new RankResult(rsp.result.longValue(),rsp.anchorId.longValue(),list));
            } }else if (tmpObj.getMinType().equals(TrueLoveProtocols.TLoveProtoIds.INFO_BY_UIDS_RSP_ID)) { { // 查询用户真爱包信息
                TrueLoveProtocols.PMobQueryTLoveInfoByUidsRsp rsp = (TrueLoveProtocols.PMobQueryTLoveInfoByUidsRsp) tmpObj;
                if(MLog.isLogLevelAboveDebug()){
                    MLog.debug(TAG,"[PMobQueryTLoveInfoByUidsRsp] rsp=" + rsp);
                }
            } }else if (tmpObj.getMinType().equals(TrueLoveProtocols.TLoveProtoIds.ANCHOR_RANK_PK_RSP_ID)) { { // 查询排名信息
                TrueLoveProtocols.TLoveAnchorRankPkRsp rsp = (TrueLoveProtocols.TLoveAnchorRankPkRsp) tmpObj;
                if(MLog.isLogLevelAboveDebug()){
                    MLog.debug(TAG,"[TLoveGroupRankRsp] rsp=" + rsp);
                }
                ArrayList<TrueLoveInfo.TreasureGroupRankInfo> rankList = new ArrayList<>();
                // rankInfo and pkInfo are converted separately into lists of the same type and
                // posted together in one RankPkResult.
                for(Map<String, String> map : rsp.rankInfo) {
                    rankList.add(new TrueLoveInfo.TreasureGroupRankInfo(map));
                }
                ArrayList<TrueLoveInfo.TreasureGroupRankInfo> pkList = new ArrayList<>();
                for(Map<String, String> map : rsp.pkInfo) {
                    pkList.add(new TrueLoveInfo.TreasureGroupRankInfo(map));
                }
                EventBus.getDefault().post(new RankPkResult(rsp.result.longValue(),rsp.anchorId.longValue(),rankList, pkList));
            } }else if (tmpObj.getMinType().equals(TrueLoveProtocols.TLoveProtoIds.ANCHOR_STATUS_RSP_ID)) { {
                TrueLoveProtocols.TLoveAnchorStatusRsp rsp = (TrueLoveProtocols.TLoveAnchorStatusRsp) tmpObj;
                if(MLog.isLogLevelAboveDebug()){
                    MLog.debug(TAG,"[PTLoveCheckAnchorRoomIdRsp] rsp.anchor_id="+rsp.anchorId+" rsp.room_id="+rsp.subId);
                }
                // The room id (subId) is cached first, so later getRoomId and isLunMaiChannel
                // calls can answer without another request.
                anchorRoomIds.put(rsp.anchorId.longValue(), rsp.subId.longValue());

                if (lunMaiCallback != null) {

                    boolean needJoin=false;
                    boolean isLunMaiChannel=false;

                    // channeltype "1" marks the room as isLunMaiChannel, and joining is needed
                    // unless subId is positive and equals the current topSid. For example, subId
                    // 500 with topSid 500 gives needJoin false; any other channeltype gives
                    // needJoin true and isLunMaiChannel false.
                    if("1".equals(rsp.extend.get("channeltype"))){

                        isLunMaiChannel=true;
                        if(rsp.subId.longValue()>0&&rsp.subId.longValue()==CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid){
                            needJoin=false;
                        }else{
                            needJoin=true;
                        }
                    }else{
                        needJoin=true;
                        isLunMaiChannel=false;
                    }

                    // The callback is not cleared after use, so every later room response also
                    // reaches it.
                    lunMaiCallback.onCall(rsp.subId.longValue(), needJoin,isLunMaiChannel, rsp.extend);
                }

                // RoomInfo is posted whether or not a callback is pending.
                EventBus.getDefault().post(new RoomInfo(rsp.subId.longValue(), rsp.extend));
            } }else if (tmpObj.getMinType().equals(TrueLoveProtocols.TLoveProtoIds.GROUP_RANK_RSP_ID)) { {
                TrueLoveProtocols.TLoveGroupRankRsp rsp = (TrueLoveProtocols.TLoveGroupRankRsp) tmpObj;
                if(MLog.isLogLevelAboveDebug()){
                    MLog.debug(TAG,"[PTLoveGetMedalDefaultRsp],rsp==="+rsp);
                }
                // offset and anchorId are passed on as strings through Uint32.toString.
                EventBus.getDefault().post(new StateInfo(rsp.offset.toString(), rsp.anchorId.toString(), rsp.extend));
            } }else if (tmpObj.getMinType().equals(TrueLoveProtocols.TLoveProtoIds.USER_ANCHOR_RSP_ID)) { {
                TrueLoveProtocols.TLoveUserAnchorRsp rsp = (TrueLoveProtocols.TLoveUserAnchorRsp) tmpObj;
                if(MLog.isLogLevelAboveDebug()){
                    MLog.debug(TAG,"[PTLoveMobPushRsp] rsp="+rsp);
                }
                // Cached group data is patched before UserAnchorPair is posted, so listeners
                // already see the new values.
                refreshTrueLoveDate(rsp.anchorId.longValue(), rsp.extend);
                EventBus.getDefault().post(new UserAnchorPair( rsp.uid.longValue(), rsp.anchorId.longValue(), rsp.extend));
            } }else if (tmpObj.getMinType().equals(TrueLoveProtocols.TLoveProtoIds.COUNT_RSP_ID)) { {
                TrueLoveProtocols.TLoveCountRsp rsp = (TrueLoveProtocols.TLoveCountRsp) tmpObj;
                EventBus.getDefault().post(new TopSubChannelResult(rsp.result, rsp.offset.longValue(), rsp.size.longValue(), rsp.extend));
            } }else if (tmpObj.getMinType().equals(TrueLoveProtocols.TLoveProtoIds.USER_GROUP_RSP_ID)) { {
                TrueLoveProtocols.TLoveUserGroupRsp rsp = (TrueLoveProtocols.TLoveUserGroupRsp) tmpObj;
                EventBus.getDefault().post(new UserAnchorRecord( rsp.uid.longValue(), rsp.anchorId.longValue(), rsp.extend));
            } }else if (tmpObj.getMinType().equals(TrueLoveProtocols.TLoveProtoIds.ANCHOR_UID_RSP_ID)) { {
                TrueLoveProtocols.TLoveAnchorUidRsp rsp = (TrueLoveProtocols.TLoveAnchorUidRsp) tmpObj;
                int nobleLv=0;//用户等级
                String name="珍爱团";//勋章名称
                boolean isCbaUser=false;
                String nick="";

                // When extend is null or empty, the defaults stand: the built-in medal name, an
                // empty nick, nobleLv 0 and isCbaUser false.
                if(rsp.extend!=null&&rsp.extend.size()>0){
                    if (rsp.extend.get("groupMedalName") != null) {
                        name = rsp.extend.get("groupMedalName");
                    }
                    if (rsp.extend.get("userNick") != null) {
                        nick = rsp.extend.get("userNick");
                    }
                    isCbaUser= "1".equals(rsp.extend.get("type"));
                    String nobleLvStr=rsp.extend.get("nobleLevel");//用户等级
                    if(MLog.isLogLevelAboveDebug()){
                        MLog.debug(TAG,"[test],nobleLevel=="+nobleLvStr);
                    }
                    // nobleLevel is used only when result is present and 0. Any other result keeps
                    // level 0, so no noble icon is drawn.
                    nobleLv=(rsp.result!=null&&rsp.result.intValue()==0)?StringUtils.safeParseInt(nobleLvStr):0;
                }

                // The built message is appended directly to the channel chat through
                // BaseChannelCore.
                TrueLoveMessage message = setTureLoveOpenChannelMessage(rsp.uid.longValue(),nick,name,nobleLv,isCbaUser);
                CoreManagerBase.getCore(BaseChannelCore.class).appendChannelMsg(message);
            } }else if (tmpObj.getMinType().equals(TrueLoveProtocols.TLoveProtoIds.VALUE_RSP_ID)) { {
                TrueLoveProtocols.TLoveValueRsp rsp = (TrueLoveProtocols.TLoveValueRsp) tmpObj;
                EventBus.getDefault().post(new PointInfo(rsp.code.toString()));
            } }else if (tmpObj.getMinType().equals(TrueLoveProtocols.TLoveProtoIds.QUERY_RSP_ID)) { {
                TrueLoveProtocols.TLoveQueryRsp rsp = (TrueLoveProtocols.TLoveQueryRsp) tmpObj;
                // Cached under the uid carried in the response, then posted wrapped in
                // TreasureGroupDataHolder.
                TrueLoveGroupInfo trueLoveGroupInfo = new TrueLoveGroupInfo(rsp.uid.longValue(),rsp.result.intValue(),rsp.extend);
                trueLoveGroupInfoCache.put(trueLoveGroupInfo.uid,trueLoveGroupInfo);
                EventBus.getDefault().post(new TreasureGroupDataHolder(trueLoveGroupInfo));
            } }
        }else if (tmpObj.getMaxType().equals(TrueLoveProtocols.TLoveServiceIds.SHENQU_SERVICE_ID)) {
            if (tmpObj.getMinType().equals(TrueLoveProtocols.TLoveProtoIds.STATUS_RSP_ID)) { {
                //查询是否点赞过(通过 PShenquPrivilegeLikeStatusRsp 反馈)
                TrueLoveProtocols.PShenquPrivilegeLikeStatusRsp rsp = (TrueLoveProtocols.PShenquPrivilegeLikeStatusRsp) tmpObj;
                if(MLog.isLogLevelAboveDebug()){
                    MLog.debug(TAG, "[PShenquPrivilegeLikeStatusRsp] rsp=" + rsp+",resid="+rsp.extendInfo.get("resid"));
                }
                if(rsp.extendInfo.get("resid")!=null){
                    Long.parseLong(rsp.extendInfo.get("resid"));
                }
            } }else if (tmpObj.getMinType().equals(TrueLoveProtocols.TLoveProtoIds.ADD_RSP_ID)) { {
                //点赞
                TrueLoveProtocols.PShenquPrivilegeLikeAddRsp rsp = (TrueLoveProtocols.PShenquPrivilegeLikeAddRsp)tmpObj;
                if(MLog.isLogLevelAboveDebug()){
                    MLog.debug(TAG, "[PShenquPrivilegeLikeAddRsp] rsp=" + rsp+",resid="+rsp.extendInfo.get("resid"));
                }
                if(rsp.extendInfo.get("resid")!=null){
                    Long.parseLong(rsp.extendInfo.get("resid"));
                }
            } }
        }
    }

    /**
     * Patches the one group record returned by TrueLoveMedalHelper.getTrueLoveInfo from a pushed
     * extend map. Type 3 updates level and medal fields when anchorId matches the record's aid or
     * dressAnchorid. Type 4 updates the v5 fields regardless of anchor. Any other type, or a null
     * record, changes nothing.
     */
    private void refreshTrueLoveDate(long anchorId, Map<String, String> map) {
        if(map == null){
            return;
        }
        int type = StringUtils.safeParseInt(map.get("type"));
        if(type == 3){
            MLog.info("TrueLoveImpl", "DEV TEST TRUELOVE:" + "extend:" + map);
            TrueLoveInfo.TreasureGroupData data = TrueLoveMedalHelper.getTrueLoveInfo();
            if(data == null)
                return;

            // aid must be positive, so a record with aid 0 never matches anchor 0. For example,
            // aid 34 with anchorId 34 copies showDuanweiLevel and the two url keys when they are
            // present.
            if( data.aid > 0 && data.aid == anchorId  ) {
                if (map.containsKey("showDuanweiLevel")) {
                    data.showDuanweiLevel = map.get("showDuanweiLevel");
                }
                if (map.containsKey("phone_dw_an_bk_pic_url")) { // 全屏背景
                    data.pcDwAnBkPicUrl = map.get("phone_dw_an_bk_pic_url");
                }
                if (map.containsKey("phone_dw_an_medal_url ")) { // 段位勋章
                    data.pcDwAnMedalUrl = map.get("phone_dw_an_medal_url ");
                }
            }
            // dressAnchorid is stored as a string; a value that parses to 0 or less skips this
            // block. Both blocks run when aid and dressAnchorid name the same anchor.
            long dressId = StringUtils.safeParseLong(data.dressAnchorid);
            if(dressId > 0 && dressId == anchorId ){
                if (map.containsKey("showDuanweiLevel")) {
                    data.v5duanweiLv = map.get("showDuanweiLevel");
                }
                if (map.containsKey("phone_user_medal_url")) {
                    data.v5FansMURLM = map.get("phone_user_medal_url");
                }
                if (map.containsKey("pc_user_medal_url")) {
                    data.v5FansMURLP = map.get("pc_user_medal_url");
                }
            }
            // Re-put under the same two keys used in onReceive, uid plus aid and uid alone, so
            // both maps point at the patched record.
            TrueLoveInfo.TrueLoveHelper.groupInfoCache.put(String.valueOf(data.uid)+String.valueOf(data.aid), data);
            TrueLoveInfo.TrueLoveHelper.groupInfoCacheSecond.put(String.valueOf(data.uid), data);
        } else if (type == 4) {
            TrueLoveInfo.TreasureGroupData data = TrueLoveMedalHelper.getTrueLoveInfo();
            if(data == null)
                return;

            // Only keys present in the map overwrite fields, so a partial push keeps the earlier
            // values.
            if (map.containsKey("v5fansLv")) {
                data.v5fansLv = map.get("v5fansLv");
            }
            if (map.containsKey("v5fallscore")) {
                data.v5fallscore = map.get("v5fallscore");
            }
            TrueLoveInfo.TrueLoveHelper.groupInfoCache.put(String.valueOf(data.uid)+String.valueOf(data.aid), data);
            TrueLoveInfo.TrueLoveHelper.groupInfoCacheSecond.put(String.valueOf(data.uid), data);
        }
    }

    /**
     * Only two request ids under the TLOVE service become error events. A null protocol, another
     * service, or any other id is ignored.
     */
    @SuppressWarnings({"MagicNumbers"})
    @BusEvent(sync = true)
    public void onError(ProtocolErrorEvent msg) {
        TypeRangeProvider proto = msg.getProtocol();
        EntError error = msg.getError();
        if (proto != null && proto.getMaxType().equals(TrueLoveProtocols.TLoveServiceIds.TLOVE_SERVICE_ID)  ) {
            if (proto.getMinType().equals(TrueLoveProtocols.TLoveProtoIds.GROUP_USER_RANK_REQ_ID)) { {
                //查询排名信息
                EventBus.getDefault().post(new EntErrorResult2(error));
            } }else  if (proto.getMinType().equals(TrueLoveProtocols.TLoveProtoIds.GROUP_RANK_REQ_ID)) { {
                EventBus.getDefault().post(new EntErrorInfo(error));
            } }
        }

    }
    /**
     * The binder is created once and reused on later binds.
     */
    @Override public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null ) {
            eventBinder = new TrueLoveImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }
    /**
     * Does nothing to the binder if onEventBind never ran, since eventBinder is still null.
     */
    @Override public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null ) {
            eventBinder.unBindEvent();
        }
    }
}
