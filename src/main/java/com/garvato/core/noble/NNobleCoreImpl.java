/*
 * Keeps the logged-in user's noble type and noble info in memory and keeps them in step with
 * server packets. Login and channel joins call doQueryNobleTask, which sends type and info
 * requests. onReceive dispatches every incoming protocol packet by its max and min type: it
 * updates the two beans, posts UI events on EventBus and PluginBus, and queues announcement
 * messages. Logout and kick-off wipe the cached state through clear(). Several flags (marquisPop,
 * giftIconRedDotState, firstInAnimationPending, userDownGradeState) hold results while the UI is
 * not ready; the UI later reads and resets them through the getters and setters. Event delivery is
 * attached and detached by the generated binder in onEventBind and onEventUnBind.
 */
package com.garvato.core.noble;

import com.duowan.mobile.entlive.events.ChatMessageItem;
import com.duowan.mobile.entlive.events.IconEffectEvent;
import com.duowan.mobile.entlive.events.OperationResult2;
import com.duowan.mobile.entlive.events.UidTypeMapEvent;
import com.duowan.mobile.entlive.events.UserLevelInfo;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.UserExtendsInfo;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.gift.core.GiftUI;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.BaseEnv;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.LiveBusHolder;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.userinterfaceQueue.QueueManagerRegistry;
import com.garvato.core.channel.userinterfaceQueue.QueueMessage;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.noble.EntIdentity.BuyNobleBcInfo;
import com.garvato.core.noble.NobleProtocols.NNobleChatBroadcast;
import com.garvato.core.noble.NobleProtocols.NNobleChatReq;
import com.garvato.core.noble.NobleProtocols.NNobleChatRsp;
import com.garvato.core.noble.NobleProtocols.NNobleChatTimesReq;
import com.garvato.core.noble.NobleProtocols.NNobleChatTimesRsp;
import com.garvato.core.noble.NobleProtocols.NNobleCommonBroadcast;
import com.garvato.core.noble.NobleProtocols.NNobleInfoReq;
import com.garvato.core.noble.NobleProtocols.NNobleInfoRsp;
import com.garvato.core.noble.NobleProtocols.NobleNickBroadcast;
import com.garvato.core.noble.NobleProtocols2.NobleConfigRsp;
import com.garvato.core.noble.NobleProtocols.NobleServiceIds;
import com.garvato.core.noble.NobleProtocols.NobleStringReq;
import com.garvato.core.noble.NobleProtocols.NobleSubCommands;
import com.garvato.core.noble.NobleProtocols.NNobleTypeReq;
import com.garvato.core.noble.NobleProtocols.NNobleTypeRsp;
import com.garvato.core.noble.bean.NobleCommenBCBean;
import com.garvato.core.noble.bean.NobleInfoBean;
import com.garvato.core.noble.bean.NobleTypeBean;
import com.garvato.core.noble.event.NobleEvent;
import com.garvato.core.noble.event.NobleRebateEvent;
import com.garvato.core.noble.event.NobleUpGradeBCEvent;
import com.garvato.core.noble.event.NobleUpGradeEvent;
import com.garvato.core.user.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贵族模块相关逻辑类
 */

@DartsRegister(dependent = NobleStateManager.class)
public class NNobleCoreImpl extends AbstractBaseCore implements EventCompat, NobleStateManager {
    private static final String TAG = "NNobleCoreImpl";
    /**
     * Set from a type response only when its uid equals the logged-in uid, and later patched by
     * info responses and the user's own broadcasts. While it is null, requeryNobleChatTimes and
     * sendNobleChatMsg return without sending.
     */
    private NobleTypeBean currentNobleType;
    /**
     * Latest info response. When a new response arrives for the same uid, the old value is
     * compared with it to detect a downgrade before it is replaced.
     */
    private NobleInfoBean nobleInfo;
    // 新入场会
    private NNobleEnterBroadCastEntity nobleEnterBroadCastEntity;
    // 查询贵族信息下降级及查询降级用户贵族信息为true
    private boolean userDownGradeState;
    private EventBinder eventBinder;
    private final int upgradeDelayType1 = 1000;
    private final int upgradeDelayType2 = 1;
    private final int upgradeDelayType3 = 2;
    private final int upgradeDelayType4 = 3;
    /**
     * Minimum gap of 60000 ms (one minute) between channel-triggered queries in doQueryNobleTask.
     */
    private long queryIntervalMs = 60000;
    /**
     * Zero means no query has been made since start or the last clear(), so the next
     * doQueryNobleTask always sends.
     */
    private long lastQueryTime = 0L;
    /**
     * Stops checkUserDownGradeState from sending another info request until any info response
     * arrives and clears it.
     */
    private boolean downGradeQuerying = false;
    /**
     * Remaining chat count taken from chat and chat-times responses. It is set to 0 when a
     * chat-times response reports an error.
     */
    private int nobleShoutingTimes = 0;
    private boolean nobleShoutingBreak;

    private NobleTypeBean defaultNobleType = new NobleTypeBean(); // 添加默认贵族信息
    // 重大更新的标志
    private int nobleUpgradeState;
    // 礼物面板是否打开
    private boolean giftModuleShowing = false;
    // 是否显示升级Dialog
    private boolean oldNobleTipDialogState = false;
    // 第一次进入播放动画控制变量
    private boolean firstInAnimationPending;

    /**
     * In a test environment the channel query throttle in doQueryNobleTask is bypassed.
     */
    private boolean isDev = BaseEnv.instance().shouldUseTestEnv();
    // 新老贵族场会的标志
    private boolean modelState = false;
    // 重置贵族的值
    private boolean treasureValueReset = true;
    //增加侯爵逻辑 开关控制
    private int marquisPop = 0;
    /**
     * Decides whether marquis, top5 and red-dot results are posted as events immediately or only
     * recorded in fields for the UI to read later.
     */
    private boolean nobleModuleInit = false;
    //获得礼品的标识位
    private boolean giftIconRedDotState;
    // 剩余抽奖次数
    private int lotteryCount;
    // top5弹窗标识
    private int top5Pop;


    /**
     * isChannel is false here, so a login always queries regardless of the one-minute throttle.
     * The uid read from the event is not used.
     */
    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent event) {
        event.getUid();
        doQueryNobleTask(false);
    }

    @BusEvent(sync = true)
    public void onLogout(LogoutEvent event) {
        clear();
    }

    /**
     * Handled the same way as logout. The reason values are read but do not affect the reset.
     */
    @BusEvent(sync = true)
    public void onKickOff(ReasonInfo event) {
        event.getStrReason();
        event.getUReason();
        clear();
    }

    /**
     * Resetting lastQueryTime to 0 makes the next login or channel join query immediately. Fields
     * such as nobleShoutingTimes, nobleEnterBroadCastEntity and giftIconRedDotState are not
     * touched here.
     */
    private void clear() {
        currentNobleType = null;
        nobleInfo = null;
        lastQueryTime = 0L;
        userDownGradeState = false;
        downGradeQuerying = false;
        setMarquisPop(0);
    }

    /**
     * Sends a JSON payload of uid (the type argument), source 2 and the local version name without
     * snapshot suffix. If a put fails, only a log line is written and the partial JSON is still
     * sent.
     */
    @Override
    public void onQueryNobleTaskProgress(final String type) {

        JSONObject temp = new JSONObject();


        String baseVersion = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();

        try {
            temp.put("uid", type);
            temp.put("source", 2);
            temp.put("version", baseVersion);
        } catch (JSONException e) {
            MLog.info(TAG, "xlh onQueryNobleTaskProgress error!");
        }
        NobleStringReq nobleStringReq = new NobleStringReq();

        nobleStringReq.payload = temp.toString();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "xlh onQueryNobleTaskProgress " + temp.toString());
        }

        sendEntRequest(nobleStringReq);
    }

    @Override
    public boolean nobleShoutingBreak() {
        return nobleShoutingBreak;
    }

    @Override
    public void isnobleShoutingBreak(boolean type) {
        this.nobleShoutingBreak = type;
    }

    /**
     * Leaving a channel marks the gift panel closed and clears the shouting break flag. The
     * channel info itself is not used.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();

        setGiftModule(false);

        nobleShoutingBreak = false;

    }

    /**
     * isChannel is true, so this join is subject to the one-minute throttle in doQueryNobleTask.
     */
    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        event.getInfo();
        doQueryNobleTask(true);
    }

    /**
     * Does nothing when logged out. A query is sent when nothing has been queried yet, the
     * interval has passed, the test environment is active, or the call is not channel-triggered.
     * For example, with lastQueryTime 100000 and now 130000 on a channel join, 30000 is not
     * greater than 60000, so nothing is sent outside the test environment. The timestamp is
     * updated before both requests go out, so the pair counts as one query.
     */
    private void doQueryNobleTask(boolean isChannel) {
        if (!LoginUtil.isLogined()) {
            return;
        }
        long currentTestime = System.currentTimeMillis();
        // 频道内的查询按时间间隔限流
        if (lastQueryTime == 0L ||
            currentTestime - lastQueryTime > queryIntervalMs || isDev || !isChannel) {
            lastQueryTime = currentTestime;

            reqNobleV2Type(LoginUtil.getUid());
            reqNobleV2Info(LoginUtil.getUid());
        }
    }

    /**
     * Ignored when nobleInfo is null. Setting needPlayIconEffect false also arms
     * treasureValueReset, so the next own broadcast in onDoneSelfBCInfo copies asset into
     * upgradeValue.
     */
    @Override
    public void setPlayEffectState(boolean needPlayIconEffect) {
        if (nobleInfo != null) {
            nobleInfo.needPlayIconEffect = needPlayIconEffect;
            // 变为reset状态
            resetTreasureValue(!needPlayIconEffect);
        }
    }

    @Override
    public void resetTreasureValue(boolean treasureValueReset) {
        this.treasureValueReset = treasureValueReset;
    }

    @Override
    public int getNobleUpgradeState() {
        return nobleUpgradeState;
    }

    @Override
    public void setNobleUpgradeState(int nobleUpgradeState) {
        this.nobleUpgradeState = nobleUpgradeState;
    }

    @Override
    public boolean getModelState() {
        return modelState;
    }

    @Override
    public void setModelState(boolean modelState) {
        this.modelState = modelState;
    }

    @Override
    public NNobleEnterBroadCastEntity getNobleEnterBroadCastEntity() {
        return nobleEnterBroadCastEntity;
    }

    /**
     * No-op until a nick broadcast for the logged-in user has created the entity.
     */
    @Override
    public void setNobleEnterBroadCastReadState(boolean isRead) {
        if (nobleEnterBroadCastEntity != null) {
            nobleEnterBroadCastEntity.isRead = isRead;
        }
    }

    // 请求贵族
    @Override
    public void reqNobleV2Type(long uid) {
        NNobleTypeReq req = new NNobleTypeReq();
        req.uid = new Uint32(uid);
        sendEntRequest(req);
        MLog.debug(TAG, "xlh noble " + req.toString());
    }

    /**
     * The reply is handled in onReceive under INFO_RSP_CMD. checkUserDownGradeState also calls
     * this method to refresh the info after expiry.
     */
    @Override
    public void reqNobleV2Info(long uid) {
        NNobleInfoReq req = new NNobleInfoReq();
        req.uid = new Uint32(uid);
        sendEntRequest(req);
        MLog.debug(TAG, "xlh noble " + req.toString());
    }

    /**
     * 请求贵族喊话次数
     */
    @Override
    public void requeryNobleChatTimes() {
        // The request carries the current noble type as identity, so it cannot be built before a
        // type response has arrived. The CHAT_TIMES_RSP_CMD branch of onReceive stores the result.
        if (currentNobleType == null) {
            MLog.debug(TAG, "xlh noble data is null!");
            return;
        }
        NNobleChatTimesReq req = new NNobleChatTimesReq();
        req.identity = new Uint32(currentNobleType.type);
        sendEntRequest(req);
        MLog.debug(TAG, "xlh noble " + req.toString());
    }

    /**
     * 贵族喊话
     */
    @Override
    public void sendNobleChatMsg(String msg) {
        // Requires a known noble type, because the type is sent as the identity. The outcome comes
        // back through the CHAT_RSP_CMD branch of onReceive.
        if (currentNobleType == null) {
            MLog.debug(TAG, "xlh noble data is null!");
            return;
        }
        NNobleChatReq req = new NNobleChatReq();
        UserInfo myInfo = CoreManagerBase.getUserCore().getCacheLoginUserInfo();
        String nick = "";
        // Uses the cached login nick when user info is cached. Only when no user info is cached
        // does it fall back to EntIdentity.NobleProtocol.nick. With cached info but a null
        // nickName, the nick stays empty.
        if (myInfo != null) {
            if (CoreManagerBase.getUserCore().getCacheLoginUserInfo().nickName != null) {
                nick = CoreManagerBase.getUserCore().getCacheLoginUserInfo().nickName;
            }
        } else {
            if (EntIdentity.NobleProtocol.nick != null) {
                nick = EntIdentity.NobleProtocol.nick;
            }
        }
        req.nickName = nick;
        req.identity = new Uint32(currentNobleType.type);
        req.sMsg = msg;
        sendEntRequest(req);
        MLog.debug(TAG, "xlh noble:" + req.toString());
    }

    /**
     * Every protocol packet delivered by the bus passes through here. Packets are filtered by max
     * type (service) and then min type (command), and each branch casts to the matching protocol
     * class.
     */
    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper) {
        TypeRangeProvider packet = protocolWrapper.getProtocol();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "IEntClient_onReceive_EventArgs  8801 getMaxType:," + packet.getMaxType()
                + " ; 33 getMinType:" + packet.getMinType());
        }

        if (packet.getMaxType() == NobleServiceIds.NICK_SERVICE_ID) {
            // 新入场会
            if (packet.getMinType() == NobleSubCommands.NICK_BROADCAST_CMD) {
                NobleNickBroadcast bc = (NobleNickBroadcast) packet;

                // The entity is kept only for the logged-in user's own broadcast, and only when
                // modelState is false or the current business is "social".
                boolean isSocialChannel = "social".equals(BusinessIdHolder.getCurrentBussinessId());
                if (bc.uid.longValue() == LoginUtil.getUid() && (!modelState || isSocialChannel)) {
                    nobleEnterBroadCastEntity = new NNobleEnterBroadCastEntity();
                    nobleEnterBroadCastEntity.uid = bc.uid.longValue();
                    nobleEnterBroadCastEntity.nick = bc.nick;
                    nobleEnterBroadCastEntity.nobleType = bc.extraCode.intValue();
                    nobleEnterBroadCastEntity.extendInfo = bc.extendInfo;
                    nobleEnterBroadCastEntity.isRead = false;
                }
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "1111 send nobleEnterBroadcast uid:%d, nick:%s, nobleType:%d，isModelState：%b, loginLive:%b, skip:%b",
                        bc.uid.longValue(), bc.nick, bc.extraCode.intValue(), modelState, CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive(), isSocialChannel);
                }
                // Unlike the stored entity, the UidTypeMapEvent is forwarded for any user's
                // broadcast, whenever modelState is set, the login user is mobile live, or the
                // business is social.
                if (modelState || CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive() || isSocialChannel) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "send nobleEnterBroadcast uid:%d, nick:%s, nobleType:%d", bc.uid.longValue(), bc.nick, bc.extraCode.intValue());
                    }

                    PluginBus.INSTANCE.get().post(new UidTypeMapEvent(bc.uid.longValue(), bc.nick,
                        bc.extraCode.intValue(), bc.extendInfo));
                }
            }
        } else if (packet.getMaxType().equals(NobleServiceIds.NOBLE_INFO_SERVICE_ID)) {
            if (packet.getMinType().equals(NobleSubCommands.TYPE_RSP_CMD)) {
                NNobleTypeRsp rsp = (NNobleTypeRsp) packet;
                NobleTypeBean bn = rsp.typeBean;
                // Type beans for other users are not stored, but their level info is still posted
                // on both PluginBus and EventBus so other components can update them. Types below
                // 6 trigger a chat-times query.
                if (bn != null) {
                    if (bn.uid == LoginUtil.getUid()) {
                        currentNobleType = bn;
                        if (currentNobleType.type < 6) {
                            requeryNobleChatTimes();
                        }
                    }

                    PluginBus.INSTANCE.get().post(new UserLevelInfo(bn.uid, bn.type, bn.level, bn.extendInfo));
                    EventBus.getDefault().post(new UserExtendsInfo(bn.uid, bn.type, bn.level, bn.extendInfo));


                    MLog.debug(TAG, "xlh noble " + bn.toString());
                }
            } else if (packet.getMinType().equals(NobleSubCommands.INFO_RSP_CMD)) {
                NNobleInfoRsp bc = (NNobleInfoRsp) packet;
                NobleInfoBean bn = bc.infoBean;
                MLog.debug(TAG, "xlh noble=>" + bn);
                if (bn != null) {
                    // Any non-null info response ends a downgrade query started by
                    // checkUserDownGradeState.
                    if (downGradeQuerying) {
                        downGradeQuerying = false;
                    }
                    // The comparison runs only when info is already cached for the same uid. An
                    // update type of 2 is handled as a downgrade, and the old-noble path below
                    // runs only for new-style nobles.
                    if (nobleInfo != null && nobleInfo.uid == bn.uid) {
                        //降级判断
                        int state = NobleLevelUtils.getUpdateType(nobleInfo.type, bn.type);
                        MLog.debug(TAG, "xlh noble userNobleInfoBean.type="
                            + nobleInfo.type + "|bn.type=" + bn.type + "|DownLevelType=" + state);

                        // 增加的老贵族流程
                        if (isNewNobleType() && state == 2) {
                            // The downgrade notice (event 243) is posted at once if the gift
                            // component is visible. Otherwise it is remembered in
                            // userDownGradeState for the UI to pick up.
                            if (CoreManagerBase.getCore(GiftUI.class).isGiftComponentShow()) {
                                EventBus.getDefault().post(new NobleEvent(0, 243));
                            } else {
                                userDownGradeState = true;
                            }

                            // The preference keys are prefixed with the uid; for uid 123 the flag
                            // key is "123DownGradeStateKey". resetDownGradeState writes these keys
                            // back to false and 0.
                            long uid = LoginUtil.getUid();
                            StringBuilder fromKey = new StringBuilder();
                            fromKey.append(LoginUtil.getUid());
                            fromKey.append("DownGradeTypeFromKey");

                            StringBuilder toKey = new StringBuilder();
                            toKey.append(LoginUtil.getUid());
                            toKey.append("DownGradeTypeToKey");

                            // 记录降级状态及降级前后的类型
                            CommonPref.getInstance().putBoolean(uid + "DownGradeStateKey", true);
                            MLog.debug(TAG, "xlh noble downGrade from=" + nobleInfo.type);
                            CommonPref.getInstance().putInt(fromKey.toString(), nobleInfo.type);
                            MLog.debug(TAG, "xlh noble downGrade to=" + bn.type);
                            CommonPref.getInstance().putInt(toKey.toString(), bn.type);
                        }
                        // An expired old noble has its type and level shown as 0. Otherwise the
                        // cached type bean follows the new info.
                        if (currentNobleType != null) {
                            if (bn.isOldNobleExpired == 0) {
                                currentNobleType.type = bn.type;
                                currentNobleType.level = bn.level;

                            } else {
                                currentNobleType.type = 0;
                                currentNobleType.level = 0;
                            }
                        }
                    }
                    // The new info replaces the cached one even when its uid differs. The reads
                    // below assume extendInfo is present.
                    nobleInfo = bn;

                    String opPop = nobleInfo.extendInfo.get("marquis_pop");
                    boolean marquisOp;
                    // Marquis popups apply only to type 3. setMarquisPop runs before
                    // marquisTop5Result, so when the module is not initialised and both flags are
                    // 1, marquisPop ends as 16, not 1.
                    if (bn.type == 3) {
                        marquisOp = true;
                    } else {
                        marquisOp = false;
                    }

                    setMarquisPop(marquisOp, opPop);
                    // 抽奖次数
                    lotteryCount = StringUtils.safeParseInt(nobleInfo.extendInfo.get("lottery_count"));

                    top5Pop = StringUtils.safeParseInt(nobleInfo.extendInfo.get("top5_pop"));

                    marquisTop5Result(marquisOp, top5Pop);

                    StringBuilder key = new StringBuilder();
                    key.append(LoginUtil.getUid());
                    key.append("MarquireGiftIconRedDotKey");


                    StringBuilder myNobleBtn = new StringBuilder();
                    myNobleBtn.append(LoginUtil.getUid());
                    myNobleBtn.append("MarquisMyNobleButtonRedDotKey");

                    boolean myNobleBtnDot = CommonPref.getInstance().getBoolean(myNobleBtn.toString(), false);

                    boolean giftIconSign = CommonPref.getInstance().getBoolean(key.toString(), false);
                    // Red-dot logic: if the stored gift-icon flag is set, lotteries remain and the
                    // user is in a channel, event 3921 is posted, or the state is kept until the
                    // module initialises. If lotteries are used up, the stored flag is cleared.
                    if (giftIconSign && lotteryCount > 0 && CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                        if (nobleModuleInit) {
                            NobleEvent event = new NobleEvent(1, 3921);
                            EventBus.getDefault().post(event);
                        } else {
                            giftIconRedDotState = true;
                        }
                    } else if (giftIconSign && lotteryCount == 0) {
                        CommonPref.getInstance().putBoolean(key.toString(), false);
                    }

                    // The my-noble button dot preference is cleared once no lotteries remain. It
                    // is never set here.
                    if (myNobleBtnDot && lotteryCount == 0) {
                        CommonPref.getInstance().putBoolean(myNobleBtn.toString(), false);
                    }

                    // The FIRST_IN animation type applies only when firstInValue is 1. The icon
                    // effect is started once: it is posted directly if the panel is showing, or
                    // left pending for the UI.
                    if (nobleInfo.firstIn) {
                        if (nobleInfo.firstInValue == 1) {
                            nobleInfo.animationType = NobleInfoBean.AnimationType.FIRST_IN;
                        }
                        if (!nobleInfo.needPlayIconEffect && !CoreManagerBase.getCore(GiftUI.class).isGiftComponentShow()) {
                            nobleInfo.needPlayIconEffect = true;

                            if (giftModuleShowing) {
                                PluginBus.INSTANCE.get().post(new IconEffectEvent());
                            } else {
                                this.firstInAnimationPending = true;
                            }
                        }

                    }
                    // 增加的老贵族流程，如果是才过期的老贵族，弹出提示框

                    if ((nobleInfo.isOldNoble == 1) && (nobleInfo.isOldNobleExpired == 1) && (nobleInfo.extendInfo.containsKey("can_upgrade_type"))) {
                        oldNobleTipDialogState = true;
                        NobleEvent event = new NobleEvent(null, 245);
                        EventBus.getDefault().post(event);
                    }


                    // Keeps the type bean's old-noble flags in step with the latest info.
                    if (currentNobleType != null) {
                        currentNobleType.isOldNoble = nobleInfo.isOldNoble;
                        currentNobleType.oldNobleStatus = nobleInfo.isOldNobleExpired;
                    }
                }
            } else if (packet.getMinType().equals(NobleSubCommands.COMMON_BROADCAST_CMD)) {
                // The broadcast is forwarded on PluginBus for every user. The first_noble and
                // from_old flags come from key presence alone; their values are only logged.
                NobleCommenBCBean bn = ((NNobleCommonBroadcast) packet).commonBean;
                PluginBus.INSTANCE.get().post(new NobleUpGradeBCEvent(bn));
                MLog.debug(TAG, "xlh noble=>" + bn.toString());
                boolean first_noble = false;
                boolean from_old = false;
                if (bn.extendInfo.containsKey("first_noble")) {
                    MLog.debug(TAG, "xlh noble first_noble=" + bn.extendInfo.get("first_noble"));
                    first_noble = true;
                }

                if (bn.extendInfo.containsKey("from_old")) {
                    MLog.debug(TAG, "xlh noble from_old=" + bn.extendInfo.get("from_old"));
                    from_old = true;
                }
                // 抽奖业务处理
                if (bn.extendInfo.containsKey("first_lottery")) {
                    int firstLottery = StringUtils.safeParseInt(bn.extendInfo.get("first_lottery"));
                    if (firstLottery == 1) {
                        NobleEvent event = new NobleEvent(17, 3921);
                        EventBus.getDefault().post(event);

                    } else if (firstLottery == 0) {
                        NobleEvent event = new NobleEvent(16, 3921);
                        EventBus.getDefault().post(event);

                    }
                }
                // This local value shadows the top5Pop field. When it is 1, the current time is
                // stored under "Top5PopTimeKey" plus the uid before event 3924 is posted.
                if (bn.extendInfo.containsKey("top5_pop")) {
                    int top5Pop = StringUtils.safeParseInt(bn.extendInfo.get("top5_pop"));

                    if (top5Pop == 1) {
                        long curLong = System.currentTimeMillis();
                        long uid = LoginUtil.getUid();
                        CommonPref.getInstance().putLong("Top5PopTimeKey" + uid, curLong);

                        NobleEvent event = new NobleEvent(null, 3924);
                        EventBus.getDefault().post(event);
                    }
                }
                // For the user's own broadcast, onDoneSelfBCInfo runs first. For first or migrated
                // nobles, assetGet is then forced to 0, overriding any value refreshUserNobleBean
                // set.
                if (bn.uid == LoginUtil.getUid()) {
                    onDoneSelfBCInfo(bn, first_noble, from_old);
                    if (first_noble || from_old) {
                        if (nobleInfo != null) {
                            nobleInfo.assetGet = 0;
                        }
                    }

                } else {
                    // Broadcasts from other users only queue an announcement, and only for first,
                    // migrated or promoted ("promote_noble" equal to "1") nobles. They are queued
                    // with login false, so they go to the back of the queue.
                    String tmpStr = "";
                    if (bn.extendInfo.containsKey("promote_noble")) {
                        tmpStr = bn.extendInfo.get("promote_noble");
                    }

                    if (from_old || first_noble || tmpStr.equals("1")) {
                        nobleEffectInit(bn, false);
                    }

                }

            }
            // 贵族喊话
        } else if (packet.getMaxType().equals(NobleServiceIds.NOBLE_CHAT_SERVICE_ID)) {
            if (packet.getMinType().equals(NobleSubCommands.CHAT_RSP_CMD)) {
                NNobleChatRsp bn = (NNobleChatRsp) packet;
                if (bn == null) {
                    return;
                }
                MLog.debug(TAG, "xlh noble " + bn.toString());
                // Result 0 means success: the remaining count is stored and posted. Otherwise a
                // count of 0 and the error code and tips are posted, and the stored count stays
                // unchanged.
                if (bn.result.intValue() == 0) {
                    nobleShoutingTimes = bn.chatLeftCount.intValue();
                    PluginBus.INSTANCE.get().post(new OperationResult2(nobleShoutingTimes, 0, ""));
                } else {
                    PluginBus.INSTANCE.get().post(new OperationResult2(0, bn.result.intValue(), bn.errorTips));
                    MLog.debug(TAG, "xlh noble " + bn.errorTips);

                }
            } else if (packet.getMinType().equals(NobleSubCommands.CHAT_TIMES_RSP_CMD)) {
                NNobleChatTimesRsp bn = (NNobleChatTimesRsp) packet;
                if (bn == null) {
                    return;
                }
                MLog.debug(TAG, "xlh noble " + bn.toString());
                if (bn.result.intValue() == 0) {
                    nobleShoutingTimes = bn.chatLeftCount.intValue();
                } else {
                    nobleShoutingTimes = 0;
                    MLog.debug(TAG, "xlh noble " + bn.errorTips);
                }
            } else if (packet.getMinType().equals(NobleSubCommands.CHAT_BROADCAST_CMD)) {
                final NNobleChatBroadcast bn = (NNobleChatBroadcast) packet;
                if (bn == null) {
                    return;
                }
                MLog.debug(TAG, "xlh noble " + bn.toString());
                // True when the sender is the logged-in user; it is passed through to the chat
                // item.
                boolean isMyLove = bn.uid.longValue() == LoginUtil.getUid();
                rxBroadCastNobleShouting(bn.nickName, bn.sMsg, bn.identity.intValue(), bn.uid.longValue(), isMyLove);

            }

        }

    }

    /**
     * Turns a shouting broadcast into a ChatMessageItem posted on the live bus.
     */
    private void rxBroadCastNobleShouting(String nick, String msg, int identity, long uid, boolean isMyLove) {
        MLog.debug(TAG, "xlh noble RxBroadCastNobleShouting=========");
        LiveBusHolder.getInstance().post(new ChatMessageItem(nick, msg, identity, uid, isMyLove));
    }

    /**
     * 用户自身金库广播的情况
     */
    private void onDoneSelfBCInfo(NobleCommenBCBean bn, boolean first_noble, boolean from_old) {
        if (bn == null || nobleInfo == null) {
            return;
        }

        MLog.info(TAG, "method:onDoneSelfBCInfo    bn:" + bn);

        // One-shot snapshot: the first broadcast after treasureValueReset is armed copies asset
        // into upgradeValue, then the flag is disarmed until setPlayEffectState or
        // resetTreasureValue arms it again.
        if (treasureValueReset) {
            treasureValueReset = false;
            nobleInfo.upgradeValue = nobleInfo.asset;
        }

        boolean needPlayFirstInView = false;
        if (bn.extendInfo.containsKey("first_asset")) {
            nobleInfo.animationType = NobleInfoBean.AnimationType.FIRST_ASSET;
            needPlayFirstInView = true;
        }

        String tmpStr = "";
        if (bn.extendInfo.containsKey("promote_noble")) {
            tmpStr = bn.extendInfo.get("promote_noble");
        }
        // 开通新贵族
        if (from_old || first_noble || tmpStr.equals("1")) {
            nobleInfo.animationType = NobleInfoBean.AnimationType.FIRST_NOBLE;
            nobleEffectInit(bn, true);
            needPlayFirstInView = true;
        }
        if (bn.noticeType == 1) {
            if (nobleInfo.needPlayIconEffect && nobleInfo.animationType == NobleInfoBean.AnimationType.FIRST_ASSET) {
                nobleInfo.animationType = NobleInfoBean.AnimationType.FIRST_NOBLE;
            }

            // 保存刷新前的类型和等级
            int oldType = 0;
            int oldLevel = 0;
            if (currentNobleType != null) {
                oldType = currentNobleType.type;
                oldLevel = currentNobleType.level;

                currentNobleType.oldNobleStatus = 0;
                currentNobleType.isOldNoble = 0;
            }

            nobleInfo.oldNobleStatus = 0;
            nobleInfo.isOldNobleExpired = 0;

            refreshUserNobleBean(bn);
            // The rebate event applies only when the refreshed type is between 5 and 7. Otherwise
            // two upgrade events are posted: a bare one and one carrying the old type, old level
            // and new type.
            if (bn.rebate > 0 && (nobleInfo.type >= 5 && nobleInfo.type <= 7)) {
                NobleRebateEvent event = new NobleRebateEvent();
                EventBus.getDefault().post(event);
            } else {
                NobleUpGradeEvent event = new NobleUpGradeEvent(1);
                EventBus.getDefault().post(event);
                event = new NobleUpGradeEvent(1, oldType, oldLevel, bn.type);
                EventBus.getDefault().post(event);
            }
        } else if (bn.noticeType == 2) {
            refreshUserNobleBean(bn);
            if (bn.rebate > 0 && (nobleInfo.type >= 5 && nobleInfo.type <= 7)) {
                NobleRebateEvent event = new NobleRebateEvent();
                EventBus.getDefault().post(event);

            }
        } else if (bn.noticeType == 3) {
            int oldType = 0;
            int oldLev = 0;
            int newType = 0;
            if (currentNobleType != null) {
                oldType = currentNobleType.type;
                oldLev = currentNobleType.level;
            }

            int attain_nextType = StringUtils.safeParseInt(bn.extendInfo.get("next_type"));

            // (A && B) || C: next_type 3 with an asset reaching next_asset, or any next_level
            // above 1, keeps next_type; otherwise the next type plus one is used. For example,
            // next_type 3, asset 500, next_asset 400 gives 3; with asset 300 and next_level 1 it
            // gives 4. Old-style nobles use reach_type instead.
            if (isNewNobleType()) {
                if ((attain_nextType == 3) && (bn.asset >= StringUtils.safeParseInt(bn.extendInfo.get("next_asset")))
                    || (StringUtils.safeParseInt(bn.extendInfo.get("next_level"))) > 1) {
                    newType = attain_nextType;
                } else {
                    newType = attain_nextType + 1;
                }

            } else {
                newType = StringUtils.safeParseInt(bn.extendInfo.get("reach_type"));
            }

            refreshUserNobleBean(bn);
            MLog.debug(TAG, "xlh noble bn.nextType = " + attain_nextType + ",new noble type =" + newType);
            if (currentNobleType != null) {
                MLog.debug(TAG, "xlh noble oldNobleStatus=" + currentNobleType.oldNobleStatus + "|isOldStatus=" + currentNobleType.isOldNoble);
            }

            // 老贵族时弹出升级迁移提示
            if (currentNobleType != null && currentNobleType.oldNobleStatus == 1 && currentNobleType.isOldNoble == 1) {
                NobleEvent event = new NobleEvent(null, 245);
                EventBus.getDefault().post(event);
                MLog.debug(TAG, "xlh noble post NobleEventId.NobleOldToNewTipEventId");
            } else {
                if (isNewNobleType()) {
                    if ((bn.rebate > 0) && (nobleInfo.type >= 5 && nobleInfo.type <= 7)) {
                        NobleRebateEvent event = new NobleRebateEvent();
                        EventBus.getDefault().post(event);
                    } else {
                        NobleUpGradeEvent event = new NobleUpGradeEvent(2, 1002, 4, newType);
                        EventBus.getDefault().post(event);
                    }

                } else {
                    if ((bn.rebate > 0) && (nobleInfo.type >= 5 && nobleInfo.type <= 7)) {
                        NobleRebateEvent event = new NobleRebateEvent();
                        EventBus.getDefault().post(event);
                    } else {
                        NobleUpGradeEvent event = new NobleUpGradeEvent(2, oldType, oldLev, newType);
                        EventBus.getDefault().post(event);
                    }
                }

            }
        }

        // Any positive rebate is copied into the info as an int, and the notice is reset to 0,
        // whatever noticeType the broadcast had.
        if (bn.rebate > 0) {
            nobleInfo.rebate = (int) bn.rebate;
            nobleInfo.notice = 0;
        }

        // The icon effect starts only once: nothing is already pending and the gift component is
        // hidden. It is deferred through firstInAnimationPending only for CAN_TONNOBLE with the
        // panel closed; otherwise IconEffectEvent is posted now.
        if (needPlayFirstInView && !nobleInfo.needPlayIconEffect && !CoreManagerBase.getCore(GiftUI.class).isGiftComponentShow()) {
            nobleInfo.needPlayIconEffect = true;

            if (nobleInfo.animationType == NobleInfoBean.AnimationType.CAN_TONNOBLE && !giftModuleShowing) {
                this.firstInAnimationPending = true;

            } else {
                PluginBus.INSTANCE.get().post(new IconEffectEvent());
            }
        }

    }

    /**
     * 更新metadata
     */
    private void refreshUserNobleBean(NobleCommenBCBean bn) {
        if (currentNobleType == null || nobleInfo == null) {
            return;
        }
        MLog.debug(TAG, "xlh noble old=>" + nobleInfo.toString());
        // 更新asset
        if (bn.asset > nobleInfo.asset) {
            nobleInfo.asset = bn.asset;
        }
        // 保证currentNobleType和nobleInfo的类型同步
        int changeState = NobleLevelUtils.getUpdateType(currentNobleType.type, bn.type);
        if (changeState != 2) {
            nobleInfo.type = bn.type;
            if (nobleInfo.isOldNobleExpired == 1) {
                currentNobleType.type = 0;
            } else {
                currentNobleType.type = bn.type;
            }

            // Types below 6 trigger a fresh chat-times query after the type changes, matching the
            // check in the type-response branch.
            if (nobleInfo.type < 6) {
                requeryNobleChatTimes();
            }
        }

        MLog.debug(TAG, "xlh noble changeState=" + changeState);
        // 更新等级
        if ((changeState == 0 && nobleInfo.level < bn.level) || changeState == 1) {
            nobleInfo.level = bn.level;
            if (nobleInfo.isOldNobleExpired == 1) {
                currentNobleType.level = 0;
            } else {
                currentNobleType.level = bn.level;
            }
        }

        // next_type, next_level and next_asset overwrite the stored targets only when they parse
        // to positive values, so missing or zero values keep the previous target.
        int nobleUpNoticeType = StringUtils.safeParseInt(bn.extendInfo.get("next_type"));
        if (nobleUpNoticeType > 0) {
            nobleInfo.nextType = nobleUpNoticeType;
        }
        int nobleUpNoticeLevel = StringUtils.safeParseInt(bn.extendInfo.get("next_level"));
        if (nobleUpNoticeLevel > 0) {
            nobleInfo.nextLevel = nobleUpNoticeLevel;
        }

        int nobleUpNoticeValue = StringUtils.safeParseInt(bn.extendInfo.get("next_asset"));
        if (nobleUpNoticeValue > 0) {
            nobleInfo.nextAsset = nobleUpNoticeValue;
        }
        // 更新降级的时间以最新的为准
        long expireTime = StringUtils.safeParseLong(bn.extendInfo.get("expire_time"));
        if (expireTime > nobleInfo.expireTime) {
            nobleInfo.expireTime = expireTime;
        }

        // Unlike the next_* fields, assetGet is reset to 0 when the broadcast has no positive
        // value.
        int assetGet = StringUtils.safeParseInt(bn.extendInfo.get("asset_get"));
        if (assetGet > 0) {
            nobleInfo.assetGet = assetGet;
        } else {
            nobleInfo.assetGet = 0;
        }

        // 金库的阀值
        int retainNum = StringUtils.safeParseInt(bn.extendInfo.get("retain_num"));
        if (retainNum > 0) {
            nobleInfo.assetThreshold = retainNum;
        }

        MLog.debug(TAG, "xlh noble refreshData=> " + nobleInfo.toString());

    }

    /**
     * Packs uid, nick and type into a map keyed by NobleConfigRsp ids. enQueue reads those same
     * keys back, so the queued level is actually the broadcast's type.
     */
    private void nobleEffectInit(NobleCommenBCBean bn, boolean logined) {

        MLog.debug(TAG, "xlh noble NobleEffectInit");
        Map<Uint32, String> temp = new HashMap<>();
        temp.put(NobleConfigRsp.ID_7003, String.valueOf(bn.uid));
        temp.put(NobleConfigRsp.ID_7004, bn.extendInfo.get("nick"));
        temp.put(NobleConfigRsp.ID_2520, String.valueOf(bn.type));

        enQueue(String.valueOf(bn.uid), temp, logined);
    }

    /**
     * A higher level gives a shorter display delay: level 6 or more gives 2000, 3 to 5 gives 3000,
     * and lower levels 5000. For example, level 4 gives 3000. The user's own messages (login true)
     * jump to the front of the "noble_growup" queue; others are appended.
     */
    private void enQueue(String uid, Map<Uint32, String> nobleBuyBCInfo, boolean login) {
        MLog.debug(TAG, "xlh noble enQueue nobleBuyBCInfo " + nobleBuyBCInfo + ",isMyself=" + login);
        QueueMessage message = new QueueMessage();
        BuyNobleBcInfo info = new BuyNobleBcInfo();
        info.uid = StringUtils.safeParseLong(uid);
        info.level = StringUtils.safeParseInt(nobleBuyBCInfo.get(NobleConfigRsp.ID_2520));
        info.nick = nobleBuyBCInfo.get(NobleConfigRsp.ID_7004);
        message.object = info;
        // 等级越高，展示间隔越短
        if (info.level >= 6) {
            message.delay = 2000;
        } else if (info.level >= 3) {
            message.delay = 3000;
        } else {
            message.delay = 5000;
        }

        if (login) {
            QueueManagerRegistry.createQueueManager("noble_growup").addFirst(message);
        } else {
            QueueManagerRegistry.createQueueManager("noble_growup").add(message);

        }

    }

    @Override
    public NobleTypeBean getNobleTypeBean() {
        return currentNobleType;
    }

    @Override
    public NobleInfoBean getNobleInfoBean() {
        return nobleInfo;
    }

    /**
     * 返利状态
     * true: rebate大于0
     */
    @Override
    public boolean getRebateState() {
        return nobleInfo != null && nobleInfo.rebate > 0;
    }

    /**
     * 为true时清除返利状态
     */
    @Override
    public void setRebateState(boolean state) {
        if (state) {
            if (nobleInfo != null && nobleInfo.rebate > 0) {
                nobleInfo.rebate = 0;
            }
        }

    }

    /**
     * 查询是否降级
     */
    @Override
    public void checkUserDownGradeState() {
        if (nobleInfo != null && nobleInfo.expireTime > 0) {
            long currentTime = System.currentTimeMillis();
            MLog.debug(TAG, "xlh noble currentTime=" + currentTime);
            if ((currentTime / 1000) >= nobleInfo.expireTime && !downGradeQuerying) {
                downGradeQuerying = true;
                reqNobleV2Info(LoginUtil.getUid());


            }
        }

    }

    // 判断当前贵族的状态，新老贵族的判定

    @Override
    public boolean isNewNobleType() {
        String newOldNobleStateValue = "";
        if (nobleInfo != null) {
            newOldNobleStateValue = nobleInfo.extendInfo.get("isOldNobleKey");
        }

        return !(newOldNobleStateValue != null && newOldNobleStateValue.equals("1"));
    }

    /**
     * 礼物面板显示状态
     */
    @Override
    public void setGiftModule(boolean state) {
        this.giftModuleShowing = state;
    }

    // 返回firstIn动画状态
    @Override
    public boolean firstInAnimationState() {
        return firstInAnimationPending;
    }

    @Override
    public void resetfirstInAnimationState() {
        firstInAnimationPending = false;
    }

    @Override
    public boolean getUserDownGradeState() {
        return userDownGradeState;
    }

    /**
     * Clears both the in-memory flag and the uid-prefixed preference keys written when the
     * downgrade was detected.
     */
    @Override
    public void resetDownGradeState() {
        userDownGradeState = false;

        long uid = LoginUtil.getUid();
        StringBuilder fromKey = new StringBuilder();
        fromKey.append(LoginUtil.getUid());
        fromKey.append("DownGradeTypeFromKey");

        StringBuilder toKey = new StringBuilder();
        toKey.append(LoginUtil.getUid());
        toKey.append("DownGradeTypeToKey");

        // 清除降级记录
        CommonPref.getInstance().putBoolean(uid + "DownGradeStateKey", false);
        CommonPref.getInstance().putInt(fromKey.toString(), 0);
        CommonPref.getInstance().putInt(toKey.toString(), 0);


    }

    @Override
    public int getNobleShoutingTimes() {
        return nobleShoutingTimes;
    }

    @Override
    public boolean getOldNobleTipDialogState() {
        return this.oldNobleTipDialogState;
    }

    @Override
    public void setOldNobleTipDialogState(boolean state) {
        this.oldNobleTipDialogState = state;
    }

    /**
     * Posts event 3922 right away once the module is initialised; otherwise it records 1 in
     * marquisPop. Only applies when the parsed state is 1 and the user is type 3.
     */
    private void setMarquisPop(boolean type, String state) {
        int test = StringUtils.safeParseInt(state);
        if (test == 1 && type) {
            if (nobleModuleInit) {
                NobleEvent event = new NobleEvent(null, 3922);
                EventBus.getDefault().post(event);
            } else {
                marquisPop = 1;
            }

        }
    }

    /**
     * Same pattern as setMarquisPop, but posts event 3923 or records 16, overwriting a pending
     * value of 1.
     */
    private void marquisTop5Result(boolean type, int state) {
        if (state == 1 && type) {
            if (nobleModuleInit) {
                NobleEvent event = new NobleEvent(null, 3923);
                EventBus.getDefault().post(event);
            } else {
                marquisPop = 16;
            }

        }
    }

    @Override
    public void setNobleModuleInit(boolean state) {
        nobleModuleInit = state;
    }

    /**
     * The public overload sets marquisPop directly, for example to 0 in clear() or when the UI has
     * consumed a pending popup.
     */
    @Override
    public void setMarquisPop(int result) {
        marquisPop = result;
    }

    @Override
    public int getMarquisPop() {
        return marquisPop;
    }

    @Override
    public boolean getGiftIconRedDotState() {
        return giftIconRedDotState;
    }

    @Override
    public void setGiftIconRedDotState(boolean result) {
        giftIconRedDotState = result;
    }

    @Override
    public int getVulgarTag() {
        return 1000;
    }

    /**
     * Registers this core as a client and registers the noble protocol classes when it is
     * constructed.
     */
    public NNobleCoreImpl() {
        CoreManagerBase.addClient(this);
        NobleProtocols.registerProtocols();
    }

    /**
     * The binder is created once and reused across rebinds. Its own compareAndSet guard makes
     * repeated bindEvent calls harmless.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new NNobleCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    /**
     * The binder is kept after unbinding, so a later onEventBind reuses it.
     */
    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

}
