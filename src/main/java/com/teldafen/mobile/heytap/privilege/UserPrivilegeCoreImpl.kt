/*
 * Keeps the current user's privilege info and barrage color settings for the channel, and relays
 * privilege and barrage broadcasts to the rest of the app. Construction registers protocols,
 * subscribes to three broadcast types, fetches the color settings and binds channel join and leave
 * events through ProjectEventBinder. On each channel join the color settings are fetched again
 * and, for a logged-in user, the privilege info is queried and then a one-time entrance notify
 * request is sent. Results are kept in fields for polling and pushed to BehaviorSubjects for
 * subscribers, while arrival broadcasts wait in a queue until the display component reports that
 * it is ready.
 */
package com.teldafen.mobile.heytap.privilege

import android.annotation.SuppressLint
import android.graphics.Color

import com.google.gson.Gson
import com.teldafen.mobile.heytap.api.IUserPrivilegeCallback
import com.teldafen.mobile.heytap.api.YY2OPUserPrivilegeAction
import com.teldafen.mobile.heytap.privilege.PrivilegeProtocols.UserNotifyBroadcast
import com.teldafen.mobile.heytap.privilege.PrivilegeProtocols.UserOnlyNotifyBroadcast
import com.teldafen.mobile.heytap.privilege.event.DanMuEventArgs
import com.teldafen.mobile.heytap.privilege.event.SidInfoHolder
import com.teldafen.mobile.heytap.privilege.event.UserInfoHolder
import com.teldafen.mobile.heytap.privilege.info.NamePrivilegeInfo
import com.teldafen.mobile.heytap.privilege.info.SidPrivilegeInfo
import com.teldafen.mobile.heytap.privilege.info.UserPrivilegeBean
import com.teldafen.mobile.heytap.privilege.info.UserPrivilegeInfo
import com.teldafen.mobile.heytap.privilege.utils.UserPrivilegeUtil
import com.teldafen.mobile.heytap.profile.OPProfileSyncer
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventProxy
import com.yy.ent.mobile.heytap.danmu.domain.pb.nano.Danmu
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.StringUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelState
import com.garvato.core.user.UserInfoCore

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import org.json.JSONObject

/**
 * Holds one channel's worth of state: onLeaveChannelSuccess resets the notify guard, the pending
 * profile wait and the arrival queue, but keeps the last privilege info and color settings.
 */
@DartsRegister(dependent = PrivilegeCore::class, lazyLoad = false)
class UserPrivilegeCoreImpl : PrivilegeCore {

    /**
     * Set only when a query response parses with code 0; it takes whatever beanToInfo returns, so
     * a later response can set it back to null.
     */
    private var userPrivilegeInfo: UserPrivilegeInfo? = null

    /**
     * Raw bean from the last parsed response, stored even when its code is non-zero.
     */
    private var mPrivilegeBean: UserPrivilegeBean? = null

    /**
     * Stays null until the first color settings response arrives; each later response replaces it.
     */
    private var danmuColorSettingResp: Danmu.DanmuColorSettingResp? = null

    /**
     * Written only through isUserPrivilegeComponentIsInit. While it is false, arrival broadcasts
     * are queued instead of posted.
     */
    private var mPrivilegeComponentInit = false

    /**
     * One-per-channel guard for the entrance notify. It is set before the asynchronous profile
     * wait, so a second call made during that wait is dropped. Only onLeaveChannelSuccess clears
     * it, whatever the callback outcome.
     */
    private var mJoinNotifyRequest = false

    /**
     * As a BehaviorSubject it replays the latest info to subscribers that arrive after the query
     * finished.
     */
    private var userPrivilegeSubject: BehaviorSubject<UserPrivilegeInfo>

    private var danmuSettingSubject: BehaviorSubject<Danmu.DanmuColorSettingResp>

    /**
     * Arrival broadcasts in the order they came while the component was not ready.
     * userJoinChannelCacheQueue hands out this same list, not a copy.
     */
    private var joinChannelCacheQueue = mutableListOf<SidPrivilegeInfo>()

    /**
     * Pending wait for profile data started by requestUserPrivilege. It is disposed before each
     * new request and on leaving the channel, so a late emission cannot send a request for an old
     * channel.
     */
    private var mSyncDisposable: Disposable? = null

    /**
     * Resolved on first use and kept from then on. It may be null, so every caller checks it
     * before use.
     */
    private val action by lazy {
        RepluginBridge.getApi(YY2OPUserPrivilegeAction::class.java)
    }

    private var eventBinder: EventBinder<UserPrivilegeCoreImpl>? = null

    companion object {
        const val TAG = "UserPrivilegeCoreImpl"
    }

    /**
     * The subjects are created before the broadcast and color setting subscriptions, because their
     * consumers call onNext on them.
     */
    init {
        userPrivilegeSubject = BehaviorSubject.create()
        danmuSettingSubject = BehaviorSubject.create()

        PrivilegeProtocols.registerProtocols()
        initRxBusBroadcast()
        initDanmuColorConfig()
        // If the user is already in a channel and logged in when the core is built, the info is
        // fetched without the join notify. The join event path is the only one that passes
        // notifyJoin = true.
        if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel && LoginUtil.isLogined()) {
            queryUserPrivilegeInfo()
        }
        if (eventBinder == null) {
            eventBinder = ProjectEventBinder()
        }
        // From here on, ChannelInfoLoadEvent and ChannelInfoEvent reach the two handlers below.
        eventBinder?.bindEvent(this)
    }

    override fun getUserPrivilegeInfo() = userPrivilegeInfo

    override fun getDanmuSettingRsp() = danmuColorSettingResp

    override fun subscribeUserPrivilegeInfo(): BehaviorSubject<UserPrivilegeInfo> {
        return userPrivilegeSubject
    }

    override fun subscribeDanmuColorSetting(): BehaviorSubject<Danmu.DanmuColorSettingResp> {
        return danmuSettingSubject
    }

    /**
     * Runs on every channel join, even when logged out, so the color settings are refreshed before
     * the login check returns.
     */
    @BusEvent()
    fun onJoinChannelSuccess(eventArgs: ChannelInfoLoadEvent) {
        MLog.info(TAG, "onJoinChannelSuccess")
        initDanmuColorConfig()
        if (!LoginUtil.isLogined()) {
            MLog.info(TAG, "not login.")
            return
        }
        // Passing true chains requestUserPrivilege after a successful query. It is still skipped
        // if this channel's guard flag is already set.
        queryUserPrivilegeInfo(true)
    }

    @BusEvent()
    fun onLeaveChannelSuccess(eventArgs: ChannelInfoEvent) {
        // Reopens the once-per-channel notify and drops arrivals queued for the channel just left.
        mJoinNotifyRequest = false
        mSyncDisposable?.dispose()
        joinChannelCacheQueue.clear()
    }

    /**
     * The response is stored in the field and then emitted, so getDanmuSettingRsp already returns
     * the new value when subscribers run. Errors are only logged, and the field keeps its previous
     * value.
     */
    @SuppressLint("CheckResult")
    public fun initDanmuColorConfig() {
        val req = Danmu.DanmuColorSettingReq()
        CoreManagerBase.getEntCore().sendAsFlowable(Danmu.DanmuColorSettingResp::class.java, req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Danmu.DanmuColorSettingResp> {
                override fun accept(it: Danmu.DanmuColorSettingResp) {
                    MLog.info(TAG, "initDanmuColorConfig response: $it")
                    danmuColorSettingResp = it
                    danmuSettingSubject.onNext(it)
                }
            },
                RxUtils.errorConsumer(TAG, "initDanmuColorConfig error, see error below")
            )

    }

    /**
     * Returns quietly when logged out, when canEntranceNotify is false, when this channel's notify
     * was already sent, or when the action is missing. The guard checks come before the action
     * lookup.
     */
    override fun requestUserPrivilege(userPrivilegeInfo: UserPrivilegeInfo) {
        MLog.info(TAG, "requestUserPrivilege execute.")
        if (!LoginUtil.isLogined()) {
            MLog.error(TAG, "not login.")
            return
        }
        if (!userPrivilegeInfo.canEntranceNotify) {
            MLog.error(TAG, "canEntranceNotify is false.")
            return
        }
        if (mJoinNotifyRequest) {
            MLog.error(TAG, "has send join notify.")
            return
        }
        if (action == null) {
            MLog.info(TAG, "requestUserPrivilege action empty!")
            return
        }
        // The flag is set before the profile is known, so only the first qualifying call per
        // channel gets this far.
        mJoinNotifyRequest = true
        mSyncDisposable?.dispose()
        val cacheInfo = OPProfileSyncer.instance.syncInfo
        // Uses the cached profile at once if present. Otherwise it waits for the first onSyncInfo
        // emission. Either way firstElement makes the request fire at most once per call.
        mSyncDisposable = (cacheInfo?.let { Observable.just(it) } ?: OPProfileSyncer.instance.onSyncInfo)
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ b ->
                val params: MutableMap<String, String> = LinkedHashMap()
                val current = CoreManagerBase.getChannelLinkCore().currentChannelInfo
                // A LinkedHashMap keeps this insertion order in the log. For example, level 3
                // gives grade = "3", and a null nick is sent as "".
                params["userId"] = LoginUtil.getUnionOpenId().toString()
                params["grade"] = userPrivilegeInfo.level.toString()
                params["nickName"] = b.nick ?: ""
                params["sid"] = current.topSid.toString()
                params["ssid"] = current.subSid.toString()
                MLog.info(TAG, "params=$params")
                // action was checked before the flag was set, and the lazy value does not change
                // after its first read, so it is the same instance here.
                action!!.requestUserPrivilege(
                    params,
                    object : IUserPrivilegeCallback {
                        override fun onFail(msg: String?) {
                            MLog.info(TAG, "requestUserPrivilege onFail $msg")
                        }

                        override fun onSuccess(msg: String?) {
                            MLog.info(TAG, "requestUserPrivilege onSuccess $msg")
                        }

                    })
            }, RxUtils.errorConsumer(TAG))
    }

    /**
     * The result is delivered only through the callback. A failure is only logged and leaves
     * userPrivilegeInfo unchanged.
     */
    private fun queryUserPrivilegeInfo(notifyJoin: Boolean = false) {
        if (action == null) {
            MLog.info(TAG, "queryUserPrivilegeInfo action empty!")
            return
        }
        MLog.info(TAG, "queryUserPrivilegeInfo: notifyJoin = $notifyJoin")
        action?.queryUserInfo(object : IUserPrivilegeCallback {
            override fun onFail(msg: String?) {
                MLog.info(TAG, "queryUserPrivilegeInfo onFail $msg")
            }

            override fun onSuccess(msg: String?) {
                MLog.info(TAG, "queryUserPrivilegeInfo onSuccess $msg")
                // An empty message is ignored without logging and leaves all state as it was.
                if (!StringUtils2.empty(msg)) {
                    try {
                        val gson = Gson()
                        mPrivilegeBean = gson.fromJson(msg, UserPrivilegeBean::class.java)
                        // Only code 0 counts as success. Any other code falls through to the log
                        // line after this block.
                        if (mPrivilegeBean != null && mPrivilegeBean!!.code == 0) {
                            userPrivilegeInfo = UserPrivilegeUtil.beanToInfo(mPrivilegeBean!!)
                            if (userPrivilegeInfo != null) {
                                userPrivilegeSubject.onNext(userPrivilegeInfo!!)
                                // The join notify is sent only after fresh info is stored and
                                // emitted, and it uses that info's level and canEntranceNotify.
                                if (notifyJoin) {
                                    requestUserPrivilege(userPrivilegeInfo!!)
                                }
                            } else {
                                MLog.info(TAG, "queryUserPrivilegeInfo mPrivilegeInfo empty")
                            }
                            return
                        }
                        MLog.info(TAG, "mPrivilegeBean mPrivilegeInfo empty")
                    } catch (e: Throwable) {
                        MLog.error(TAG, "parse json ${e.message}")
                    }
                }
            }
        })
    }

    /**
     * The nick comes from the cached login user info, not from the privilege info. The Flowable
     * goes back to the caller without a subscription here.
     */
    override fun sendBarrage(color: String, message: String): Flowable<Danmu.SendDanmuResp> {
        val req = Danmu.SendDanmuReq()
        req.msg = message
        req.color = color
        req.nickName = CoreManagerBase.getCore(UserInfoCore::class.java).cacheLoginUserInfo.nickName
        MLog.info(TAG, "sendBarrage: nickName=${req.nickName},color=${req.color},msg=${req.msg}")
        return CoreManagerBase.getEntCore().sendAsFlowable(
            Danmu.SendDanmuResp::class.java, req
        )
    }

    /**
     * These subscriptions are never disposed, so they last as long as this core. Each one switches
     * to the main thread before touching state.
     */
    @SuppressLint("CheckResult")
    private fun initRxBusBroadcast() {
        val entCore = CoreManagerBase.getEntCore()
        entCore.registerBroadcast(UserNotifyBroadcast::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<UserNotifyBroadcast> {
                override fun accept(it: UserNotifyBroadcast) {
                    MLog.info(
                        "UserPrivilegeCoreImpl",
                        "OPUserNotifyBroadcast][success]$it"
                    )
                    // Both notify broadcast types carry the same JSON message and go through the
                    // same parser.
                    oppoUserNotifyBroadcastParser(it.message)
                }
            }, object : Consumer<Throwable> {
                override fun accept(it: Throwable) {
                    MLog.error(
                        "UserPrivilegeCoreImpl",
                        "OPUserNotifyBroadcast]$it"
                    )
                }
            })

        entCore.registerBroadcast(UserOnlyNotifyBroadcast::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<UserOnlyNotifyBroadcast> {
                override fun accept(it: UserOnlyNotifyBroadcast) {
                    MLog.info(
                        "UserPrivilegeCoreImpl",
                        "OPUserNotifyBroadcast][success]$it"
                    )
                    oppoUserNotifyBroadcastParser(it.message)
                }
            }, object : Consumer<Throwable> {
                override fun accept(it: Throwable) {
                    MLog.error(
                        "UserPrivilegeCoreImpl",
                        "OPUserNotifyBroadcast]$it"
                    )
                }
            })

        entCore.registerBroadcast(Danmu.DanmuBroadcast::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Danmu.DanmuBroadcast> {
                override fun accept(danmuBroadcast: Danmu.DanmuBroadcast) {
                    MLog.info(
                        "UserPrivilegeCoreImpl",
                        "DanmuBroadcast][success]->$danmuBroadcast"
                    )
                    // The level and shadow colors are fixed literals parsed on each broadcast.
                    // Only the ring and message colors come from the broadcast, through
                    // parseColorSafe with Color.WHITE passed as the default.
                    val levelColor = Color.parseColor("#FFD557")
                    val shadowColor = Color.parseColor("#80000000")
                    val annulusColor = UserPrivilegeUtil.parseColorSafe(danmuBroadcast.background,Color.WHITE)
                    val msgColor = UserPrivilegeUtil.parseColorSafe(danmuBroadcast.color,Color.WHITE)

                    // Compares the sender uid with the logged-in uid, so listeners can tell which
                    // barrages are the user's own.
                    val idSendByMyself = danmuBroadcast.uid == LoginUtil.getUid()
                    MLog.info(TAG, "sendByMyself=$idSendByMyself")
                    EventBus.getDefault().post(
                        DanMuEventArgs(
                            danmuBroadcast.nick,
                            levelColor,
                            danmuBroadcast.level,
                            annulusColor,
                            danmuBroadcast.msg,
                            msgColor,
                            shadowColor,
                            idSendByMyself
                        )
                    )
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    MLog.error(
                        "UserPrivilegeCoreImpl",
                        "DanmuBroadcast]$throwable"
                    )
                }
            })
    }

    /**
     * Expects an outer object whose content field is itself a JSON string, for example type
     * "levelChange" with content "{\"level\":5,\"nickName\":\"a\",\"userId\":\"1\"}". Any missing
     * key throws a JSONException, which is logged, and nothing is posted. Unknown types are
     * ignored.
     */
    private fun oppoUserNotifyBroadcastParser(json: String) {
        try {
            val obj = JSONObject(json)
            val content = obj.getString("content")
            when (obj.getString("type")) {
                "levelChange" -> {
                    val contentObj = JSONObject(content)
                    val userInfoHolder = NamePrivilegeInfo()
                    userInfoHolder.level = contentObj.getInt("level")
                    userInfoHolder.nickName = contentObj.getString("nickName")
                    userInfoHolder.userId = contentObj.getString("userId")
                    // A level change triggers a fresh query without the join notify, so the stored
                    // info and the subject follow the new level. The event is posted right after
                    // the query is started.
                    queryUserPrivilegeInfo()
                    EventBus.getDefault().post(UserInfoHolder(userInfoHolder))
                }
                "userArrivalBroadcast" -> {
                    val contentObj = JSONObject(content)
                    val userInfoHolder = SidPrivilegeInfo()
                    userInfoHolder.sid = contentObj.getLong("sid")
                    userInfoHolder.ssid = contentObj.getLong("ssid")
                    userInfoHolder.level = contentObj.getInt("level")
                    userInfoHolder.nickName = contentObj.getString("nickName")
                    userInfoHolder.userId = contentObj.getString("userId")
                    // When the component is ready, the arrival is posted at once. Otherwise it is
                    // appended to the queue that the component reads later.
                    if (mPrivilegeComponentInit) {
                        EventBus.getDefault().post(SidInfoHolder(userInfoHolder))
                    } else if (!mPrivilegeComponentInit) {
                        MLog.info(TAG, "userArrivalBroadcast put cache")
                        joinChannelCacheQueue.add(userInfoHolder)
                    }
                }
            }
        } catch (e: Exception) {
            MLog.error(TAG, "[jdoe][vivoUserNotifyBroadcastParser]$e")
        }
    }

    override fun isUserPrivilegeComponentIsInit(isInit: Boolean) {
        mPrivilegeComponentInit = isInit
    }

    /**
     * Callers get the live list, so anything they add or remove changes the queue itself.
     */
    override fun userJoinChannelCacheQueue(): MutableList<SidPrivilegeInfo> {
        return joinChannelCacheQueue
    }

    override fun clearJoinChannleCacheQueue() {
        if (joinChannelCacheQueue.isNotEmpty()) {
            joinChannelCacheQueue.clear()
        }
    }

    /**
     * Routes EventBus channel events to the two handlers of a single target.
     */
    class ProjectEventBinder : EventProxy<UserPrivilegeCoreImpl>() {
        override fun bindEvent(target: UserPrivilegeCoreImpl) {
            // compareAndSet makes only the first bindEvent call register; later calls do nothing,
            // so events are never delivered twice.
            if (invoke.compareAndSet(false, true)) {
                this.target = target

                //订阅 EventBus
                mSniperDisposableList.add(EventBus.getDefault().register(
                    ChannelInfoLoadEvent::class.java,
                    true
                ).subscribe(mProjectConsumer))

                mSniperDisposableList.add(EventBus.getDefault().register(
                    ChannelInfoEvent::class.java,
                    true
                ).subscribe(mProjectConsumer))
            }
        }

        /**
         * Events that arrive before binding are dropped. Each event is matched by its type to
         * either the join handler or the leave handler.
         */
        override fun projectEventConsume(o: Any?) {
            if (invoke.get()) {
                if (o is ChannelInfoLoadEvent) {
                    target.onJoinChannelSuccess(o)
                }

                if (o is ChannelInfoEvent) {
                    target.onLeaveChannelSuccess(o)
                }
            }
        }
    }

}
