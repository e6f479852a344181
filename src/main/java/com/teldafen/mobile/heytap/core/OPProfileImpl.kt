/*
 * Resolves user profiles and anchor fan counts through the ent core. Profile replies arrive two
 * ways: onReceive catches them from the protocol bus, and requestProfileObservable maps them. Each
 * reply becomes an OPEntUserInfo, is stored in entUserInfoCache keyed by uid and is announced with
 * a RequestProfileEvent. queryFansNum keeps only its latest request alive and hands the outcome to
 * FansNumConsumer or FansNumErrorConsumer. Profiles pushed from elsewhere come in as
 * ProfileUpdateEvent through the binder set up in onEventBind, and they overwrite the cached
 * entry.
 */
package com.teldafen.mobile.heytap.core

import com.teldafen.mobile.heytap.profile.OPEntUserInfo
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ProtocolWrapper
import com.yy.mobile.plugin.main.events.ProfileUpdateEvent
import com.yy.mobile.plugin.main.events.RequestProfileEvent
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.CoreManagerBase
import com.garvato.core.profile.EntUserInfo
import com.garvato.core.profile.ProfileCore
import com.garvato.core.profile.ProfileImpl
import com.garvato.core.profile.UserProfileProtocol
import com.garvato.core.profile.UserProfileProtocol.ProfileQueryRsp
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

@DartsRegister(dependent = ProfileCore::class)
class OPProfileImpl : ProfileImpl(), ProfileCore {

    companion object {
        private const val TAG = "OPProfileImpl"
    }

    /**
     * Holds the current fan-number subscription so that the next query can dispose of it.
     */
    private var disposable: Disposable? = null

    /**
     * Created on the first onEventBind and reused on later binds.
     */
    private var eventBinder: EventBinder<OPProfileImpl>? = null

    override fun requestProfile(uid: Long) {
        // A uid of 0 is dropped with no request and no event; any other value, negative included,
        // goes to the parent.
        if (0L == uid) {
            return
        }
        super.requestProfile(uid)
    }

    override fun queryFansNum(anchorId: Long) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "queryFansNum--anchorId=$anchorId")
        }
        val req = UserProfileProtocol.AnchorInfoReq()
        // Converts the Long id to the protocol's unsigned 32-bit type.
        req.anchorId = Uint32.toUInt(anchorId)
        // Adds the app's package name to extendInfo under a fixed key, so the server receives the
        // caller's package with each query.
        req.extendInfo["oppoPName"] = context.applicationContext.packageName
        // Disposing first means only the newest query's reply reaches FansNumConsumer; when two
        // calls overlap, the reply to the older one is dropped.
        disposable?.dispose()
        disposable = CoreManagerBase.getEntCore().sendAsSingle(UserProfileProtocol.AnchorInfoRsp::class.java, req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FansNumConsumer, FansNumErrorConsumer)
    }

    override fun onReceive(busEventArgs: ProtocolWrapper) {
        val protocol = busEventArgs.protocol
        // Only profile query replies, matched by the profile service max type and the query min
        // type, are parsed here; every other protocol falls through to the parent.
        if (protocol.maxType == UserProfileProtocol.ProfileServiceCodes.PROFILE_SERVICE && protocol.minType == UserProfileProtocol.ProfileQueryRsp.MIN_TYPE) {
            val p = protocol as ProfileQueryRsp
            val detail = p.detailInfo
            OPEntUserInfo().apply {
                // Each field is read from the string map: a missing or unparsable number becomes
                // 0, and a missing string becomes empty. For example, an age of "abc" gives 0.
                uid = detail["uid"]?.toLongOrNull() ?: 0
                age = detail["age"]?.toIntOrNull() ?: 0
                nick = detail["nick"] ?: ""
                // Only the exact string "1" counts as living; "0", "true" or a missing key all
                // give 0.
                isLiving = if ("1" == detail["isliving"]) 1 else 0
                roomIdLong = detail["long_roomid"]?.toLongOrNull() ?: 0
                topId = detail["topCid"]?.toLongOrNull() ?: 0
                subId = detail["subCid"]?.toLongOrNull() ?: 0
                sex = detail["sex"]?.toIntOrNull() ?: 0
                // gender copies sex, and nickName below copies nick, so each pair holds the same
                // value.
                gender = sex
                sign = detail["sign"] ?: ""
                logo = detail["logo"] ?: ""
                grade = detail["userGrade"]?.toIntOrNull() ?: 0
                // A subCode of 1 gives userType 1; any other code, for example 0 or 2, gives 0.
                userType = if (p.subCode.toInt() != 1) 0 else 1
                nickName = nick
                MLog.info(TAG, "ProfileImpl onRequestProfile info = $this")
                // The cache is keyed by the parsed uid, so a reply without a uid entry is stored
                // under 0.
                entUserInfoCache.put(uid, this)
                // The event is posted after the cache holds the new entry, so a handler that reads
                // the cache finds it.
                EventBus.getDefault().post(RequestProfileEvent(this))
            }
        } else {
            super.onReceive(busEventArgs)
        }
    }

    @BusEvent
    fun onUpdateProfileByThirdParty(eventArgs: ProfileUpdateEvent) {
        MLog.info(TAG, "onUpdateProfileByThirdParty")
        // Overwrites any cached entry for that uid with the supplied info, and posts no event.
        entUserInfoCache.put(eventArgs.info.uid, eventArgs.info)
    }

    /**
     *
     * * ORIGINAL METHOD*
     *
     * @see ProfileImpl.requestProfileObservable
     */
    override fun requestProfileObservable(uid: Long): Single<EntUserInfo>? {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "ProfileImpl requestProfile uid = $uid")
        }
        val req = UserProfileProtocol.ProfileQueryReq()
        req.uid = Uint32.toUInt(uid)
        // The reply is mapped with the same field rules as onReceive and has the same cache and
        // event effects, which run only when the Single is subscribed. No schedulers are applied
        // here, so the caller chooses the threads.
        return CoreManagerBase.getEntCore().sendAsSingle(UserProfileProtocol.ProfileQueryRsp::class.java, req)
                .map(object : Function<UserProfileProtocol.ProfileQueryRsp, OPEntUserInfo> {
                    override fun apply(p: ProfileQueryRsp): OPEntUserInfo {
                        val detail = p.detailInfo
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "ProfileImpl onRequestProfile p = " + p.result)
                        }
                        val info = OPEntUserInfo()
                        info.uid = detail["uid"]?.toLongOrNull() ?: 0
                        info.age = detail["age"]?.toIntOrNull() ?: 0
                        info.nick = detail["nick"] ?: ""
                        info.isLiving = if ("1" == detail["isliving"]) 1 else 0
                        info.roomIdLong = detail["long_roomid"]?.toLongOrNull() ?: 0
                        info.topId = detail["topCid"]?.toLongOrNull() ?: 0
                        info.subId = detail["subCid"]?.toLongOrNull() ?: 0
                        info.sex = detail["sex"]?.toIntOrNull() ?: 0
                        info.gender = info.sex
                        info.sign = detail["sign"] ?: ""
                        info.logo = detail["logo"] ?: ""
                        info.grade = detail["userGrade"]?.toIntOrNull() ?: 0
                        info.userType = if (p.subCode.toInt() != 1) 0 else 1
                        info.nickName = info.nick
                        MLog.info(TAG, "ProfileImpl onRequestProfile info = $info")
                        entUserInfoCache.put(info.uid, info)
                        EventBus.getDefault().post(RequestProfileEvent(info))
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "ProfileImpl onRequestProfile info = $info")
                        }
                        return info
                    }
                })
    }


    override fun onEventBind() {
        super.onEventBind()
        // The binder survives unbind, so repeated bind cycles reuse one instance.
        if (eventBinder == null) {
            eventBinder = OPProfileImplEventBinder()
        }
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // If no bind has happened yet, the binder is still null and nothing is unbound.
        eventBinder?.unBindEvent()
    }
}
