/*
 * Sends paid and free gifts in a live channel by building a GiftProtocol request, filling its
 * extend map with sender, channel, medal, device and version fields, then merging a token map from
 * wrapSendGiftArgs and calling sendEntRequest on the main thread. Each send path records
 * lastGiftType, lastToId, lastGiftNumber, lastGiftCount and lastIsFree, which are fields used here
 * but not declared in this class. wrapSendGiftArgs returns a fixed map when the isLocalDemoPro
 * pref is set; otherwise it builds one from the union login token through createSendGiftRequest,
 * which fails the Single when the token is empty or consumption is limited. The two message
 * builders turn gift config into GiftChannelMessage text, and the nested Consumers log send
 * failures.
 */
package com.teldafen.mobile.heytap.gift

import android.annotation.SuppressLint
import android.text.TextUtils
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.api.YY2OPBussinessSourceAction
import com.teldafen.mobile.heytap.api.YY2OPConsumeLimitAction
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.accesstoken.UnionLoginToken
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.main.events.FreeGiftSendFailedEvent
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.ChannelUtil
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.StringUtils2
import com.yy.mobile.util.TelephonyUtils
import com.yy.mobile.util.VersionUtils
import com.yy.mobile.util.javascript.ResultData
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.basechannel.BaseChannelCore
import com.garvato.core.channel.revenue.RevenueActManager
import com.garvato.core.gift.GiftChannelMessage
import com.garvato.core.gift.GiftConfigItemBase
import com.garvato.core.gift.GiftConfigParser
import com.garvato.core.gift.GiftCore
import com.garvato.core.gift.GiftCoreImpl
import com.garvato.core.gift.GiftJsApiRegistry
import com.garvato.core.gift.GiftProtocol
import com.garvato.core.medal.MedalCenter
import com.garvato.core.medal.PenetrateInfoEntry
import com.garvato.core.mobilelive.MobileLiveUrls
import com.garvato.core.user.UserInfoCore
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.LinkedHashMap
import org.json.JSONException

/**
 * Overrides the send, message and join hooks of GiftCoreImpl, and the annotation names GiftCore as
 * its dependent type.
 */
@DartsRegister(dependent = GiftCore::class)
class OPGiftCoreImpl : GiftCoreImpl() {

    companion object {
        const val TAG = "OPGiftCoreImpl"
        const val DEBUG = false
    }

    /**
     * Paid gift send with caller extras. Puts into extend happen in a fixed order, so a later put
     * of the same key replaces an earlier one: fixed fields, medal info, device info, sugg_token,
     * whitelist extras, the caller's extendInfo, and last the async token map, which overrides all
     * of them. The Disposable from subscribe is dropped, which is why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    override fun sendGift(type: Int, toUid: Long, giftCount: Int, batchIndex: Int, extendInfo: MutableMap<String, String>) {
        if (!LoginUtil.isLogined()) {
            ToastUtil.showToast("登录已失效")
            return
        }

        // A blocked state ends the call before any request is built, and no last* bookkeeping
        // happens.
        if (isFreeGiftBlocked()) {
            return
        }

        // These defaults stay false and 0 unless the config item is a PaidGiftConfigItem, so an
        // unknown type still sends, with Y_Price "0".
        var isBigGift = false

        var price = 0
        val itemBase = GiftConfigParser.getInstance().getGiftConfigItemByType(type)
        if (itemBase is GiftConfigParser.PaidGiftConfigItem) {
            val paidGiftConfigItem = itemBase
            price = paidGiftConfigItem.price
            isBigGift = paidGiftConfigItem.isBig
        }
        val pSendGiftReq = GiftProtocol.SendGiftReq()
        pSendGiftReq.type = Uint32(type)
        pSendGiftReq.num = Uint32(giftCount)
        pSendGiftReq.fromId = Uint32(LoginUtil.getUid())
        pSendGiftReq.toId = Uint32(toUid)
        var cid =
            CoreManagerBase.getChannelLinkCore().currentChannelInfo.subSid
        // A sub-channel id of 0 means there is no sub-channel, so the top channel id is sent
        // instead.
        if (cid == 0L) {
            cid = CoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
        }
        pSendGiftReq.channelId = Uint32(cid)
        var userHeadUrl: String = ""
        // Without cached login user info, the account name is used and headUrl is sent as an empty
        // string.
        if (CoreManagerBase.getCore(UserInfoCore::class.java)
                .cacheLoginUserInfo == null
        ) {
            pSendGiftReq.fromName = LoginUtil.getAccountName()
        } else {
            pSendGiftReq.fromName = CoreManagerBase.getCore(UserInfoCore::class.java)
                .cacheLoginUserInfo.nickName
            userHeadUrl = getFriendHeadUrl(
                CoreManagerBase.getCore(UserInfoCore::class.java)
                    .cacheLoginUserInfo.iconUrl_100_100,
                CoreManagerBase.getCore(UserInfoCore::class.java)
                    .cacheLoginUserInfo.iconIndex
            )
        }
        pSendGiftReq.toName = "首麦主播"
        pSendGiftReq.extend["2"] = "mobile"
        pSendGiftReq.extend.put("giftSource", "android")
        pSendGiftReq.extend["headUrl"] = userHeadUrl

        //增加本次勋章等级信息
        val medalInfo = CoreFactory.getCore(
            RevenueActManager::class.java
        ).medalInfo
        // Medal entries are merged after the fixed keys, so a medal key named "2", "giftSource" or
        // "headUrl" would replace those values.
        pSendGiftReq.extend.putAll(medalInfo)

        // batchIndex goes as a decimal string under the combo key, so 3 becomes "3".
        pSendGiftReq.extend.put(GiftProtocol.MULTI_COMBOS_KEY, "" + batchIndex)
        pSendGiftReq.extend.put("Y_Price", "" + price)
        if (GiftConfigParser.getInstance().isArGift(type)) {
            pSendGiftReq.extend.put("isargift", "1")
        }

        MedalCenter.getInstance().penetrateInfoIncludeActMedal(pSendGiftReq.extend)

        val mac: String = TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext())
        val imei: String = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext())
        val channelSource: String =
            ChannelUtil.getChannelID(BasicConfig.getInstance().getAppContext())
        val yyVer: String = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext())
            .getVersionNameWithoutSnapshot()
        pSendGiftReq.extend.put("mac", mac)
        pSendGiftReq.extend.put("imei", imei)
        pSendGiftReq.extend.put("channelSource", channelSource)
        pSendGiftReq.extend.put("yyversion", yyVer)

        //礼物大厅
        if (isBigGift) {
            pSendGiftReq.extend.put("isbiggift", "1")
        }

        val extendInfo1 = CoreManagerBase.getChannelLinkCore().getExtendInfo()
        // sugg_token is added only when the channel has extend info and the channel core holds a
        // non-null reToken.
        if (extendInfo1 != null) {
            val reToken = CoreManagerBase.getCore(BaseChannelCore::class.java).reToken
            if (reToken != null) {
                pSendGiftReq.extend.put("sugg_token", reToken)
            }
        }
        applyWhiteListExtras(pSendGiftReq.extend)
        // Caller entries come after the whitelist extras and override them; the callbackKey entry
        // is also read by GiftErrorCallback on failure.
        pSendGiftReq.extend.putAll(extendInfo)
        MLog.info(TAG, "sendGift1 type=$type")

        // The request leaves only after the token Single succeeds. The lastGiftType check and the
        // last* assignments below run at once, before the send and even when the Single later
        // fails.
        wrapSendGiftArgs().observeOn(AndroidSchedulers.mainThread()).subscribe({ map ->
            pSendGiftReq.extend.putAll(map)
            MLog.info(
                TAG,
                "huiping, sendGift(from giftComponent):$pSendGiftReq"
            )
            sendEntRequest(pSendGiftReq)
        }, GiftErrorCallback(extendInfo))
        // This check sees only keys already in extend at this point: caller, whitelist and medal
        // keys. The token map from wrapSendGiftArgs is merged later. When "isGlobalGift" is "1",
        // lastGiftType keeps its old value and a FreeGiftSendFailedEvent is posted.
        if (!StringUtils.equal("1", pSendGiftReq.extend.get("isGlobalGift"))) {
            lastGiftType = type
        } else {
            EventBus.getDefault().post(FreeGiftSendFailedEvent())
        }
        // These values are written whether or not the send succeeds.
        lastToId = toUid
        lastGiftNumber = giftCount
        lastGiftCount = batchIndex
        lastIsFree = false
    }

    /**
     * Paid gift send without caller extras. The request comes from buildGiftRequest,
     * isFreeGiftBlocked is not checked, and token failures are only logged through
     * GiftErrorLogger.
     */
    @SuppressLint("CheckResult")
    override fun sendGift(giftId: Int, uid: Long, giftCount: Int, batchIndex: Int) {
        if (!LoginUtil.isLogined()) {
            ToastUtil.showToast("登录已失效")
            return
        }
        val pSendGiftReq = buildGiftRequest(giftId, uid, giftCount, batchIndex)
        MLog.info(TAG, "sendGift type=$giftId")

        wrapSendGiftArgs().observeOn(AndroidSchedulers.mainThread()).subscribe({ map ->
            pSendGiftReq.extend.putAll(map)
            MLog.info(
                TAG,
                "huiping, sendGift(from giftComponent--):$pSendGiftReq"
            )
            sendEntRequest(pSendGiftReq)
        }, GiftErrorLogger)
        lastGiftType = giftId
        lastToId = uid
        lastGiftNumber = giftCount
        lastGiftCount = batchIndex
        // This overload clears extendCacheForCombo, while the map-based overload leaves it as it
        // was.
        extendCacheForCombo = null
        lastIsFree = false
    }

    /**
     * Free gift send. It checks login and the block state, then fills the same sender and channel
     * fields as the paid path. Combo, price, device and isGlobalGift entries and the last*
     * bookkeeping depend on the free-gift config branches below.
     */
    @SuppressLint("CheckResult")
    override fun sendFreeGift(
        type: Int,
        toUid: Long,
        giftCount: Int,
        giftDetailInfo: MutableMap<String, String>?
    ) {
        if (!LoginUtil.isLogined()) {
            ToastUtil.showToast("登录已失效")
            return
        }

        if (isFreeGiftBlocked()) {
            return
        }

        val req = GiftProtocol.SendFreeGiftReq()
        if (giftDetailInfo != null) {
            // The caller's map object itself becomes req.extend, so every later put, including the
            // token map, also writes into giftDetailInfo.
            req.extend = giftDetailInfo
        }
        val yyUid = LoginUtil.getUid()
        // 类型，就是这个礼物的typeValue
        req.type = Uint32(type)
        // 数量
        req.num = Uint32(giftCount)
        req.fromId = Uint32(yyUid)
        req.toId = Uint32(toUid)
        var cid =
            CoreManagerBase.getChannelLinkCore().currentChannelInfo.subSid
        if (cid == 0L) {
            cid = CoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
        }
        req.channelId = Uint32(cid)
        var userHeadUrl: String = ""
        if (CoreManagerBase.getCore(UserInfoCore::class.java)
                .cacheLoginUserInfo == null
        ) {
            req.fromName = LoginUtil.getAccountName()
        } else {
            req.fromName = CoreManagerBase.getCore(UserInfoCore::class.java)
                .cacheLoginUserInfo.nickName
            userHeadUrl = getFriendHeadUrl(
                CoreManagerBase.getCore(UserInfoCore::class.java)
                    .cacheLoginUserInfo.iconUrl_100_100,
                CoreManagerBase.getCore(UserInfoCore::class.java)
                    .cacheLoginUserInfo.iconIndex
            )
        }
        req.toName = "首麦主播"
        req.extend["2"] = "mobile"
        req.extend.put("giftSource", "android")
        req.extend["headUrl"] = userHeadUrl

        //增加本次勋章等级信息
        val medalInfo = CoreFactory.getCore(
            RevenueActManager::class.java
        ).medalInfo
        req.extend.putAll(medalInfo)

        //增加yy版本号
        val yyVer: String =
            VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext())
                .getVersionNameWithoutSnapshot()
        req.extend.put("yyversion", yyVer)

        // 免费礼物开关参数
        req.extend.put("isUseNewPacketInfo", true.toString())

        // 发送勋章信息
        MedalCenter.getInstance().penetrateBaseInfo(req.extend)

        val giftConfigItem = GiftConfigParser.getInstance().getFreeGiftConfigByType(type)
        // Only prepaid config items get the combo key, real price, device fields and act medal.
        // This branch does not clear extendCacheForCombo, while the two branches below do.
        if (giftConfigItem is GiftConfigParser.PrePaidGiftConfigItem) {
            //def extends combo
            req.extend.put(GiftProtocol.MULTI_COMBOS_KEY, "1")
            //real price
            req.extend.put("Y_Price", "" + giftConfigItem.price)
            //默认发送其他信息
            val mac: String = TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext())
            val imei: String = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext())
            val channelSource: String =
                ChannelUtil.getChannelID(BasicConfig.getInstance().getAppContext())
            req.extend.put("mac", mac)
            req.extend.put("imei", imei)
            req.extend.put("channelSource", channelSource)
            //添加活动勋章信息
            MedalCenter.getInstance().addActMedal(req.extend)
            lastGiftType = type
            lastToId = toUid
            // lastGiftCount is fixed to 1 for free gifts because the combo key above is always "1".
            lastGiftNumber = giftCount
            lastGiftCount = 1
            lastIsFree = true
        }

        // First-charge gifts also set the last* state, so a type matching several branches gets
        // the same values more than once.
        if (giftConfigItem != null && giftConfigItem.business === GiftConfigParser.FreeGiftConfigItem.Business.first_charge) { //首充有礼发送
            lastGiftType = type
            lastToId = toUid
            extendCacheForCombo = null
            lastGiftNumber = giftCount
            lastGiftCount = 1
            lastIsFree = true
        }

        // Matches a game free gift in a game template, or any non-special gift while
        // freeGiftStreamlight is on. For example, with streamlight off, the game gift in a game
        // template gets isGlobalGift "1"; with streamlight on, that key is not set here.
        if ((giftConfigItem != null && giftConfigItem.type == MobileLiveUrls.GAME_FREE_GIFT_ID && CoreManagerBase.getCore(
                BaseChannelCore::class.java
            ).isGameTeplate) || (freeGiftStreamlight && !isSpecialFreeGift(type))
        ) {
            lastGiftType = type
            lastToId = toUid
            extendCacheForCombo = null
            lastGiftNumber = giftCount
            lastGiftCount = 1
            lastIsFree = true

            if (!freeGiftStreamlight) {
                req.extend.put("isGlobalGift", "1")
            }
        }

        // first_send gifts are always marked global, whatever the branches above decided.
        if (giftConfigItem != null && giftConfigItem.business === GiftConfigParser.FreeGiftConfigItem.Business.first_send) {
            req.extend.put("isGlobalGift", "1")
        }

        val extendInfo = CoreManagerBase.getChannelLinkCore().getExtendInfo()
        if (extendInfo != null) {
            val reToken = CoreManagerBase.getCore(BaseChannelCore::class.java).reToken
            if (reToken != null) {
                req.extend.put("sugg_token", reToken)
            }
        }

        // send_to_ow is added only for game-whitelisted users.
        if (isInGameWhiteList()) {
            req.extend.put("send_to_ow", "true")
        }

        CoreManagerBase.getChannelLinkCore().currentChannelInfo
        MLog.info(TAG, "sendFreeGift type=$type")
        // Errors from the token step are only logged by FreeGiftErrorLogger. No last* state is
        // changed on this path after subscribe.
        wrapSendGiftArgs().observeOn(AndroidSchedulers.mainThread()).subscribe({ map ->
            req.extend.putAll(map)
            MLog.info(
                TAG,
                "huiping, sendFreeGift(from giftComponent):$req"
            )
            sendEntRequest(req)
        }, FreeGiftErrorLogger)
    }

    /**
     * Paid gift send that reports the outcome. The Flowable fails at once when not logged in.
     * Otherwise the request is built, and the last* state recorded, only after the token map
     * arrives, unlike sendGift, where that state is written before. Each response runs
     * handleSendGiftRsp on the main thread and maps to true only when result is 0.
     */
    override fun sendGiftWithResult(
        giftId: Int,
        uid: Long,
        giftCount: Int,
        batchId: Int
    ): Flowable<Boolean> {
        if (!LoginUtil.isLogined()) {
            return Flowable.error(RuntimeException("登录已失效，请重新登录"))
        }
        return wrapSendGiftArgs()
            .map<GiftProtocol.SendGiftReq>(Function<Map<String, String>, GiftProtocol.SendGiftReq> { map: Map<String, String> ->
                val pSendGiftReq: GiftProtocol.SendGiftReq =
                    buildGiftRequest(giftId, uid, giftCount, batchId)
                lastGiftType = giftId
                lastToId = uid
                lastGiftNumber = giftCount
                lastGiftCount = batchId
                extendCacheForCombo = null
                lastIsFree = false
                pSendGiftReq.extend.putAll(map)
                pSendGiftReq
            })
            .flatMapPublisher(Function { req: GiftProtocol.SendGiftReq ->
                MLog.info(TAG, "huiping, sendGiftWithResult:$req")
                // This typed sendEntRequest supplies the Publisher of responses that
                // flatMapPublisher flattens into the Flowable.
                sendEntRequest<GiftProtocol.SendGiftRsp>(
                    GiftProtocol.SendGiftRsp::class.java,
                    req
                )
            })
            .observeOn(AndroidSchedulers.mainThread())
            .map<Boolean>(Function<GiftProtocol.SendGiftRsp, Boolean> { sendGiftRsp: GiftProtocol.SendGiftRsp ->
                MLog.info(TAG, "pSendGiftRsp:$sendGiftRsp")
                handleSendGiftRsp(sendGiftRsp)
                sendGiftRsp.result.toInt() == 0
            })
            .doOnError(GiftResultErrorLogger)
    }

    /**
     * Produces the extra entries merged into every request: thirdToken, thirdUid, web_app_type and
     * "504". The isLocalDemoPro pref picks a fixed local map; otherwise the entries come from the
     * union login token.
     */
    private fun wrapSendGiftArgs(): Single<Map<String, String>> {
        if (CommonPref.getInstance().getBoolean("isLocalDemoPro", false)) {
            return Single.create(SingleOnSubscribe { emitter: SingleEmitter<Map<String, String>> ->
                val map: MutableMap<String, String> = LinkedHashMap<String, String>()
                map["thirdToken"] = "alksdjflkdasjflsdafldsklsdflsjlfdjslfjldjsf"
                map["504"] = ""
                val unionOpenId = LoginUtil.getUnionOpenId()
                // A null union open id falls back to a fixed id string in this branch.
                map["thirdUid"] = if (unionOpenId != null) {
                    unionOpenId
                } else {
                    "2076092834"
                }
                map["web_app_type"] = revenueInfo.srcType
                emitter.onSuccess(map)
            })
        } else {
            // Only the access token from the UnionLoginToken is used; errors from getUnionToken
            // pass straight through flatMap.
            return LoginUtil.getUnionToken()
                .flatMap<Map<String, String>>(Function { (openId, accessToken): UnionLoginToken ->
                    createSendGiftRequest(accessToken)
                })
        }
    }

    /**
     * Checks the token and the consume limit, then emits the map. Either failure ends the Single
     * with an error, so the send callers never call sendEntRequest for it.
     */
    private fun createSendGiftRequest(accessToken: String): Single<Map<String, String>> {
        return Single.create(SingleOnSubscribe { emitter: SingleEmitter<Map<String, String>> ->
            if (StringUtils2.empty(accessToken)) {
                MLog.info(TAG, "accessToken is empty,openid=" + LoginUtil.getUnionOpenId()!!)
                emitter.onError(Throwable("accessToken is empty"))
                return@SingleOnSubscribe
            }
            val limitAction =
                RepluginBridge.getApi<YY2OPConsumeLimitAction>(YY2OPConsumeLimitAction::class.java)
            // When no YY2OPConsumeLimitAction is registered, the limit check is skipped after an
            // error log and the map is still emitted.
            if (limitAction != null) {
                if (limitAction.isLimitConsume()) {
                    emitter.onError(Throwable("current is limit consume"))
                    return@SingleOnSubscribe
                }
            } else {
                MLog.error(
                    TAG,
                    "The interface YY2OPConsumeLimitAction has not been implemented."
                )
            }

            val map: MutableMap<String, String> = LinkedHashMap()
            map["thirdToken"] = accessToken
            map["web_app_type"] = revenueInfo.srcType
            val unionOpenId = LoginUtil.getUnionOpenId()
            // thirdUid is an empty string here when there is no open id, unlike the local branch.
            map["thirdUid"] = if ((unionOpenId != null)) (unionOpenId) else ""
            val api = RepluginBridge.getApi(
                YY2OPBussinessSourceAction::class.java
            )
            var opBusinessSource: String? = ""
            if (api != null) {
                opBusinessSource = api.opBussinessSource()
            }
            // "504" becomes an empty string when the bridge API is missing or returns null.
            map["504"] = opBusinessSource ?: ""
            emitter.onSuccess(map)
        })
    }

    /**
     * Builds the free-gift channel message. Business 18 selects a fixed format that repeats
     * giftNumber as a lucky-star count: name "Rose", id 12 and number 5 give "送了Rose{12}x5,
     * 获得幸运星x5". Other gifts use the op_str_send_gift_text_format resource with name, id and
     * number.
     */
    protected override fun createGiftMessage(
        giftConfigItemBase: GiftConfigItemBase,
        playerName: String?,
        myName: String?,
        myUid: Long,
        giftId: Int,
        giftNumber: Int
    ): GiftChannelMessage {
        val giftName = giftConfigItemBase.name
        val giftConfigBean =
            GiftConfigParser.getInstance().getGiftConfigBeanById(giftConfigItemBase.type)
        val text = if (giftConfigBean != null && giftConfigBean.business == 18) {
            String.format(
                "送了%s{%d}x%d, 获得幸运星x%d",
                giftName,
                giftId,
                giftNumber,
                giftNumber
            )
        } else {
            BasicConfig.getInstance().getAppContext().getResources().getString(
                R.string.op_str_send_gift_text_format,
                giftName,
                giftId,
                giftNumber
            )
        }
        val message = GiftChannelMessage(
            GiftChannelMessage.GiftType.FreeGift, playerName
        )
        message.giftTypeId = giftId
        message.giftName = giftName
        message.nickname = myName
        message.uid = myUid
        message.text = text
        return message
    }

    /**
     * Same text rules as createGiftMessage, but the message is typed PaidGift and also carries the
     * recipient name and id and the attributes map.
     */
    override fun createPaidGiftMessage(
        giftConfigItemBase: GiftConfigItemBase,
        playerName: String?,
        myName: String?,
        myUid: Long,
        giftDesc: String?,
        giftId: Int,
        giftNumber: Int,
        toName: String?,
        toUid: Long,
        attributes: MutableMap<String, String>?
    ): GiftChannelMessage {
        val giftConfigBean =
            GiftConfigParser.getInstance().getGiftConfigBeanById(giftConfigItemBase.type)
        val giftName: String = giftConfigItemBase.name
        val text = if (giftConfigBean != null && giftConfigBean.business == 18) {
            String.format(
                "送了%s{%d}x%d, 获得幸运星x%d",
                giftName,
                giftId,
                giftNumber,
                giftNumber
            )
        } else {
            BasicConfig.getInstance().getAppContext().getResources().getString(
                R.string.op_str_send_gift_text_format,
                giftName,
                giftId,
                giftNumber
            )
        }
        val message = GiftChannelMessage(
            GiftChannelMessage.GiftType.PaidGift, playerName
        )
        message.giftTypeId = giftId
        message.giftName = giftName
        message.nickname = myName
        message.uid = myUid
        message.text = text
        message.toName = toName
        message.toId = toUid
        message.additional = attributes
        return message
    }

    override fun sendComboGiftText(
        giftName: String?,
        uId: Long,
        giftId: Int,
        groupCount: Int,
        combo: Int,
        penetrateInfo: PenetrateInfoEntry?
    ) {
        // Adds no behaviour and passes every argument to the superclass unchanged.
        super.sendComboGiftText(giftName, uId, giftId, groupCount, combo, penetrateInfo)
    }

    /**
     * Re-queries gift authority each time a channel join succeeds.
     */
    override fun onJoinChannelSuccess() {
        queryGiftAuthority()
    }

    /**
     * Reports a paid send failure to a JS callback registered under the callbackKey entry of the
     * caller's extras. Nothing is reported when that key is missing or empty.
     */
    private class GiftErrorCallback(private val extendInfo: MutableMap<String, String>) :
        Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            MLog.info("OPGiftCoreImpl", "sendGift error=$throwable")
            val id = extendInfo["callbackKey"]

            // 如果有可调用的接口id,进行回调
            if (TextUtils.isEmpty(id) == false) {
                // The callback gets code -1 and the throwable message in single quotes, and its
                // registry entry is then removed so it fires once. A null message is sent as
                // "null", and a JSONException is ignored.
                val module: IApiModule.ApiCallback? = GiftJsApiRegistry.apiModules.get(id)
                try {
                    val errData = ResultData()
                    errData.code = -1
                    errData.msg = throwable.message.toString()
                    module?.invokeCallback("'" + JsonParser.toJson(errData) + "'")
                    GiftJsApiRegistry.apiModules.remove(id)
                    MLog.debug(
                        "OPGiftCoreImpl",
                        "sendGift error callback==" + throwable.message
                    )
                } catch (e: JSONException) {
                }
            }
        }
    }

    /**
     * GiftErrorLogger and the two Consumers below it only log the throwable, so the failed send is
     * dropped without a retry or a user-visible message.
     */
    private object GiftErrorLogger : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            MLog.info("OPGiftCoreImpl", "sendGift(--) error=" + throwable)
        }
    }

    private object GiftResultErrorLogger : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            MLog.error("OPGiftCoreImpl", "sendGiftWithResult: error = $throwable")
        }
    }

    private object FreeGiftErrorLogger : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            MLog.info("OPGiftCoreImpl", "sendFreeGift error=" + throwable)
        }
    }
}
