/*
 * Fetches the logged-in account's nickname and avatar and pushes them into the app's profile
 * state. UserInfoPuller returns them as a Single from an action looked up through RepluginBridge.
 * UserInfoSyncHandler checks the uid against the login, caches the result and returns a
 * UserProfile. It then, on the main thread, patches the records already held by the profile and
 * user cores, posts EventBus events and emits on the sync subject. The three create methods hand
 * these parts, plus a ProfilePusher, to the ProfileSyncer base class.
 */
package com.teldafen.mobile.heytap.profile

import com.teldafen.mobile.heytap.api.UserInfoCallback
import com.teldafen.mobile.heytap.api.YY2OPUserInfoAction
import com.yy.mobile.EventBus
import com.yy.mobile.base.profile.ProfilePusher
import com.yy.mobile.base.profile.ProfileSyncer
import com.yy.mobile.base.profile.UserInfoConsumer
import com.yy.mobile.base.profile.UserInfoMapper
import com.yy.mobile.base.profile.UserInfoProvider
import com.yy.mobile.base.profile.UserProfile
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.model.PayUserInfoHolder
import com.yy.mobile.plugin.main.model.UserInfoResult
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.profile.EntUserInfo
import com.garvato.core.profile.ProfileCore
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

object OppoProfileSyncer : ProfileSyncer<OppoThirdPartyUserInfo, UserProfile>() {
    private const val TAG = "OppoProfileSyner"

    /**
     * A PublishSubject replays nothing, so late subscribers miss earlier syncs; cachedUserInfo
     * keeps the latest value.
     */
    private val onSyncInfoInner = PublishSubject.create<OppoThirdPartyUserInfo>()
    private val userInfoPuller = UserInfoPuller()
    private val resultFactory = ProfilePusher()
    private val infoSyncHandler = UserInfoSyncHandler()

    /**
     * Volatile because it is set on whatever thread runs the mapper and read from others; unInit
     * resets it to null.
     */
    @Volatile
    var cachedUserInfo: OppoThirdPartyUserInfo? = null

    fun getSyncInfoObservable(): Observable<OppoThirdPartyUserInfo> {
        return onSyncInfoInner
    }

    /**
     * Each create method returns the same instance built at object initialisation, not a new one
     * per call.
     */
    override fun createUserInfoProvider(): UserInfoProvider<OppoThirdPartyUserInfo> {
        return userInfoPuller
    }

    override fun createUserInfoConsumer(): UserInfoConsumer<UserProfile> {
        return resultFactory
    }

    override fun createUserInfoMapper(): UserInfoMapper<OppoThirdPartyUserInfo, UserProfile> {
        return infoSyncHandler
    }

    override fun unInit() {
        cachedUserInfo = null
        super.unInit()
    }

    private class UserInfoSyncHandler : UserInfoMapper<OppoThirdPartyUserInfo, UserProfile> {
        /**
         * The cores are fetched once, when the singleton is first initialised, so they must be
         * registered by then.
         */
        private val profileCore = CoreManagerBase.getCore(ProfileCore::class.java)
        private val userCore = CoreManagerBase.getUserCore()

        override fun mapUserInfo(userInfo: OppoThirdPartyUserInfo): UserProfile {
            return syncUserInfo(userInfo)
        }

        fun syncUserInfo(userInfo: OppoThirdPartyUserInfo): UserProfile {
            val uid = LoginUtil.getUid()
            // Rejects the sync when there is no login or the uids differ: login uid 42 with info
            // uid 43 throws, and so does uid 0 even when both are 0.
            if (uid != userInfo.yyUid || uid <= 0) {
                throw IllegalStateException("Want to sync vivo user info with uid ${userInfo.yyUid} " +
                        "but current user uid is $uid")
            }

            // Cached before the main-thread task is queued, so the cache already holds the new
            // value when listeners get the broadcast.
            cachedUserInfo = userInfo

            // Post broadcast on main thread
            AndroidSchedulers.mainThread().scheduleDirect {
                updateEntUserInfo(userInfo)
                broadcastUserInfo(userInfo)
                onSyncInfoInner.onNext(userInfo)
            }
            val avatar = userInfo.avatar
            val nick = userInfo.nick
            return UserProfile(userInfo.yyUid, nick, null, null, avatar)
        }

        /**
         * Only patches a record the profile core already holds; null nick or avatar keeps the old
         * value, and the event is posted even when nothing changed.
         */
        private fun updateEntUserInfo(userInfo: OppoThirdPartyUserInfo) {
            val info: EntUserInfo? = profileCore.getEntUserInfo(userInfo.yyUid)
            if (info != null) {
                if (userInfo.nick != null) {
                    info.nickName = userInfo.nick
                }
                if (info is OppoEntUserInfo) {
                    if (userInfo.nick != null) {
                        info.nick = userInfo.nick
                    }
                    if (userInfo.avatar != null) {
                        info.logo = userInfo.avatar
                    }
                }
                EventBus.getDefault().post(PayUserInfoHolder(info))
            }
        }

        /**
         * Same pattern for the user core: a missing record means no event, and null fields are
         * left untouched.
         */
        private fun broadcastUserInfo(userInfo: OppoThirdPartyUserInfo) {
            MLog.info(TAG, "broadcastUserInfo userInfo: $userInfo")
            val info = userCore.getUserInfo(userInfo.yyUid)
            if (info != null) {
                if (userInfo.nick != null) {
                    info.nickName = userInfo.nick
                }
                if (userInfo.avatar != null) {
                    info.iconUrl = userInfo.avatar
                }
                EventBus.getDefault().post(UserInfoResult(userInfo.yyUid, info, false, null))
            }
        }
    }

    private class UserInfoPuller : UserInfoProvider<OppoThirdPartyUserInfo> {
        override fun fetchUserInfo(): Single<OppoThirdPartyUserInfo> {
            // The subscriber object holds no state, so each subscription makes a fresh request.
            return Single.create(UserInfoSubscriber)
        }

        private object UserInfoSubscriber : SingleOnSubscribe<OppoThirdPartyUserInfo> {
            override fun subscribe(emitter: SingleEmitter<OppoThirdPartyUserInfo>) {
                // Read at subscribe time, so the uid checked later is the one current when the
                // pull starts.
                val uid: Long = LoginUtil.getUid()
                if (uid <= 0) {
                    emitter.onError(Throwable("Can't sync vivo user info with uid = $uid"))
                    return
                }

                val yy2OPUserInfoAction = RepluginBridge
                        .getApi(YY2OPUserInfoAction::class.java)
                if (yy2OPUserInfoAction == null) {
                    emitter.onError(Throwable("The interface YY2OPUserInfoAction has not been implemented."))
                } else {
                    yy2OPUserInfoAction.getUserInfo(object : UserInfoCallback {
                        override fun onGetUserInfo(infoMap: Map<String, String>) {
                            MLog.info(TAG, "pull oppo user info = $infoMap")
                            // A missing yyUid becomes -1; a non-numeric value throws
                            // NumberFormatException inside the callback.
                            val yyUid: Long = infoMap["yyUid"]?.toLong() ?: -1
                            val nick: String? = infoMap["nick"]
                            val avatar: String? = infoMap["avatar"]

                            // A mismatch is only logged: the result still carries the login uid,
                            // not yyUid, so the mapper's check passes unless the login changed
                            // meanwhile.
                            if (yyUid != uid) {
                                MLog.error(TAG, "expect pull uid = $uid, but yyUid = $yyUid")
                            }

                            emitter.onSuccess(OppoThirdPartyUserInfo(uid, nick, avatar))
                        }
                    })
                }
            }
        }
    }
}
