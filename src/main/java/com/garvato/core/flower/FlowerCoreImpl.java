/*
 * Keeps the current user's flower count in a FlowerInfo, spends flowers through sendFlower, and
 * turns flower protocol traffic into channel messages and PluginBus events. The constructor
 * registers the flower protocols and this core as a client. onEventBind then hooks onReceive to
 * incoming ProtocolWrapper messages through the generated binder. Info and send responses
 * overwrite FlowerInfo and restart refreshTask, a main-thread timer that re-posts itself every 3 s
 * while the count is below the maximum and posts a FlowerCountEvent on each tick. Broadcasts from
 * other senders to the current top mic become channel messages through becomeChinneMessage, while
 * the user's own sends are echoed locally by sendBecomeChannelMsg.
 */
package com.garvato.core.flower;

import android.os.Looper;
import android.text.TextUtils;

import com.duowan.mobile.entlive.events.FlowerErrorEvent;
import com.duowan.mobile.entlive.events.FlowerCountEvent;
import com.duowan.mobile.entlive.events.FlowerInfoEvent;
import com.duowan.mobile.entlive.events.FlowerMessageEvent;
import com.duowan.mobile.entlive.events.FlowerResultEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.actmedal.core.ActMedalCore;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.medal.PenetrateInfoEntry;
import com.garvato.core.medal.MedalCenter;

@DartsRegister(dependent = FlowerCore.class, lazyLoad = false)
public class FlowerCoreImpl extends AbstractBaseCore implements EventCompat, FlowerCore {

    private static final String TAG = "FlowerCoreImpl";
    /**
     * Shared by the timer, the response handlers and getCurrentFlowerInfo; events carry this same
     * instance, so listeners see it change when later responses update it in place.
     */
    private FlowerInfo flowerInfo;
    /**
     * Bound to the main looper, so refreshTask and every FlowerCountEvent it posts run on the main
     * thread.
     */
    private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper());
    private EventBinder eventBinder;

    /**
     * 每隔3s作一次刷新，更新剩余时间等
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // A tick only reports the countdown while remainedSec is above 0; the owned count is
            // recomputed only once it reaches 0.
            int remainedSec = flowerInfo.getFlowerRemainedSecs();
            PluginBus.INSTANCE.get().post(new FlowerCountEvent(flowerInfo, remainedSec));
            if (remainedSec > 0) {
                // Removing before posting keeps at most one pending tick, even if onReceive has
                // already queued one.
                handler.removeCallbacks(refreshTask);
                handler.postDelayed(refreshTask, 3000);
            } else {
                // Once the interval has run out, calculate folds the elapsed time into the owned
                // count, adding flowerIncNum flowers per full interval.
                flowerInfo.calculate();
                int flowerNum = flowerInfo.getFlowerOwnedNums();
                //没有到达上限，需要继续流星的计数
                if (flowerInfo.hasMaxOwnerNums() == false) {
                    handler.removeCallbacks(refreshTask);
                    handler.postDelayed(refreshTask, 3000);
                } else {
                    // At the maximum nothing is reposted, so the timer stops; this final event
                    // reports the capped count.
                    PluginBus.INSTANCE.get().post(new FlowerCountEvent(flowerInfo, remainedSec));
                }

            }
        }
    };

    /**
     * Registration happens once per instance, and flowerInfo holds the FlowerInfo defaults (max 3,
     * one flower per 300 s, none owned) until the first info response arrives.
     */
    public FlowerCoreImpl() {
        super();
        CoreManagerBase.addClient(this);
        FlowerProtocol.registerProtocols();
        flowerInfo = new FlowerInfo();
    }

    @Override
    public void requestFlowerInfo() {
        FlowerProtocol.FlowerInfoReq flowerInfoReq = new FlowerProtocol.FlowerInfoReq();
        sendEntRequest(flowerInfoReq);
        MLog.info(TAG, "requestFlowerInfo req = " + flowerInfoReq);
    }

    @Override
    public boolean sendFlower(long toUid, int number) {
        int flowerOwnedNums = flowerInfo.getFlowerOwnedNums();
        if (number > flowerOwnedNums) {
            MLog.info(TAG, "sendFlower number > ownedNums, send flower failed");
            return false;
        }

        flowerInfo.setFlowerOwnedNums(flowerOwnedNums - number);
        FlowerProtocol.FlowerSendReq flowerSendReq = new FlowerProtocol.FlowerSendReq();
        flowerSendReq.toUid = new Uint32(toUid);
        flowerSendReq.number = new Uint32(number);
        // The receiver nickname comes from the top mic info; an empty string is sent when there is
        // no mic core, no top mic info or no name.
        if (CoreFactory.getCore(com.garvato.core.channel.micinfo.ChannelMicCore.class) != null &&
                CoreFactory.getCore(com.garvato.core.channel.micinfo.ChannelMicCore.class).getTopMicInfo() != null) {
            flowerSendReq.extendInfo.put("MOBSENDFLWSEQ_TO_NICKNAME",
                    TextUtils.isEmpty(CoreFactory.getCore(com.garvato.core.channel.micinfo.ChannelMicCore.class).getTopMicInfo().name) ? "" : CoreFactory.getCore(com.garvato.core.channel.micinfo.ChannelMicCore.class).getTopMicInfo().name);
        } else {
            flowerSendReq.extendInfo.put("MOBSENDFLWSEQ_TO_NICKNAME", "");
        }
        // The sender nickname is filled in only for a logged-in user with cached info; otherwise
        // it is empty.
        if (LoginUtil.isLogined() && CoreManagerBase.getUserCore().getCacheLoginUserInfo() != null) {
            flowerSendReq.extendInfo.put("MOBSENDFLWSEQ_FROM_NICKNAME",
                    !TextUtils.isEmpty(CoreManagerBase.getUserCore().getCacheLoginUserInfo().nickName) ?
                            CoreManagerBase.getUserCore().getCacheLoginUserInfo().nickName : "");
        } else {
            flowerSendReq.extendInfo.put("MOBSENDFLWSEQ_FROM_NICKNAME", "");
        }
        MedalCenter.getInstance().penetrateInfoIncludeActMedalV2(flowerSendReq.extendInfo); //穿透信息带上勋章信息
        sendEntRequest(flowerSendReq);
        // The local echo is posted right after the request, without waiting for the send response;
        // broadcast events from this user are filtered out, so the message is not shown twice.
        sendBecomeChannelMsg(number);
        return true;
    }

    /**
     * 发消息
     */
    private void sendBecomeChannelMsg(int sendflwNum) {
        FlowerChinneMessage flowerChinneMessage = new FlowerChinneMessage();
        flowerChinneMessage.uid = LoginUtil.getUid();
        // The nickname stays unset when no login info is cached, while uid is always taken from
        // LoginUtil.
        if (CoreManagerBase.getUserCore().getCacheLoginUserInfo() != null) {
            flowerChinneMessage.nickname = TextUtils.isEmpty(CoreManagerBase.getUserCore().getCacheLoginUserInfo().nickName) ? "" : CoreManagerBase.getUserCore().getCacheLoginUserInfo().nickName;
        }
        for (int i = 0; i < sendflwNum; i++) {
            if (TextUtils.isEmpty(flowerChinneMessage.text)) {
                flowerChinneMessage.text = "REPLACE_IMGE_FLAG";
            } else {
                flowerChinneMessage.text = flowerChinneMessage.text + "REPLACE_IMGE_FLAG";
            }
        }
        flowerChinneMessage.text = "送" + flowerChinneMessage.text;
        PenetrateInfoEntry parser = MedalCenter.getInstance().parserPenetraInfoV2();
        MedalCenter.getInstance().createMedalEntry(flowerChinneMessage, parser);
        flowerChinneMessage.isTrueLoveLv = parser.isTrueLoveLv;
        CoreManagerBase.getChannelLinkCore().appendChannelMsg(flowerChinneMessage);
        PluginBus.INSTANCE.get().post(new FlowerMessageEvent(flowerChinneMessage));
    }

    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper) {
        TypeRangeProvider p = protocolWrapper.getProtocol();

        if (p.getMaxType().equals(FlowerProtocol.ServiceIds.flowerService)) {
            Uint32 type = p.getMinType();
            if (type.equals(FlowerProtocol.FlowerUris.infoRspUri)) {
                FlowerProtocol.FlowerInfoRsp flowerInfoRsp = (FlowerProtocol.FlowerInfoRsp) p;
                MLog.info(TAG, "onGetFlowerInfo rsp = " + flowerInfoRsp);
                // The info response replaces all five settings and restarts the elapsed clock at
                // the current second.
                flowerInfo.setInfo(flowerInfoRsp.flwNumMax.intValue(),
                        flowerInfoRsp.flwIncNum.intValue(),
                        flowerInfoRsp.flwIncSecs.intValue(),
                        flowerInfoRsp.flwOwnedNums.intValue(),
                        flowerInfoRsp.flwRemainSecs.intValue());
                PluginBus.INSTANCE.get().post(new FlowerInfoEvent(flowerInfo));
                // The timer runs only below the maximum; post rather than postDelayed gives an
                // immediate FlowerCountEvent.
                if (flowerInfo.hasMaxOwnerNums() == false) {
                    handler.removeCallbacks(refreshTask);
                    handler.post(refreshTask);
                }
            } else if (type.equals(FlowerProtocol.FlowerUris.sendRspUri)) {
                FlowerProtocol.FlowerSendRsp flowerSendRsp = (FlowerProtocol.FlowerSendRsp) p;
                MLog.info(TAG, "onFlowerSendResult rsp = " + flowerSendRsp);
                if (flowerSendRsp.result.intValue() == 0) {
                    // On success only the owned count, the counted seconds and trueLoveLv change;
                    // trueLoveLv becomes 1 when the response's extendInfo has a trueLoveLv key,
                    // else 0.
                    flowerInfo.setInfo(flowerSendRsp.flwOwnedNums.intValue(),
                            flowerSendRsp.flwRemainSecs.intValue(),
                            flowerSendRsp.extendInfo.get("trueLoveLv") != null ? 1 : 0);
                    String value = flowerSendRsp.extendInfo.get("trueLoveLv");
                    //发送成功通知流星送流星动画
                    PluginBus.INSTANCE.get().post(new FlowerResultEvent(flowerSendRsp.result.intValue(), flowerInfo));
                } else {
                    //失败通知失败原因，校验错误码
                    PluginBus.INSTANCE.get().post(new FlowerErrorEvent(flowerSendRsp.result.intValue()));
                    // After a failed send, the count deducted locally in sendFlower stays until
                    // this info request's response overwrites it.
                    requestFlowerInfo();
                }
                //送完后重新计时，停止正在计时的，并开始新计时
                if (flowerInfo.hasMaxOwnerNums() == false) {
                    // Reached after success and failure alike, so a send that drops the count
                    // below the maximum starts the countdown again.
                    handler.removeCallbacks(refreshTask);
                    handler.post(refreshTask);
                }
            } else if (type.equals(FlowerProtocol.FlowerUris.broadcastUri)) {
                onFlwBroadCastMsgV2Receive(p);
            }
        }
    }

    @Override
    public FlowerInfo getCurrentFlowerInfo() {
        // Returns the field itself, so callers observe every later setInfo, calculate or reset.
        return flowerInfo;
    }

    @Override
    public void clear() {
        // reset puts FlowerInfo into the waiting state in which calculate adds nothing; removing
        // refreshTask stops the ticks until a new response restarts them.
        flowerInfo.reset();
        handler.removeCallbacks(refreshTask);
    }

    //region 频道观众送流星广播消息
    //处理广播消息
    private void onFlwBroadCastMsgV2Receive(TypeRangeProvider p) {
        // Only the first 15 events are considered. An event is shown only when its sender is not
        // the logged-in user and its receiver is the nonzero current top mic, with medal data
        // parsed from the event's own extendInfo. A null or empty list is only logged.
        if (p instanceof FlowerProtocol.FlowerBroadcastMsg) {
            FlowerProtocol.FlowerBroadcastMsg flwBcEvents = (FlowerProtocol.FlowerBroadcastMsg) p; // 频道广播消息
            if ((flwBcEvents != null) && (flwBcEvents.events != null && flwBcEvents.events.size() > 0)) {
                for (int i = 0; i < flwBcEvents.events.size(); i++) {
                    FlowerProtocol.FlowerBroadcastEvent flwBcEvent = flwBcEvents.events.get(i);
                    if (i < 15) { // 目前最多只需要显示15条
                        if (!LoginUtil.isLogined() || (LoginUtil.isLogined() && LoginUtil.getUid() != flwBcEvent.fromId.longValue())) { //不是自己送流星，才显示到访客消息
                            if (flwBcEvent.toId.longValue() != 0 && flwBcEvent.toId.longValue() == CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()
                                    && CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() != 0) {
                                PenetrateInfoEntry parser = MedalCenter.getInstance().parserPenetraInfoV3(flwBcEvent.extendInfo); //直接parse收到的穿透信息
                                if (flwBcEvent.fromId.longValue() != LoginUtil.getUid()) {
                                    // Passing flag 0 and dataType 0 selects the branch of
                                    // becomeChinneMessage that builds the message from the event's
                                    // sender and count.
                                    becomeChinneMessage(flwBcEvent, 0, 0, parser);
                                }
                            } else {
                                MLog.info(TAG, "PSendFlwBroadCastMsgV2  is owner send flower ");
                            }
                        } else {
                            MLog.info(TAG, "PSendFlwBroadCastMsgV2  is owner send flower ");
                        }
                    }
                }
            } else {
                MLog.info(TAG, "PSendFlwBroadCastMsgV2  is sSendFlwBcEvents is null or size is zero ");
            }
        }
    }

    /**
     * method for converting to a message.
     */
    private void becomeChinneMessage(FlowerProtocol.FlowerBroadcastEvent event, int flag, int dataType, PenetrateInfoEntry parser) {
        // With flag 0 and a positive dataType, builds a message for the logged-in user with
        // dataType markers. With flag 0 and dataType 0, builds one from the event sender with
        // event.num markers. Any other flag, a negative dataType or a null event adds nothing.
        if (flag == 0 && dataType != 0 && event != null) {
            if (LoginUtil.isLogined() && CoreManagerBase.getUserCore().getCacheLoginUserInfo() != null && dataType > 0) {
                FlowerChinneMessage flowerChinneMessage = new FlowerChinneMessage();
                flowerChinneMessage.uid = LoginUtil.getUid();
                flowerChinneMessage.nickname = TextUtils.isEmpty(CoreManagerBase.getUserCore().getCacheLoginUserInfo().nickName) ? "" : CoreManagerBase.getUserCore().getCacheLoginUserInfo().nickName;
                for (int i = 0; i < dataType; i++) {
                    if (TextUtils.isEmpty(flowerChinneMessage.text)) {
                        flowerChinneMessage.text = "REPLACE_IMGE_FLAG";
                    } else {
                        flowerChinneMessage.text = flowerChinneMessage.text + "REPLACE_IMGE_FLAG";
                    }
                }
                flowerChinneMessage.text = "送" + flowerChinneMessage.text;
                MedalCenter.getInstance().createMedalEntry(flowerChinneMessage, parser);
                flowerChinneMessage.isTrueLoveLv = parser.isTrueLoveLv;
                CoreManagerBase.getChannelLinkCore().appendChannelMsg(flowerChinneMessage);
                PluginBus.INSTANCE.get().post(new FlowerMessageEvent(flowerChinneMessage));
            }
        } else if (flag == 0 && dataType == 0 && event != null) {
            // The top-mic check is repeated here, so this branch rejects events for other
            // receivers regardless of what the caller checked.
            if (event.toId.longValue() != 0 && event.toId.longValue() == CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()
                    && CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() != 0) { // 只在大主播麦打印
                // A zero or negative num yields no message; num 3 gives 送 followed by three
                // markers.
                if (event.num.intValue() > 0) {
                    FlowerChinneMessage flowerChinneMessage = new FlowerChinneMessage();
                    flowerChinneMessage.uid = event.fromId.longValue();
                    flowerChinneMessage.nickname = event.fromName;
                    for (int i = 0; i < event.num.intValue(); i++) {
                        if (TextUtils.isEmpty(flowerChinneMessage.text)) {
                            flowerChinneMessage.text = "REPLACE_IMGE_FLAG";
                        } else {
                            flowerChinneMessage.text = flowerChinneMessage.text + "REPLACE_IMGE_FLAG";
                        }
                    }
                    flowerChinneMessage.text = "送" + flowerChinneMessage.text;
                    MedalCenter.getInstance().createMedalEntry(flowerChinneMessage, parser); // 解析基础勋章、脱单和活动勋章
                    flowerChinneMessage.isTrueLoveLv = parser.isTrueLoveLv;
                    if (parser.actMedalInfo != null) { // 活动勋章
                        // Records the sender's activity medal in ActMedalCore, keyed by the
                        // sender's uid.
                        CoreManagerBase.getCore(ActMedalCore.class).setActMedalInfoByUid(event.fromId.longValue(), parser.actMedalInfo);
                    }
                    CoreManagerBase.getChannelLinkCore().appendChannelMsg(flowerChinneMessage);
                    PluginBus.INSTANCE.get().post(new FlowerMessageEvent(flowerChinneMessage));
                }
            }
        }
    }
    //end region

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused; its bindEvent ignores repeat calls, so binding
        // twice does not deliver events twice.
        if (eventBinder == null) {
            eventBinder = new FlowerCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding before any bind does nothing, because the binder does not exist yet.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
