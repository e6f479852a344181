/*
 * Implements FansClubCore by building fan club protocol requests, sending them through
 * sendEntRequest, and turning the matching responses into event bus posts. Most request methods
 * return nothing and their answers arrive later. The basic info query is different: it hands back
 * the Flowable from sendEntRequest. Opening a fan club also passes a consume-limit check and adds
 * a third-party uid and token before sending. Incoming packets reach onFansClubReceive through
 * UnionFansClubCoreImplEventBinder, are filtered by maxType, dispatched by minType and copied into
 * event objects. The constructor registers the protocols and binds events, so a new instance is
 * already listening.
 */
package com.yy.mobile.fansclub.core

import android.annotation.SuppressLint
import com.teldafen.mobile.heytap.api.YY2OPConsumeLimitAction
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.accesstoken.UnionLoginToken
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.fansclub.common.FansclubNoticeHelper
import com.yy.mobile.fansclub.event.FanClubPageRspEvent
import com.yy.mobile.fansclub.event.FanClubRelatRspEvent
import com.yy.mobile.fansclub.event.FansClubRankInfo
import com.yy.mobile.fansclub.event.FansClubAdminRspEvent
import com.yy.mobile.fansclub.event.FansClubChangeNameEvent
import com.yy.mobile.fansclub.event.FansClubUserLevelUpNotify
import com.yy.mobile.fansclub.event.FansClubUserMedalsEvent
import com.yy.mobile.fansclub.event.FansClubUserOpenEvent
import com.yy.mobile.fansclub.event.FansClubUserOptMedalEvent
import com.yy.mobile.plugin.main.events.ProtocolWrapper
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.AbstractBaseCore
import com.garvato.core.CoreManagerBase
import com.garvato.core.ent.protos.TypeRangeProvider

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

@DartsRegister(dependent = FansClubCore::class)
class UnionFansClubCoreImpl : AbstractBaseCore(), FansClubCore {


    companion object {
        const val TAG = "UnionFansClubCoreImpl"
        /**
         * Compared only against QryRelatedRsp.result. Every other response forwards its result
         * unchecked inside its event.
         */
        const val Success = 0

        const val FAILURE = 1
    }

    /**
     * Created lazily by onEventBind and kept after unbinding, so a later bind reuses the same
     * proxy.
     */
    private var fansClubEventBinder: EventBinder<UnionFansClubCoreImpl>? = null

    /**
     * Protocols are registered before the binder subscribes, so the fan club classes are in place
     * by the time ProtocolWrapper events start arriving here.
     */
    init {
        FanClubProtocols.registerProtocols()
        onEventBind()
    }

    /**
     * Fire-and-forget. The reply is handled by the MOB_USER_FANCLUB_PAGE_RSP branch of
     * onMsgMinTypeReceive and posted as FanClubPageRspEvent.
     */
    override fun onMobUserFanclubPageReq(userId: Long, anchorId: Long) {
        val req = FanClubProtocols.FanClubPageReq()
        req.anchorId = Uint32(anchorId)
        req.userid = Uint32(userId)
        sendEntRequest(req)
        MLog.info(TAG, req.toString())
    }

    /**
     * The reply comes back through the MOB_FANCLUB_ADMIN_RSP branch as FansClubAdminRspEvent.
     */
    override fun onMobFanClubAdminReq(anchorId: Long) {
        val req = FanClubProtocols.FanClubAdminReq()
        req.anchorid = Uint32(anchorId)
        sendEntRequest(req)
        MLog.info(TAG, req.toString())
    }

    /**
     * The name is sent unchanged. The reply comes back through the MOB_FANCLUB_CHANGE_NAME_RSP
     * branch as FansClubChangeNameEvent.
     */
    override fun onMobFanClubChangeNameReq(anchorId: Long, name: String) {
        val req = FanClubProtocols.ChangeNameReq()
        req.anchorUid = Uint32(anchorId)
        req.name = name
        sendEntRequest(req)
        MLog.info(TAG, req.toString())
    }

    /**
     * The request is fully built first, then may be abandoned by the consume-limit check, then
     * sent either at once or after an asynchronous token fetch. The reply is posted as
     * FansClubUserOpenEvent.
     */
    @SuppressLint("CheckResult")
    override fun onOpenUpFanClubReq(anchorId: Long, months: Int, opt: Int) {
        val req = FanClubProtocols.OpenUpReq()
        req.anchorid = Uint32(anchorId)
        req.months = Uint32(months)
        req.opt = Uint32(opt)
        // The current top mic id from the channel link core goes into extend under anchorId as a
        // string. It travels alongside the anchorid field taken from the argument.
        req.extend["anchorId"] = CoreManagerBase.getChannelLinkCore().currentTopMicId.toString()
        val yy2OPConsumeLimitAction = RepluginBridge.getApi(YY2OPConsumeLimitAction::class.java)
        // A missing YY2OPConsumeLimitAction only logs an error and lets the request continue. Only
        // an available action whose isLimitConsume() is true stops it, and then silently: nothing
        // is sent and no event is posted.
        if (yy2OPConsumeLimitAction != null) {
            if (yy2OPConsumeLimitAction.isLimitConsume()) return
        } else {
            MLog.error(TAG, "The interface YY2OPConsumeLimitAction has not been implemented.")
        }
        // When the isLocalDemoPro preference is true (default false), fixed literal uid and token
        // values fill extend and the request is sent on the calling thread.
        if (CommonPref.getInstance().getBoolean("isLocalDemoPro", false)) {
            req.extend["thirdUid"] = "2076092834"
            req.extend["thirdToken"] = "alksdjflkdasjflsdafldsklsdflsjlfdjslfjldjsf"
            MLog.info(TAG, req.toString())
            sendEntRequest(req)
        } else {
            // The token is fetched on the io scheduler and the callback runs on the main thread,
            // so the send happens there. Errors go to IgnoreErrorConsumer, which does nothing, so
            // a failed fetch sends no request and posts no event. The Disposable from subscribe is
            // not kept.
            LoginUtil.getUnionToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(Consumer<UnionLoginToken> {
                    // A null token, or a null openId or accessToken, is sent as an empty string
                    // rather than left out of extend.
                    req.extend["thirdUid"] = it?.openId ?: ""
                    req.extend["thirdToken"] = it?.accessToken ?: ""
                    MLog.info(TAG, req.toString())
                    sendEntRequest(req)
                }, IgnoreErrorConsumer)
        }
    }

    /**
     * Unlike the other requests, this reply does not pass through onMsgMinTypeReceive, which has
     * no branch for it. The caller receives it from the Flowable that sendEntRequest returns for
     * AnchorBasicRsp.
     */
    override fun onAnchorFanClubBasicReq(userUid: Long, anchorId: Long): Flowable<FanClubProtocols.AnchorBasicRsp> {
        val req = FanClubProtocols.AnchorBasicReq()
        req.uid = Uint32(userUid)
        req.anchorid = Uint32(anchorId)
        MLog.info(TAG, req.toString())
        return sendEntRequest(FanClubProtocols.AnchorBasicRsp::class.java, req)
    }

    /**
     * start and limit are passed through unchanged. The reply arrives through the
     * MOB_QRY_ACNHOR_FANCLUB_INFO_RSP branch and is posted as FansClubRankInfo.
     */
    override fun onAnchorFanClubInfoReq(anchorId: Long, start: Int, limit: Int) {
        val req = FanClubProtocols.AnchorInfoReq()
        req.anchorid = Uint32(anchorId)
        req.start = Uint32(start)
        req.limit = Uint32(limit)
        sendEntRequest(req)
        MLog.info(TAG, req.toString())
    }

    /**
     * The reply is posted as FanClubRelatRspEvent only when its result equals Success.
     */
    override fun onQueryFanClubRelatdReq(anchorId: Long) {
        val req = FanClubProtocols.QryRelatedReq()
        req.anchorid = Uint32(anchorId)
        sendEntRequest(req)
        MLog.info(TAG, req.toString())
    }

    /**
     * Queries the medals of the current user, since no user id is sent. The reply is posted as
     * FansClubUserMedalsEvent.
     */
    override fun onPMpQryUserMedalsReq(start: Int, limit: Int) {
        val req = FanClubProtocols.QryUserMedalsReq()
        req.start = Uint32(start)
        req.limit = Uint32(limit)
        sendEntRequest(req)
        MLog.info(TAG, req.toString())
    }

    /**
     * The reply echoes opt and is posted as FansClubUserOptMedalEvent.
     */
    override fun onPMpOptUserMedalsReq(anchorId: Long, opt: Int) {
        val req = FanClubProtocols.OptUserMedalsReq()
        req.anchorId = Uint32(anchorId)
        req.opt = Uint32(opt)
        sendEntRequest(req)
        MLog.info(TAG, req.toString())
    }

    /**
     * Called by the event binder for each ProtocolWrapper on the bus. Only packets whose maxType
     * is the fan club max type reach the minType dispatch; all others are dropped here.
     */
    @BusEvent
    fun onFansClubReceive(busEventArgs: ProtocolWrapper) {
        val protocol = busEventArgs.protocol
        if (protocol.maxType == FanClubProtocols.MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB) {
            onMsgMinTypeReceive(protocol)
        }
    }

    /**
     * Each branch casts to the response class that its minType identifies, logs it and forwards
     * its fields. A minType with no branch is ignored.
     */
    private fun onMsgMinTypeReceive(protocol: TypeRangeProvider) {
        when (protocol.minType) {
            FanClubProtocols.Commands.MOB_USER_LEVEL_UP_NOTIFY -> {
                val levelUpNotify = protocol as FanClubProtocols.LevelUpNotify
                MLog.info(TAG, levelUpNotify.toString())
                // uid is widened to Long and level to Int for the event.
                val fansClubUserLevelUpNotify = FansClubUserLevelUpNotify(levelUpNotify.uid.toLong(), levelUpNotify.level.toInt(), levelUpNotify.msg, levelUpNotify.extend)
                EventBus.getDefault().post(fansClubUserLevelUpNotify)
            }
            FanClubProtocols.Commands.MOB_USER_FANCLUB_PAGE_RSP -> {
                val fanClubPageRsp = protocol as FanClubProtocols.FanClubPageRsp
                MLog.info(TAG, fanClubPageRsp.toString())
                // Fields are copied one by one onto a fresh event, so a field added to
                // FanClubPageRsp is not forwarded until a line is added here.
                val fanClubPageRspEvent = FanClubPageRspEvent()
                fanClubPageRspEvent.result = fanClubPageRsp.result
                fanClubPageRspEvent.status = fanClubPageRsp.status
                fanClubPageRspEvent.detailPageUrls = fanClubPageRsp.detailPageUrls
                fanClubPageRspEvent.clubInfo = fanClubPageRsp.clubInfo
                fanClubPageRspEvent.leaders = fanClubPageRsp.leaders
                fanClubPageRspEvent.userInfo = fanClubPageRsp.userInfo
                fanClubPageRspEvent.taskInfo = fanClubPageRsp.taskInfo
                fanClubPageRspEvent.tips = fanClubPageRsp.tips
                fanClubPageRspEvent.moneybtn = fanClubPageRsp.moneybtn
                fanClubPageRspEvent.extend = fanClubPageRsp.extend
                EventBus.getDefault().post(fanClubPageRspEvent)
            }
            FanClubProtocols.Commands.MOB_FANCLUB_ADMIN_RSP -> {
                val fanClubAdminRsp = protocol as FanClubProtocols.FanClubAdminRsp
                MLog.info(TAG, fanClubAdminRsp.toString())
                val fansClubAdminRspEvent = FansClubAdminRspEvent(fanClubAdminRsp.result.toInt(), fanClubAdminRsp.name, fanClubAdminRsp.status.toInt(), fanClubAdminRsp.btntext, fanClubAdminRsp.tips, fanClubAdminRsp.extend)
                EventBus.getDefault().post(fansClubAdminRspEvent)
            }
            FanClubProtocols.Commands.MOB_FANCLUB_CHANGE_NAME_RSP -> {
                val changeNameRsp = protocol as FanClubProtocols.ChangeNameRsp
                MLog.info(TAG, changeNameRsp.toString())
                val fansClubChangeNameEvent = FansClubChangeNameEvent(changeNameRsp.result.toInt(), changeNameRsp.status.toInt(), changeNameRsp.btntext, changeNameRsp.tip, changeNameRsp.extend)
                EventBus.getDefault().post(fansClubChangeNameEvent)
            }
            FanClubProtocols.Commands.MOB_OPEN_UP_FANCLUB_RSP -> {
                val openUpRsp = protocol as FanClubProtocols.OpenUpRsp
                MLog.info(TAG, openUpRsp.toString())
                val fansClubUserOpenEvent = FansClubUserOpenEvent(openUpRsp.result.toInt(), openUpRsp.retmsg, openUpRsp.status.toInt(), openUpRsp.expire.toLong(), openUpRsp.medal, openUpRsp.level.toInt(), openUpRsp.clubname, openUpRsp.url, openUpRsp.opt.toInt(), openUpRsp.extend)
                EventBus.getDefault().post(fansClubUserOpenEvent)
            }
            FanClubProtocols.Commands.MOB_QRY_ACNHOR_FANCLUB_INFO_RSP -> {
                val anchorInfoRsp = protocol as FanClubProtocols.AnchorInfoRsp
                MLog.info(TAG, anchorInfoRsp.toString())
                // Fields are copied one by one, with members being the only one converted, to Int.
                val fanClubRankInfo = FansClubRankInfo()
                fanClubRankInfo.nickName = anchorInfoRsp.nickName
                fanClubRankInfo.avatar = anchorInfoRsp.avatar
                fanClubRankInfo.ranking = anchorInfoRsp.ranking
                fanClubRankInfo.topusers = anchorInfoRsp.topusers
                fanClubRankInfo.finished = anchorInfoRsp.finished
                fanClubRankInfo.medal = anchorInfoRsp.medal
                fanClubRankInfo.clubName = anchorInfoRsp.clubName
                fanClubRankInfo.records = anchorInfoRsp.records
                fanClubRankInfo.result = anchorInfoRsp.result
                fanClubRankInfo.end = anchorInfoRsp.end
                fanClubRankInfo.retmsg = anchorInfoRsp.retmsg
                fanClubRankInfo.extend = anchorInfoRsp.extend
                fanClubRankInfo.members = anchorInfoRsp.members.toInt()
                fanClubRankInfo.urls = anchorInfoRsp.urls
                EventBus.getDefault().post(fanClubRankInfo)
            }
            FanClubProtocols.Commands.MOB_QRY_USER_ACNHOR_RELATED_RSP -> {
                val qryRelatedRsp = protocol as FanClubProtocols.QryRelatedRsp
                MLog.info(TAG, qryRelatedRsp.toString())
                // Failed results are dropped, so listeners never see a failed related query. The
                // anchor id is parsed from the response's extends entry anchorId, not taken from
                // the request.
                if (qryRelatedRsp.result.toInt() == Success) {
                    val fanClubRelatRspEvent = FanClubRelatRspEvent(qryRelatedRsp.retmsg, qryRelatedRsp.status.toInt(), StringUtils.safeParseLong(qryRelatedRsp.extends["anchorId"] as String?))
                    EventBus.getDefault().post(fanClubRelatRspEvent)
                }
            }
            FanClubProtocols.Commands.MOB_USER_QUERY_MEDALS_RSP -> {
                val qryUserMedalsRsp = protocol as FanClubProtocols.QryUserMedalsRsp
                MLog.info(TAG, qryUserMedalsRsp.toString())
                val fansClubUserMedalsEvent = FansClubUserMedalsEvent(qryUserMedalsRsp.result.toInt(), qryUserMedalsRsp.retmsg, qryUserMedalsRsp.end.toInt(), qryUserMedalsRsp.help, qryUserMedalsRsp.medals, qryUserMedalsRsp.tips, qryUserMedalsRsp.extends)
                EventBus.getDefault().post(fansClubUserMedalsEvent)
            }
            FanClubProtocols.Commands.MOB_USER_QUERY_OPT_MEDALS_RSP -> {
                val optUserMedalsRsp = protocol as FanClubProtocols.OptUserMedalsRsp
                MLog.info(TAG, optUserMedalsRsp.toString())
                val fansClubUserOptMedalEvent = FansClubUserOptMedalEvent(optUserMedalsRsp.result.toInt(), optUserMedalsRsp.retmsg, optUserMedalsRsp.opt.toInt(), optUserMedalsRsp.extends)
                EventBus.getDefault().post(fansClubUserOptMedalEvent)
            }
            // Open-up notices are not posted to the bus; the message and extend map go straight to
            // FansclubNoticeHelper.
            FanClubProtocols.Commands.MOB_USER_OPEN_UP_NOTIRY -> {
                val openUpNotify = protocol as FanClubProtocols.OpenUpNotify
                MLog.info(TAG, openUpNotify.toString())
                FansclubNoticeHelper.onUserOpenUpNotice(openUpNotify.msg, openUpNotify.extend)
            }
        }
    }

    /**
     * super runs first, then the binder is created once and bound. Calling this again while
     * already bound adds nothing, because bindEvent only subscribes when its invoke flag switches
     * from false to true.
     */
    override fun onEventBind() {
        super.onEventBind()
        if (fansClubEventBinder == null) {
            fansClubEventBinder = UnionFansClubCoreImplEventBinder()
        }
        fansClubEventBinder?.bindEvent(this)
    }

    /**
     * The binder instance is kept, so a later onEventBind binds the same object again.
     */
    override fun onEventUnBind() {
        super.onEventUnBind()
        fansClubEventBinder?.unBindEvent()
    }

}
