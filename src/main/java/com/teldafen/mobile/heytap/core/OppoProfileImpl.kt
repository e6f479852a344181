/*
 * Customizes profile handling. Anchor-info queries skip an anchorId of 0. Fan-count queries go out
 * through the ent core with the app's package name attached, and each response is posted as an
 * AnchorCountResult event. In onReceive, a ProfileListRsp is rebuilt from its extraInfo map into
 * an OppoEntUserInfo, which is cached in userInfoMap and posted as a PayUserInfoHolder. Any other
 * protocol is passed on to ProfileImpl.
 */
package com.teldafen.mobile.heytap.core

import com.teldafen.mobile.heytap.profile.OppoEntUserInfo
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.model.AnchorCountResult
import com.yy.mobile.plugin.main.model.PayUserInfoHolder
import com.yy.mobile.plugin.main.model.ProtocolHolder
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.CoreManagerBase
import com.garvato.core.ent.protos.IJceProtocol
import com.garvato.core.profile.ProfileCore
import com.garvato.core.profile.ProfileImpl
import com.garvato.core.profile.ProfileProtocols.ProfileListRsp
import com.garvato.core.profile.ProfileProtocols.ProfileQueryReq
import com.garvato.core.profile.ProfileProtocols.ProfileQueryRsp
import com.garvato.core.profile.ProfileProtocols.ProfileServiceIds

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 用户信息相关的 Oppo 定制实现
 */
@DartsRegister(dependent = ProfileCore::class)
class OppoProfileImpl : ProfileImpl(), ProfileCore {
    companion object {
        private const val TAG = "OppoProfileImpl"
    }

    /**
     * Holds the subscription of the latest fan-count query. queryFansNum disposes it before
     * sending a new query, so only the newest response reaches onFansNumResponse.
     */
    private var disposable: Disposable? = null

    /**
     * 过滤掉 anchorId 为 0 的请求
     */
    override fun queryAnchorInfo(anchorId: Long) {
        if (0L == anchorId) {
            return
        }
        super.queryAnchorInfo(anchorId)
    }


    /**
     * 增加 package name 到 request
     */
    override fun queryFansNum(anchorId: Long) {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "queryFansNum--anchorId=$anchorId")
        }
        val req: ProfileQueryReq = ProfileQueryReq()
        req.anchorId = Uint32.toUInt(anchorId)
        req.extendInfo["oppoPName"] = this.context.applicationContext.packageName
        disposable?.let { it.dispose() }
        disposable = CoreManagerBase.getEntCore()
            .sendAsSingle(ProfileQueryRsp::class.java, req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { resp: ProfileQueryRsp -> onFansNumResponse(resp) },
                { e: Throwable? -> MLog.error(TAG, e) })
    }

    /**
     * Runs on the main thread. It converts resultCode, anchorId and flag from the protocol's
     * unsigned types into the Int and Long arguments of AnchorCountResult, and also logs flag.
     */
    private fun onFansNumResponse(resp: ProfileQueryRsp) {
        MLog.info(
            TAG,
            "queryFansNum " + resp.flag
        )
        EventBus.getInstance().post(
            AnchorCountResult(
                resp.resultCode.toInt(),
                resp.anchorId.toLong(), resp.flag.toInt()
            )
        )
    }

    /**
     * 从 extraInfo 字段扩充用户信息
     */
    override fun onReceive(busEventArgs: ProtocolHolder) {
        val protocol: IJceProtocol = busEventArgs.protocol
        // A ProfileListRsp is recognized only by this pair of service type (maxType) and minType;
        // the cast below depends on this check.
        if (protocol.maxType == ProfileServiceIds.SERVICE_TYPE
            && protocol.minType == ProfileListRsp.minType
        ) {
            val resp: ProfileListRsp = protocol as ProfileListRsp
            val extraInfoMap = resp.extraInfo
            val info = OppoEntUserInfo()
            // Every extraInfo value is a string. A missing key or an unparsable number falls back
            // to 0, and a missing text value falls back to an empty string; for example, a uid of
            // "abc" gives 0.
            info.uid = extraInfoMap["uid"]?.toLongOrNull() ?: 0L
            info.age = extraInfoMap["age"]?.toIntOrNull() ?: 0
            info.nick = extraInfoMap["nick"] ?: ""
            // Only the exact string "1" marks the user as living; any other value, or no value,
            // gives 0.
            info.isLiving = if ("1" == extraInfoMap["isliving"]) 1 else 0
            info.roomIdLong = extraInfoMap["long_roomid"]?.toLongOrNull() ?: 0L
            info.topId = extraInfoMap["topCid"]?.toLongOrNull() ?: 0L
            info.subId = extraInfoMap["subCid"]?.toLongOrNull() ?: 0L
            info.sex = extraInfoMap["sex"]?.toIntOrNull() ?: 0
            // gender copies the parsed sex, and nickName below copies nick, so each pair always
            // holds the same value.
            info.gender = info.sex
            info.sign = extraInfoMap["sign"] ?: ""
            info.logo = extraInfoMap["logo"] ?: ""
            info.grade = extraInfoMap["userGrade"]?.toIntOrNull() ?: 0
            info.userType = if (resp.subCode.toInt() == 1 ) 1 else 0
            info.nickName = info.nick
            MLog.info(TAG, "ProfileImpl onRequestProfile info = $info")
            // Entries are cached by uid. Every entry without a parsable uid lands under key 0 and
            // replaces the previous one.
            userInfoMap.put(info.uid, info)
            EventBus.getInstance()
                .post(PayUserInfoHolder(info))
        } else {
            //传递到父类处理
            super.onReceive(busEventArgs)
        }
    }

}
