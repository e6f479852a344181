/*
 * Provides the single syncer that pulls the logged-in user's nick and avatar through a server
 * request and turns them into a WebDbUserInfo. The puller yields a ThirdPartyUserInfo, which is
 * the transformer's input type. The transformer checks the uid and stores the info in syncInfo. On
 * the main thread it then updates cached profile objects, posts profile events and emits on
 * onSyncInfo.
 */
package com.teldafen.mobile.heytap.profile

import com.yy.ent.mobile.heytap.userinfo.dto.pb.nano.OPSynUserInfo
import com.yy.mobile.EventBus
import com.yy.mobile.base.profile.UserInfoPuller
import com.yy.mobile.base.profile.UserInfoPusher
import com.yy.mobile.base.profile.UserInfoSyncer
import com.yy.mobile.base.profile.UserInfoTransformer
import com.yy.mobile.base.profile.WebDbUserInfo
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.ProfileUpdateEvent
import com.yy.mobile.plugin.main.events.RequestProfileEvent
import com.yy.mobile.plugin.main.events.UserInfoLoadResult
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.profile.ProfileCore

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

object OPProfileSyncer : UserInfoSyncer<ThirdPartyUserInfo, WebDbUserInfo>() {

    /** The one syncer, under the name that its callers use. */
    val instance: OPProfileSyncer
        get() = this

    /**
     * Each getter returns a fresh instance, so no state carries over between pulls or transforms.
     */
    override fun getPuller(): UserInfoPuller<ThirdPartyUserInfo> = OPUserInfoPuller()

    override fun getPusher(): UserInfoPusher<WebDbUserInfo> = OPUserInfoPusher()

    override fun getTransformer(): UserInfoTransformer<ThirdPartyUserInfo, WebDbUserInfo> = OPUserInfoTransformer()

    /**
     * Written by transform on whichever thread calls it and cleared by unInit; it is volatile so
     * other threads read the latest value.
     */
    @Volatile
    var syncInfo: ThirdPartyUserInfo? = null

    /**
     * Backed by a PublishSubject, so subscribers get only infos emitted after they subscribe; read
     * syncInfo for the last one.
     */
    val onSyncInfo: Observable<ThirdPartyUserInfo>
        get() = syncInfoSubject


    private class OPUserInfoPuller : UserInfoPuller<ThirdPartyUserInfo> {

        override fun pullUserInfo(): Single<ThirdPartyUserInfo> {
            // The shared subscriber holds no state, and each subscription runs subscribe with its
            // own emitter.
            return Single.create(PullSubscriber.instance)
        }

        private class PullSubscriber : SingleOnSubscribe<ThirdPartyUserInfo> {
            companion object {
                val instance: PullSubscriber = PullSubscriber()
            }

            override fun subscribe(e: SingleEmitter<ThirdPartyUserInfo>) {
                val yyUid = LoginUtil.getUid()
                MLog.info(TAG, "pullUserInfo: uid = $yyUid")
                // A uid of zero or below fails the Single at once, without sending a request.
                if (yyUid <= 0) {
                    e.onError(Throwable("Can't sync oppo user info with uid = $yyUid"))
                    return
                }
                // The result carries the uid read before the request, plus nick and avatar from
                // the response. A nonzero result code becomes an error carrying the response
                // message, and request failures are passed on.
                CoreManagerBase.getEntCore().sendAsFlowable(
                    OPSynUserInfo.SynUserInfoRsp::class.java,
                    OPSynUserInfo.SynUserInfoReq()
                )
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        Consumer { rsp ->
                            MLog.info(TAG, "pullUserInfo: rsp = $rsp")
                            if (rsp.result == 0) {
                                e.onSuccess(ThirdPartyUserInfo(yyUid, rsp.nick, rsp.avatar))
                            } else {
                                e.onError(Throwable(rsp.msg))
                            }
                        },
                        Consumer { t -> e.onError(t) })
            }
        }

    }

    override fun unInit() {
        syncInfo = null
        super.unInit()
    }

    private class OPUserInfoPusher : UserInfoPusher<WebDbUserInfo> {

        override fun pushUserInfo(userInfo: WebDbUserInfo) {
        }
    }

    private class OPUserInfoTransformer :
        UserInfoTransformer<ThirdPartyUserInfo, WebDbUserInfo> {
        /**
         * Looked up once per transformer; since getTransformer builds a new one per call, these
         * lookups repeat for each transform.
         */
        private val profileCore = CoreManagerBase.getCore(
            ProfileCore::class.java
        )
        private val userCore = CoreManagerBase.getUserCore()

        override fun transform(userInfo: ThirdPartyUserInfo): WebDbUserInfo {
            val yyUid = LoginUtil.getUid()
            // Rejects info pulled for a user who is no longer current, or when nobody is logged
            // in. With info for uid 5 and a current uid of 7, or a current uid of 0, it throws
            // instead of returning.
            if (yyUid != userInfo.yyUid || yyUid <= 0) {
                throw IllegalStateException(
                    "Want to sync vivo user info with uid " + userInfo.yyUid
                            + " but current user uid is " + yyUid
                )
            }
            // Stored on the calling thread before the scheduled broadcast, so handlers of the
            // posted events can already read it.
            OPProfileSyncer.syncInfo = userInfo
            // Cached profiles are updated and announced on the main thread
            AndroidSchedulers.mainThread().scheduleDirect {
                broadcastEntUserInfo(userInfo)
                broadcastUserInfo(userInfo)
                // Subscribers hear of the info only after both sets of events have been posted.
                syncInfoSubject.onNext(userInfo)
            }
            return WebDbUserInfo(userInfo.yyUid, userInfo.nick, null, null, userInfo.avatar)
        }

        private fun broadcastEntUserInfo(userInfo: ThirdPartyUserInfo) {
            // With no cached profile a new OPEntUserInfo is used. A null nick or avatar leaves the
            // existing value, and nick and logo are set only when the profile is an OPEntUserInfo.
            var entUserInfo = profileCore.getCachedProfileInfo(userInfo.yyUid)
            if (entUserInfo == null) {
                entUserInfo = OPEntUserInfo()
            }
            entUserInfo.uid = userInfo.yyUid
            if (userInfo.nick != null) {
                entUserInfo.nickName = userInfo.nick
            }
            if (entUserInfo is OPEntUserInfo) {
                if (userInfo.nick != null) {
                    entUserInfo.nick = userInfo.nick
                }
                if (userInfo.avatar != null) {
                    entUserInfo.logo = userInfo.avatar
                }
            }
            EventBus.getDefault().post(RequestProfileEvent(entUserInfo))
            EventBus.getDefault().post(ProfileUpdateEvent(entUserInfo))
        }

        private fun broadcastUserInfo(userInfo: ThirdPartyUserInfo) {
            MLog.info(TAG, "broadcastUserInfo userInfo: $userInfo")
            // Only a cached entry is updated and announced; with none cached, nothing is posted.
            val webDbUserInfo = userCore.getCacheUserInfoByUid(userInfo.yyUid)
            if (webDbUserInfo != null) {
                if (userInfo.nick != null) {
                    webDbUserInfo.nickName = userInfo.nick
                }
                if (userInfo.avatar != null) {
                    webDbUserInfo.iconUrl = userInfo.avatar
                }
                EventBus.getDefault().post(
                    UserInfoLoadResult(
                        userInfo.yyUid,
                        webDbUserInfo,
                        false,
                        null
                    )
                )
            }
        }
    }

    private const val TAG = "OPProfileSyner"

    private val syncInfoSubject = PublishSubject.create<ThirdPartyUserInfo>()
}
