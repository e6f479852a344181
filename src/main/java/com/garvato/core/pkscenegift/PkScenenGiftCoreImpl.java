/*
 * Keeps client state for the PK scene gift feature (scene config, crown info and loser-gift info)
 * and drives AR gift effects through a lazily created PkArGiftManager. Server messages of the
 * PkSceneServiceId service arrive through onReceive and onReceiveWithContext. The resolve helpers
 * turn each message into fresh info objects, the handlers store and repost them as app events, and
 * then call arInitial, onCrownEFNotify or onLoserEFNotify to choose a PkArType. showPkAr records
 * that type, and showPkArgift turns it into a long show, a one-time show or a fade. Effects play
 * only for a mobile-live user whose current channel matches the message's channel. Requests go out
 * through the req methods, and leaving a channel, stopping a live or a top-mic change resets parts
 * of this state.
 */
package com.garvato.core.pkscenegift;

import static com.garvato.core.pkscenegift.PkSceneGiftProtocols.PkSceneCommandIds.CROWN_NOTIFY_CID;
import static com.garvato.core.pkscenegift.PkSceneGiftProtocols.PkSceneCommandIds.INFO_REQ_CID;
import static com.garvato.core.pkscenegift.PkSceneGiftProtocols.PkSceneCommandIds.INFO_RSP_CID;
import static com.garvato.core.pkscenegift.PkSceneGiftProtocols.PkSceneCommandIds.LOSER_NOTIFY_CID;

import com.duowan.mobile.entlive.events.PaidGiftResultEvent;
import com.duowan.mobile.entlive.events.ConfigAppDataEvent;
import com.duowan.mobile.entlive.events.GiftSparkStartEvent;
import com.duowan.mobile.entlive.events.PkInfoEvent;
import com.duowan.mobile.entlive.events.PkDataEvent;
import com.duowan.mobile.entlive.events.PkStateEvent;
import com.duowan.mobile.entlive.events.PkResultEvent;
import com.duowan.mobile.entlive.events.PkRankEvent;
import com.duowan.mobile.entlive.events.ResultTypeNumberEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.liveapi.pk.PkArGiftController;
import com.yy.mobile.liveapi.pk.PkCrownInfo;
import com.yy.mobile.liveapi.pk.PkLoserGiftInfo;
import com.yy.mobile.liveapi.pk.PkSceneConfig;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.EntContextEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.LiveStatsCounts;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.EventBus;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.ent.v2.EntRequest;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.gift.PkArGiftManager;
import com.garvato.core.gift.PkArGiftManagerImpl;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.pkscenegift.PkSceneGiftProtocols.PkArGiftCrownEfNotify;
import com.garvato.core.pkscenegift.PkSceneGiftProtocols.PkArGiftInfoReq;
import com.garvato.core.pkscenegift.PkSceneGiftProtocols.PkArGiftInfoRsp;
import com.garvato.core.pkscenegift.PkSceneGiftProtocols.PkArGiftLoserEfNotify;
import com.garvato.core.pkscenegift.PkSceneGiftProtocols.PkSceneServiceId;

import java.util.HashMap;
import java.util.Map;

/**
 * Each new server message replaces the stored info objects with new ones; they are never merged
 * field by field.
 */
@DartsRegister(dependent = PkArGiftController.class)
public class PkScenenGiftCoreImpl extends AbstractBaseCore implements EventCompat, PkArGiftController {

    private static final String Tag = "PkScenenGiftCoreImpl";
    /**
     * isInitialState treats a config whose mState holds this value as initial, and
     * updateCurrentChannelMicQueue writes it.
     */
    private static final int INITIAL_STATE = -1;

    /**
     * Built only from an info response whose result is 0. Crown and loser notifications change
     * only its mState, and it is null before the first such response and after
     * leaveCurrentChannel.
     */
    private PkSceneConfig pkScenenConfig;
    private PkCrownInfo pkCrownInfo;
    private PkLoserGiftInfo pkLoserGiftInfo;
    /**
     * Separate loser-info object. Every successful info response sets it, a loser notification
     * sets it only when that notification is for the current channel, and setIsShowPkCrown(false)
     * posts it.
     */
    private PkLoserGiftInfo secondaryLoserGiftInfo;
    private boolean showPkCrown;
    private PkArGiftManager arGiftManager;
    /**
     * Last AR type passed to showPkAr. showPkArgift switches on it, and the MVP fade logic reads
     * it to fade the MVP show that is currently up.
     */
    private PkArGiftManager.PkArType currentPkArType;
    /**
     * Bandaid level from the previous loser message, so a later unbind (loserEf 2) fades the level
     * that was shown. For example, level 2 followed by loserEf 2 gives BANDAID_FADE_2.
     */
    private int lastBandaidLevel;
    /**
     * Id returned when reqArState sends its request; onReceiveWithContext compares the response's
     * app data with it.
     */
    private String arRequestId;

    /**
     * Registers as a core client and registers the PK scene protocols once, when the object is
     * built.
     */
    public PkScenenGiftCoreImpl(){
        CoreManagerBase.addClient(this);
        PkSceneGiftProtocols.registerProtocols();
    }

    @BusEvent
    public void onReceive(ProtocolWrapper wrapper) {
        TypeRangeProvider entProtocol = wrapper.getProtocol();
        // Only messages whose max type is this service's id are handled, and the min type selects
        // the command; each cast relies on that command id matching the class.
        if(entProtocol.getMaxType().equals(PkSceneServiceId.SERVICE_ID)){
            if(entProtocol.getMinType().equals(CROWN_NOTIFY_CID)){
                MLog.info(Tag, entProtocol + "");
                PkArGiftCrownEfNotify cfCepNotify = (PkArGiftCrownEfNotify) entProtocol;
                // Crown notification: the crown info is replaced, the config state changes only if
                // a config exists, and PkInfoEvent is posted before the effect logic runs.
                pkCrownInfo = resolveCrownInfo(cfCepNotify);
                if(pkScenenConfig != null){
                    pkScenenConfig.mState = cfCepNotify.state.intValue();
                }
                EventBus.getDefault().post(new PkInfoEvent(pkCrownInfo));
                onCrownEFNotify();
            }else if(entProtocol.getMinType().equals(LOSER_NOTIFY_CID)){
                MLog.info(Tag, entProtocol + "");
                PkArGiftLoserEfNotify loserEfNotify = (PkArGiftLoserEfNotify) entProtocol;
                // pkLoserGiftInfo is replaced whatever the channel, but the secondary copy and the
                // config state change only when the notification's left channel is the current
                // one.
                pkLoserGiftInfo = resolveLoserInfo(loserEfNotify);

                if(chackChannel(pkLoserGiftInfo.topCid,pkLoserGiftInfo.subCid)){
                    secondaryLoserGiftInfo = resolveLoserInfo(loserEfNotify);
                    if(pkScenenConfig != null){
                        pkScenenConfig.mState = loserEfNotify.state.intValue();
                    }
                }
                // Unlike the crown path, effects are updated here before PkDataEvent is posted.
                onLoserEFNotify();
                EventBus.getDefault().post(new PkDataEvent(pkLoserGiftInfo));
            }
        }
    }

    @BusEvent
    public void onReceiveWithContext(EntContextEvent ctx) {
        TypeRangeProvider entProtocol = ctx.getEntProtocol();
        // The context can be null; the response then takes the ordinary path, not the reqArState
        // path.
        EntRequest ctxData = ctx.getEntContext();
        if(entProtocol.getMaxType().equals(PkSceneServiceId.SERVICE_ID)){
            if(entProtocol.getMinType().equals(INFO_RSP_CID)){
                MLog.info(Tag, entProtocol + "");
                PkArGiftInfoRsp cfCepInfoRsp = (PkArGiftInfoRsp) entProtocol;
                // A non-zero result drops the response and keeps the previous config and info
                // objects.
                if(cfCepInfoRsp.result.intValue() != 0){
                    return;
                }
                pkScenenConfig = new PkSceneConfig();
                pkScenenConfig.setCfCrownGiftId(cfCepInfoRsp.cfCrownGiftId.intValue());
                pkScenenConfig.setCfEraserGiftId(cfCepInfoRsp.cfEraserGiftId.intValue());
                pkScenenConfig.extendInfo = cfCepInfoRsp.extendInfo;
                pkScenenConfig.mState = cfCepInfoRsp.state.intValue();
                pkCrownInfo = resolveCrownInfo(cfCepInfoRsp);
                pkLoserGiftInfo = resolveLoserInfo(cfCepInfoRsp);
                // Resolving twice gives the primary and secondary loser info two separate objects.
                secondaryLoserGiftInfo = resolveLoserInfo(cfCepInfoRsp);

                // A response whose app data equals arRequestId answers reqArState, so only
                // ConfigAppDataEvent is posted and no effects change. Any other response posts
                // state and result events and restores persistent effects through arInitial.
                if(ctxData != null && StringUtils.equal(ctxData.getAppData(), arRequestId)){
                    EventBus.getDefault().post(new ConfigAppDataEvent(pkScenenConfig,arRequestId));
                }else {
                    EventBus.getDefault().post(new PkStateEvent(pkCrownInfo));
                    EventBus.getDefault().post(new PkResultEvent(pkLoserGiftInfo));
                    arInitial();
                }
            }
        }
    }

    /**
     * Protected creation hook; this implementation always returns a new PkArGiftManagerImpl.
     */
    protected PkArGiftManager createArGiftManager(PkSceneConfig pkSceneConfig){
        return new PkArGiftManagerImpl();
    }

    /**
     * Restores long-running effects after an info response. It needs config, loser and crown info,
     * a mobile-live user, a loser channel equal to the current channel and a state other than 1.
     */
    private void arInitial(){
        if (pkScenenConfig == null) return;
        if (pkLoserGiftInfo == null) return;
        if (pkCrownInfo == null) return;

        if(!CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()){
            return;
        }

        if(arGiftManager == null){
            arGiftManager = createArGiftManager(pkScenenConfig);
        }
        if(chackChannel(pkLoserGiftInfo.topCid,pkLoserGiftInfo.subCid) && pkScenenConfig.mState != 1){
            String mvpEffect = pkLoserGiftInfo.getMvpEffect();
            // Level 0 with no MVP code ("" or "0") leaves nothing to show.
            if(pkLoserGiftInfo.loserEfLvl == 0 && (StringUtils.isEmpty(mvpEffect) || mvpEffect.equals("0"))){
                return;
            }

            // MVP codes "100" to "103" map to MVP_SHOW_0 to MVP_SHOW_3 and take priority over the
            // bandaid. Any other code falls through to the bandaid levels, so "104" with level 0
            // records level 0 and shows nothing.
            if(mvpEffect != null && mvpEffect.equals("100")){
                showPkAr(PkArGiftManager.PkArType.MVP_SHOW_0);
            }else if(mvpEffect != null && mvpEffect.equals("101")){
                showPkAr(PkArGiftManager.PkArType.MVP_SHOW_1);
            }else if(mvpEffect != null && mvpEffect.equals("102")){
                showPkAr(PkArGiftManager.PkArType.MVP_SHOW_2);
            }else if(mvpEffect != null && mvpEffect.equals("103")){
                showPkAr(PkArGiftManager.PkArType.MVP_SHOW_3);
            }else {
                // The level is recorded before showing so a later loserEf 2 notification fades the
                // matching bandaid. For example, level 3 gives BANDAID_SHOW_3 and lastBandaidLevel
                // 3, and levels outside 1 to 3 show nothing.
                lastBandaidLevel = pkLoserGiftInfo.loserEfLvl;
                if(pkLoserGiftInfo.loserEfLvl == 1){
                    showPkAr(PkArGiftManager.PkArType.BANDAID_SHOW_1);
                }else if(pkLoserGiftInfo.loserEfLvl == 2){
                    showPkAr(PkArGiftManager.PkArType.BANDAID_SHOW_2);
                }else if(pkLoserGiftInfo.loserEfLvl == 3){
                    showPkAr(PkArGiftManager.PkArType.BANDAID_SHOW_3);
                }
            }
        }
    }

    /**
     * Plays the one-time crown or cry effect for a crown notification; onReceive calls it after
     * updating the config state.
     */
    public void onCrownEFNotify() {
        if (pkScenenConfig == null) return;
        if (pkCrownInfo == null) return;

        if(!CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()){
            return;
        }
        // State 1 clears every effect instead of showing one.
        if(pkScenenConfig.mState == 1){
            clearPkArgift();
            return;
        }
        if(arGiftManager == null){
            arGiftManager = createArGiftManager(pkScenenConfig);
        }
        // On the left-side channel (topCid/subCid), crownEf 1 shows CROWN and 2 shows CRY; on the
        // crownTopCid/crownSubCid channel the mapping is reversed. So crownEf 1 seen from that
        // side gives CRY, and other crownEf values or other channels show nothing.
        if(chackChannel(pkCrownInfo.topCid,pkCrownInfo.subCid)){
            if(pkCrownInfo.crownEf == 1){
                showPkAr(PkArGiftManager.PkArType.CROWN);
            }else if(pkCrownInfo.crownEf == 2){
                showPkAr(PkArGiftManager.PkArType.CRY);
            }
        }else if(chackChannel(pkCrownInfo.crownTopCid,pkCrownInfo.crownSubCid)){
            if(pkCrownInfo.crownEf == 2){
                showPkAr(PkArGiftManager.PkArType.CROWN);
            }else if(pkCrownInfo.crownEf == 1){
                showPkAr(PkArGiftManager.PkArType.CRY);
            }
        }

    }

    /**
     * The same lazy creation the other effect methods do inline; repeated calls keep the first
     * manager.
     */
    private void checkArManagerInitialized(){
        if(arGiftManager == null){
            arGiftManager = createArGiftManager(pkScenenConfig);
        }
    }

    /**
     * Applies a loser notification to the effects. The manager is created before the channel
     * check, so it exists even when the notification is for another channel.
     */
    public void onLoserEFNotify() {
        if (pkScenenConfig == null) return;
        if (pkLoserGiftInfo == null) return;

        if(!CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()){
            return;
        }
        //创建动画管理对象
        checkArManagerInitialized();
        if(chackChannel(pkLoserGiftInfo.topCid,pkLoserGiftInfo.subCid)){
            // State 1 clears all effects and skips the MVP and bandaid handling.
            if(pkScenenConfig.mState == 1){
                clearPkArgift();
                return;
            }
            String mvpEffect = pkLoserGiftInfo.getMvpEffect();
            int mvpEffectType = pkLoserGiftInfo.getMvpEffectType();
            // An empty or "0" MVP code means no MVP entry, and this branch handles the MVP fade
            // and the bandaid bind or unbind. A real code goes to the else branch, which only
            // plays the entry.
            if(StringUtils.isEmpty(mvpEffect) || mvpEffect.equals("0")){
                //处理淡出
                if(mvpEffectType == 2){
                    if(currentPkArType == PkArGiftManager.PkArType.MVP_SHOW_0){
                        showPkAr(PkArGiftManager.PkArType.MVP_FADE_0);
                    }else if(currentPkArType == PkArGiftManager.PkArType.MVP_SHOW_1){
                        showPkAr(PkArGiftManager.PkArType.MVP_FADE_1);
                    }else if(currentPkArType == PkArGiftManager.PkArType.MVP_SHOW_2){
                        showPkAr(PkArGiftManager.PkArType.MVP_FADE_2);
                    }else if(currentPkArType == PkArGiftManager.PkArType.MVP_SHOW_3){
                        showPkAr(PkArGiftManager.PkArType.MVP_FADE_3);
                    }
                }
                //创建绑定血量
                if(pkLoserGiftInfo.loserEf == 1){
                    if(pkLoserGiftInfo.loserEfLvl == 1){
                        showPkAr(PkArGiftManager.PkArType.BANDAID_SHOW_1);
                    }else if(pkLoserGiftInfo.loserEfLvl == 2){
                        showPkAr(PkArGiftManager.PkArType.BANDAID_SHOW_2);
                    }else if(pkLoserGiftInfo.loserEfLvl == 3){
                        showPkAr(PkArGiftManager.PkArType.BANDAID_SHOW_3);
                    }
                    //处理解绑血量
                }else if(pkLoserGiftInfo.loserEf == 2){
                    if(lastBandaidLevel == 1){
                        showPkAr(PkArGiftManager.PkArType.BANDAID_FADE_1);
                    }else if(lastBandaidLevel == 2){
                        showPkAr(PkArGiftManager.PkArType.BANDAID_FADE_2);
                    }else if(lastBandaidLevel == 3){
                        showPkAr(PkArGiftManager.PkArType.BANDAID_FADE_3);
                    }
                    // After the fade, SHENYOU plays once unless extendInfo "auto" parses to 1. It
                    // then becomes currentPkArType, so a later MVP fade finds no MVP show.
                    if(StringUtils.safeParseInt(pkLoserGiftInfo.extendInfo.get("auto")) != 1){
                        showPkAr(PkArGiftManager.PkArType.SHENYOU);
                    }
                }
                // Updated after every message without an MVP code, whatever loserEf was, so the
                // next unbind fades this level.
                lastBandaidLevel = pkLoserGiftInfo.loserEfLvl;
            }else {
                // A real MVP code with an mvpEffectType other than 1 changes nothing.
                if(mvpEffectType == 1){
                    //动画入场
                    if(mvpEffect.equals("100")){
                        showPkAr(PkArGiftManager.PkArType.MVP_SHOW_0);
                    }else if(mvpEffect.equals("101")){
                        showPkAr(PkArGiftManager.PkArType.MVP_SHOW_1);
                    }else if(mvpEffect.equals("102")){
                        showPkAr(PkArGiftManager.PkArType.MVP_SHOW_2);
                    }else if(mvpEffect.equals("103")){
                        showPkAr(PkArGiftManager.PkArType.MVP_SHOW_3);
                    }
                }
            }
        }
    }

    /**
     * The field must be set first because showPkArgift takes the type from currentPkArType, not
     * from a parameter.
     */
    private void showPkAr(PkArGiftManager.PkArType showArType) {
        currentPkArType = showArType;
        showPkArgift();
    }

    /**
     * True only when both the top id and the sub id equal the current channel's; a matching top id
     * with a different sub id fails.
     */
    private boolean chackChannel(long topid ,long subid){
        long currentTopid = CoreFactory.getCore(BaseChannelCore.class).getCurrentChannelInfo().topSid;
        long currentSubid = CoreFactory.getCore(BaseChannelCore.class).getCurrentChannelInfo().subSid;
        MLog.info(Tag,"currentTopid="+currentTopid +"currentSubid="+currentSubid);
        return (topid == currentTopid && currentSubid == subid);
    }

    @BusEvent(sync = true)
    public void onError(ProtocolErrorEvent errEvent) {
        TypeRangeProvider entProtocol = errEvent.getProtocol();
        EntError entError = errEvent.getError();
        if(entProtocol.getMaxType().equals(PkSceneServiceId.SERVICE_ID)){
            if(entProtocol.getMinType().equals(INFO_REQ_CID)){
                MLog.info(Tag, entProtocol + " entError=" + entError);
            }
        }
    }

    /**
     * Notification mapping: l-prefixed channels become topCid/subCid, r-prefixed ones become
     * crownTopCid/crownSubCid, and lUid/rUid are stored in sideTopCid/sideSubCid. A null input
     * still returns a new, unfilled object.
     */
    private PkCrownInfo resolveCrownInfo(PkArGiftCrownEfNotify cfCepNotify) {
        PkCrownInfo pkCrownInfo = new PkCrownInfo();
        if (cfCepNotify != null) {
            pkCrownInfo.mState = cfCepNotify.state.intValue();
            pkCrownInfo.topCid = cfCepNotify.lTopCid.longValue();
            pkCrownInfo.subCid = cfCepNotify.lSubCid.longValue();
            pkCrownInfo.crownTopCid = cfCepNotify.rTopCid.longValue();
            pkCrownInfo.crownSubCid = cfCepNotify.rSubCid.longValue();
            pkCrownInfo.sideTopCid = cfCepNotify.lUid.longValue();
            pkCrownInfo.sideSubCid = cfCepNotify.rUid.longValue();
            pkCrownInfo.leftNum = cfCepNotify.lgNum.intValue();
            pkCrownInfo.rightNum = cfCepNotify.rgNum.intValue();
            pkCrownInfo.frozenSec = cfCepNotify.frozenSec.intValue();
            pkCrownInfo.crownGiftNum = cfCepNotify.cfCfNum.intValue();
            pkCrownInfo.winNum = cfCepNotify.cfCepNum.intValue();
            pkCrownInfo.crownEf = cfCepNotify.crownEf.intValue();
            pkCrownInfo.extendInfo = cfCepNotify.extendInfo;
        }
        return pkCrownInfo;
    }

    /**
     * Response mapping: side ids and crownEf are set to 0, so this info matches neither crownEf
     * branch in onCrownEFNotify.
     */
    private PkCrownInfo resolveCrownInfo(PkArGiftInfoRsp response) {
        PkCrownInfo pkCrownInfo = new PkCrownInfo();
        if (response != null) {
            pkCrownInfo.mState = response.state.intValue();
            pkCrownInfo.topCid = response.lTopCid.longValue();
            pkCrownInfo.subCid = response.lSubCid.longValue();
            pkCrownInfo.crownTopCid = response.rTopCid.longValue();
            pkCrownInfo.crownSubCid = response.rSubCid.longValue();
            pkCrownInfo.sideTopCid = 0;
            pkCrownInfo.sideSubCid = 0;
            pkCrownInfo.leftNum = response.lgNum.intValue();
            pkCrownInfo.rightNum = response.rgNum.intValue();
            pkCrownInfo.frozenSec = response.frozenSec.intValue();
            pkCrownInfo.crownGiftNum = response.cfCfNum.intValue();
            pkCrownInfo.winNum = response.cfCepNum.intValue();
            pkCrownInfo.crownEf = 0;
            pkCrownInfo.extendInfo = response.extendInfo;
        }
        return pkCrownInfo;
    }

    /**
     * loserEf is not copied from the response, while the notification version below copies it.
     */
    private PkLoserGiftInfo resolveLoserInfo(PkArGiftInfoRsp response) {
        PkLoserGiftInfo pkLoserGiftInfo = new PkLoserGiftInfo();
        if (response != null) {
            pkLoserGiftInfo.mState = response.state.intValue();
            pkLoserGiftInfo.topCid = response.lTopCid.longValue();
            pkLoserGiftInfo.subCid = response.lSubCid.longValue();
            pkLoserGiftInfo.loserEfLvl = response.loserEfLvl.intValue();
            pkLoserGiftInfo.eraserNum = response.eraserNum.intValue();
            pkLoserGiftInfo.cfLenNum = response.cfLenNum.intValue();
            pkLoserGiftInfo.extendInfo = response.extendInfo;
        }
        return pkLoserGiftInfo;
    }

    /**
     * The only resolver that sets loserEf, which onLoserEFNotify uses to choose between bind and
     * unbind.
     */
    private PkLoserGiftInfo resolveLoserInfo(PkArGiftLoserEfNotify response) {
        PkLoserGiftInfo pkLoserGiftInfo = new PkLoserGiftInfo();
        if (response != null) {
            pkLoserGiftInfo.mState = response.state.intValue();
            pkLoserGiftInfo.topCid = response.lTopCid.longValue();
            pkLoserGiftInfo.subCid = response.lSubCid.longValue();
            pkLoserGiftInfo.loserEfLvl = response.loserEfLvl.intValue();
            pkLoserGiftInfo.eraserNum = response.eraserNum.intValue();
            pkLoserGiftInfo.cfLenNum = response.cfLenNum.intValue();
            pkLoserGiftInfo.loserEf = response.loserEf.intValue();
            pkLoserGiftInfo.extendInfo = response.extendInfo;
        }
        return pkLoserGiftInfo;
    }

    /**
     * 请求PK数据
     * @param topid 当前topid
     * @param subid 当前subid
     * @param anchorid 不为0时作为 anchorId 放入扩展信息
     */
    @Override
    public void reqPCrossPKArGiftInfo(long topid,long subid, long anchorid) {
        // Channel ids go through Uint32.toUInt, and an anchorid of 0 adds no anchorId entry. This
        // request's id is not kept, so its response takes the ordinary path.
        PkArGiftInfoReq req = new PkArGiftInfoReq();
        req.topChid = Uint32.toUInt(topid);
        req.subChid = Uint32.toUInt(subid);
        if(anchorid != 0){
            req.extendInfo.put("anchorId",anchorid+"");
        }
        sendEntRequest(req);
        MLog.info(Tag,req + " "+anchorid);
    }

    /**
     * 请求PK数据
     * @param topid 当前topid
     * @param subid 当前subid
     * @param extendInfo 扩展参数
     */
    @Override
    public void reqPCrossPKArGiftInfo(long topid, long subid, Map<String, String> extendInfo) {
        PkArGiftInfoReq req = new PkArGiftInfoReq();
        req.topChid = Uint32.toUInt(topid);
        req.subChid = Uint32.toUInt(subid);
        // The caller's map object itself becomes the request's extendInfo.
        req.extendInfo = extendInfo;
        sendEntRequest(req);
        MLog.info(Tag,req + " ");
    }

    @Override
    public String reqArState(long topid, long subid, long anchorid) {
        PkArGiftInfoReq req = new PkArGiftInfoReq();
        req.topChid = Uint32.toUInt(topid);
        req.subChid = Uint32.toUInt(subid);
        if(anchorid != 0){
            req.extendInfo.put("anchorId",anchorid+"");
        }
        // Only the latest id is kept, so a response to an earlier reqArState no longer matches and
        // takes the ordinary path.
        arRequestId = sendEntRequest(req);
        MLog.info(Tag,req + " ");
        return arRequestId;
    }

    @Override
    public PkSceneConfig getPkScenenConfig() {
        return pkScenenConfig;
    }

    @Override
    public PkCrownInfo getPkCrownInfo() {
        return pkCrownInfo;
    }

    @Override
    public boolean isShowPkCrown() {
        return showPkCrown;
    }

    @Override
    public PkLoserGiftInfo getPkLoserGiftInfo() {
        return pkLoserGiftInfo;
    }

    @Override
    public void showPkArgift() {
        // Nothing is shown until a manager exists. Show types use showARGiftLongTime, CROWN, CRY
        // and SHENYOU use showARGiftOnce, fade types use hideARGiftFade, and NONE matches no case.
        MLog.info(Tag,"currentType="+currentPkArType);
        if(arGiftManager != null){
            switch (currentPkArType) {
                case BANDAID_SHOW_1:
                case BANDAID_SHOW_2:
                case BANDAID_SHOW_3:
                case MVP_SHOW_0:
                case MVP_SHOW_1:
                case MVP_SHOW_2:
                case MVP_SHOW_3:
                case CHIJI_SHOW:
                    MLog.info(Tag,"showARGiftLongTime,currentType:"+ currentPkArType);
                    arGiftManager.showARGiftLongTime(currentPkArType, 2);
                    break;

                case CROWN:
                case CRY:
                case SHENYOU:
                    MLog.info(Tag,"showARGiftOnce,currentType:"+ currentPkArType);
                    arGiftManager.showARGiftOnce(currentPkArType, 2);
                    break;

                case BANDAID_FADE_1:
                case BANDAID_FADE_2:
                case BANDAID_FADE_3:
                case MVP_FADE_0:
                case MVP_FADE_1:
                case MVP_FADE_2:
                case MVP_FADE_3:
                case CHIJI_FADE:
                    MLog.info(Tag,"hideARGiftFade,currentType:"+ currentPkArType);
                    arGiftManager.hideARGiftFade(currentPkArType, 2);
                    break;
            }
        }
    }

    @Override
    public void sendCrownGift(final int pkCrownId,long channelId,int count,int type){
        Map<String, String> extendInfo = new HashMap<>();
        extendInfo.put("isGlobalGift", "1");
        CoreManagerBase.getCore(GiftCore.class).sendGift(pkCrownId, CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(),1,1,extendInfo);
    }

    @Override
    public boolean isInitialState() {
        // Initial when no config exists yet or its state is INITIAL_STATE.
        return pkScenenConfig == null || pkScenenConfig.mState == INITIAL_STATE;
    }

    @Override
    public void clearPkArgift() {
        if(arGiftManager != null){
            MLog.info(Tag,"clearPkArgift");
            currentPkArType = PkArGiftManager.PkArType.NONE;
            arGiftManager.clearAllArGift();
        }
    }

    @Override
    public void setIsShowPkCrown(boolean isShow) {
        MLog.info(Tag,"isShow"+isShow);
        showPkCrown = isShow;
        if(!isShow){
            PkRankEvent pkRankEvent = new PkRankEvent(secondaryLoserGiftInfo);
            EventBus.getDefault().post(pkRankEvent);
        }else {
            EventBus.getDefault().post(new GiftSparkStartEvent());
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", sync = true, busType = 1)
    public void onSendPaidGift(PaidGiftResultEvent event) {
        int resultCode = event.mResultCode;
        int type = event.mType;
        int number = event.mNumber;
        EventBus.getDefault().post(new ResultTypeNumberEvent(resultCode,type,number));
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent channelInfoEvent){
        ChannelInfo info = channelInfoEvent.getInfo();
        MLog.info(Tag,"leaveCurrentChannel");
        showPkCrown = false;
        pkLoserGiftInfo = null;
        currentPkArType = PkArGiftManager.PkArType.NONE;
        secondaryLoserGiftInfo = null;
        pkScenenConfig = null;
        arGiftManager = null;
        if(CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive() && info != null && info.topSid != 0){
            Map<String, String> exten = new HashMap<>();
            exten.put("clearsupport","1");
            reqPCrossPKArGiftInfo(info.topSid,info.subSid,exten);
        }

    }

    @BusEvent(sync = true)
    public void onAnchorStopLiveResult(LiveStatsCounts liveStatsCounts){
        int result = liveStatsCounts.getResult();
        liveStatsCounts.getTimeLength();
        liveStatsCounts.getBallotCount();
        liveStatsCounts.getGuestCount();
        MLog.info(Tag,"result="+result);
        if(result == 0){
            currentPkArType = PkArGiftManager.PkArType.NONE;
            arGiftManager = null;
        }
    }

    @BusEvent(sync = true)
    public void updateCurrentChannelMicQueue(TopUidChangeEvent topUidChangeEvent){
        topUidChangeEvent.getMicList();
        topUidChangeEvent.getOldTopUid();
        topUidChangeEvent.getNewTopUid();
        boolean changeTop = topUidChangeEvent.getChangeTop();
        MLog.info(Tag,"changeTop"+changeTop);
        if(changeTop && pkScenenConfig != null) {
            boolean loginUserMobileLive = CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive();
            if (!loginUserMobileLive) {
                pkScenenConfig.mState = INITIAL_STATE;
            }
        }
        PkLoserGiftInfo pkLoserGiftInfo = secondaryLoserGiftInfo;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if(eventBinder == null){
            eventBinder = new PkScenenGiftCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if(eventBinder != null){
            eventBinder.unBindEvent();
        }
    }

    /**
     * Created lazily by onEventBind and reused for every later bind and unbind.
     */
    private EventBinder eventBinder;

}
