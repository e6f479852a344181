/*
 * Keeps one in-memory login record (UserInfo2) and keeps it in step with the account user center
 * and the app's login server. Every state change goes through update(). A transformer first marks
 * which side is stale. One background pipeline then clones the record, refetches user center info
 * when its state is 0, 1 or 2, and runs a server login when the server state is neither 2 nor 3.
 * Finally it stores, persists and publishes the result on userInfoSubject. A new pipeline is only
 * built while blockingObserver is null, and blockingGetUserInfo waits on the one in flight.
 */
package com.heytap.login

import android.annotation.SuppressLint
import android.app.Application
import android.content.IntentFilter
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import com.heytap.browser.common.log.CommonLog
import com.heytap.login.cookie.ThreadChecker
import com.heytap.login.server.LoginService
import com.heytap.login.usercenter.LogoutReceiver
import com.heytap.login.usercenter.UserCenterApi
import com.heytap.login.usercenter.UserCenterCallback
import com.heytap.login.usercenter.UserCenterImpl
import com.heytap.login.usercenter.UserCenterInfo
import com.heytap.login.usercenter.UserCenterLoginException
import com.heytap.login.webservice.KKUAUtils
import com.heytap.login.webservice.SourceConfig
import com.heytap.opnearmesdk.OPAccountAgentWrapper
import com.heytap.opnearmesdk.OPUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.usercenter.accountsdk.AccountSDKConfig
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleTransformer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.observers.BlockingMultiObserver
import io.reactivex.subjects.PublishSubject

/**
 * The record passed in becomes the live userInfo; the init block starts syncing as soon as the
 * object is built.
 */
class LoginManager @VisibleForTesting internal constructor(
        configIn: LoginConfig,
        center: UserCenterImpl,
        private var userInfo: UserInfo2

) {
    /**
     * Used to register the logout receiver and to read and write the buuid through KKUAUtils.
     */
    private val appContext: Application = configIn.appContext
    /**
     * Source of the starting record, the empty record used by logout and clear, and the target of
     * every save.
     */
    private val persistence: LoginPersistence<UserInfo2> = configIn.loginPersistence
    /**
     * When true, blockingGetUserInfo also triggers a refresh and pushes the buuid whenever
     * KKUAUtils has none stored (0).
     */
    private val needBuuid: Boolean = configIn.isNeedBUUID
    /**
     * Performs the server login in updateServerLoginIfNeed; its result replaces the record in the
     * pipeline.
     */
    private val loginService: LoginService<UserInfo2> = configIn.loginService
    private val userCenter: UserCenterApi = center

    /**
     * Guards building the pipeline and the pipeline callbacks that swap userInfo and clear
     * blockingObserver.
     */
    private val lock = Any()
    /**
     * Gets each result of the pipeline, a reset copy after an error, and profile changes from
     * updateUserInfo; subscribers only see emissions made after they subscribe.
     */
    private val userInfoSubject = PublishSubject.create<UserInfo2>()
    /**
     * Non-null from the moment a pipeline is subscribed until its success or error callback clears
     * it; update() builds nothing while it is set.
     */
    private var blockingObserver: BlockingMultiObserver<UserInfo2>? = null
    /**
     * Incremented under lock each time a pipeline fails.
     */
    private var errorCount: Int = 0

    /**
     * Must stay after the field initialisers above, because start() uses appContext, lock,
     * userInfoSubject and blockingObserver.
     */
    init {
        start()
    }

    /**
     * Builds a real UserCenterImpl and starts from the record the persistence layer returns.
     */
    @VisibleForTesting
    constructor(configIn: LoginConfig) : this(configIn, UserCenterImpl(configIn.appContext), configIn.loginPersistence.getUserInfo())

    /**
     * 获取uid
     */
    val uid: String
        get() {
            CommonLog.d(TAG, "getUid, uid = " + userInfo.uid)
            return userInfo.uid
        }


    /**
     * State 3 is what updateUserCenterIfNeed sets once the user center returns valid account info.
     */
    fun isLocalLogin(): Boolean {
        CommonLog.d(TAG, "isLocalLogin, userCenterState = " + userInfo.userCenterState)
        return userInfo.userCenterState == 3
    }

    /**
     * State 2 is the value that makes updateServerLoginIfNeed skip the server login.
     */
    fun isServerLogin(): Boolean {
        CommonLog.d(TAG, "isServerLogin, serverState = " + userInfo.serverState)
        return userInfo.serverState == 2
    }

    /**
     * 获取session
     */
    val session: String?
        get() {
            // Only whether the session exists is logged; its value is masked.
            CommonLog.d(TAG, "getSession, session = " + (if (userInfo.session == null) "null" else "***"))

            return userInfo.session
        }

    /**
     * 获取feedsession
     */
    val feedsession: String?
        get() {
            CommonLog.d(TAG, "getFeedsession, feedSession = " + (if (userInfo.feedSession == null) "null" else "***"))

            return userInfo.feedSession
        }

    /**
     * 获取nickname
     */
    val nickname: String
        get() {
            // getUserInfoFromMem returns the live record, so this reads the current nickname and
            // falls back to "" only on null.
            val userInfo = getUserInfoFromMem()
            val nickname: String

            if (userInfo != null) {
                nickname = userInfo.nickname
                CommonLog.d(TAG, "getNickname, nickname = $nickname")
            } else {
                CommonLog.d(TAG, "getNickname nickname is null")
                nickname = ""
            }
            return nickname
        }

    val avatar: String
        get() {
            val userInfo = getUserInfoFromMem()
            val avatar: String

            if (userInfo != null) {
                avatar = userInfo.avatar
                CommonLog.d(TAG, "getAvatar, avatar = $avatar")
            } else {
                CommonLog.d(TAG, "getAvatar avatar is null")
                avatar = ""
            }
            return avatar
        }


    /**
     * 获取fakeUid
     */
    val fakeUID: String?
        get() {
            // Any record whose user center state is not 3 yields "" here, whatever fakeUid it
            // holds.
            if (isLocalLogin()) {
                var fakeUid = userInfo.fakeUid.trim()

                // Whitespace-only values count as empty after trim and trigger the read from
                // memory.
                if (TextUtils.isEmpty(fakeUid)) {
                    val userInfo = getUserInfoFromMem()
                    if (userInfo != null) {
                        fakeUid = userInfo.fakeUid
                        CommonLog.d(TAG, "getFakeUID, fakeUid = $fakeUid")
                    }
                }

                return fakeUid
            } else {
                CommonLog.d(TAG, "getFakeUID mFakeeUid is null")
                return ""
            }
        }

    @SuppressLint("CheckResult")
    fun loginLocalAndServer() {
        // Reads the persisted record, not the in-memory one, to choose between opening the user
        // center and refreshing.
        val userInfo2 = persistence.getUserInfo()

        CommonLog.d(TAG, "loginLocalAndServer, userCenterState = " + userInfo2.userCenterState)

        if (userInfo2.userCenterState != 3) {
            CommonLog.d(TAG, "loginLocalAndServer goto manageProfile ")
            // Not logged into the user center yet, so the user is sent to the user center profile
            // UI rather than syncing.
            manageProfile()
        } else {
            CommonLog.d(TAG, "loginLocalAndServer goto updateUserInfo ")
            updateUserInfo()
        }
    }

    /**
     * Fast path that only refreshes profile fields when both sides already look logged in;
     * anything else falls back to a full resync via userCenterDirty.
     */
    fun updateUserInfo() {
        CommonLog.d(TAG, "updateUserInfo")

        // Maps the live user center login onto the record's state values, 3 for logged in and 2
        // for not logged in. For example, if the user center reports logged out while the record
        // holds 3, the states differ and the resync path runs.
        val userCenterLogin = if (userCenter.isLogin()) 3 else 2

        // Requires the cached user center state to match the live one and a completed server login
        // (2).
        if (userInfo.userCenterState == userCenterLogin && userInfo.serverState == 2) {
            userCenter.getUserCenterInfoAsync()
                    .subscribeOn(AppExecutors.BACKGROUND())
                    .doOnSuccess { userCenterInfo : UserCenterInfo ->
                        if (userInfo.token == userCenterInfo.token) {
                            // A matching token means the same account, so only the nickname,
                            // fakeUid, region and avatar may need copying.
                            CommonLog.d(TAG, "updateUserInfo doOnSuccess token is valid ")
                            // checkUserInfoObservable writes changes straight into the live
                            // userInfo; they are published but not persisted here.
                            if (checkUserInfoObservable(userInfo, userCenterInfo)) {
                                userInfoSubject.onNext(userInfo)
                                CommonLog.d(TAG, "updateUserInfo doOnSuccess mUserInfo=" + userInfo.toString())
                            } else {
                                CommonLog.d(TAG, "updateUserInfo doOnSuccess mUserInfo isNot changed")
                            }
                        } else {
                            CommonLog.d(TAG, "updateUserInfo doOnSuccess token is invalid")
                            // A different token means another account or a new login, so the full
                            // pipeline runs to log into the server again.
                            userCenterDirty()
                        }
                    }
                    .doOnError { e : Throwable ->
                        CommonLog.i(TAG, "updateUserInfo getUserInfoAsync doOnError ! error = " + e.toString())
                    }
                    .subscribe({ }, { })

        } else {
            // Covers a state mismatch or a server login that is not complete (state other than 2).
            CommonLog.d(TAG, "updateUserInfo goto userCenterDirty")
            userCenterDirty()
        }

    }

    /**
     * 获取完整的UserInfo
     */
    @Deprecated("此方法不再使用", level = DeprecationLevel.ERROR)
    open fun getUserInfo(): UserInfo2? {
        // Level ERROR makes calls from Kotlin fail to compile.
        lateinit var result: UserInfo2

        // For user center states 0 and 2, a clone is overlaid with a synchronous user center read;
        // other states return the live record itself.
        if (userInfo.userCenterState == 0 || userInfo.userCenterState == 2) {
            result = userInfo.clone()
            val userCenterInfo2 = userCenter.getUserCenterInfo()

            result.token = userCenterInfo2.token
            result.nickname = userCenterInfo2.nickName
            result.fakeUid = userCenterInfo2.fakeUid
            result.region = userCenterInfo2.region

            // The two sentinel instances are compared by identity; only real account info marks
            // the clone as state 3 and is cached in the user center.
            if (userCenterInfo2 === UserCenterApi.INFOS.NOT_LOGIN || userCenterInfo2 === UserCenterApi.INFOS.INVALID) {
                CommonLog.d(TAG, "getUserInfo mUserInfo not_login or invalid")
            } else {
                result.token
                result.userCenterState = 3
                userCenter.setUserCenterInfo(userCenterInfo2)
                CommonLog.d(TAG, "getUserInfo mUserInfo token is valid")
            }

            CommonLog.d(TAG, "getUserInfo, nickname = " + result.nickname +
                    ", fakeUid = " + result.fakeUid + ", userCenterInfo = " + result.userCenterState)

        } else {
            result = userInfo
            CommonLog.d(TAG, "getUserInfo, nickname = " + result.nickname +
                    ", fakeUid = " + result.fakeUid + ", userCenterInfo = " + result.userCenterState)
        }
        return result
    }

    /**
     * Returns the live record itself; callers that mutate it change the in-memory state without
     * persisting it.
     */
    fun getUserInfoFromMem(): UserInfo2? {
        CommonLog.d(TAG, "getUserInfoFromMem")
        return userInfo
    }

    /**
     * State 2 makes the next pipeline refetch user center info, like the dirty variants.
     */
    fun userCenterExpired() {
        CommonLog.d(TAG, "userCenterExpired")

        // Like every update(transformer) call, this does nothing if a pipeline is already in
        // flight.
        update(UserCenterExpiredTransformer)
    }

    /**
     * State 0 forces a user center refetch; if valid info comes back, the state becomes 3 and the
     * server state 0, so the server login runs again.
     */
    internal fun userCenterDirty() {
        CommonLog.d(TAG, "userCenterDirty")

        update(UserCenterDirtyTransformer)
    }

    /**
     * User center state 0 plus server state 1 makes the pipeline refetch the account and then log
     * into the server.
     */
    internal fun userCenterAndServerDirty() {
        CommonLog.d(TAG, "userCenterAndServerDirty")

        update(UserCenterAndServerDirtyTransformer)
    }

    /**
     * Marks the user center as not logged in (2) and the server as stale (1); server state 1 makes
     * updateServerLoginIfNeed log in again.
     */
    fun userAnonymous() {
        CommonLog.d(TAG, "userAnonymous")

        update(UserAnonymousTransformer)
    }

    /**
     * Server state 1 is neither 2 nor 3, so the pipeline calls loginService.login with the current
     * user center data.
     */
    fun serverSessionExpired() {
        CommonLog.d(TAG, "serverSessionExpired")

        update(ServerSessionExpiredTransformer)
    }

    fun logout() {
        CommonLog.d(TAG, "logout")
        // The empty record replaces and persists userInfo before the later pipeline steps run. It
        // then goes through the no-buuid, user center and server steps like any other record.
        update(object :SingleTransformer<UserInfo2,UserInfo2>{
            override fun apply(source: Single<UserInfo2>): Single<UserInfo2> {
                return source.map(object :Function<UserInfo2,UserInfo2>{
                    override fun apply(it: UserInfo2): UserInfo2 {
                        return persistence.emptyUserInfo()
                    }
                }).doOnSuccess(object :Consumer<UserInfo2>{
                    override fun accept(userInfo: UserInfo2) {
                        this@LoginManager.userInfo = userInfo
                        persistence.save(userInfo)
                    }

                })
            }
        })
    }

    fun clear() {
        CommonLog.d(TAG, "clear userinfo")
        // Unlike logout, this swaps and saves the record synchronously, with no pipeline and no
        // emission on userInfoSubject.
        userInfo = persistence.emptyUserInfo()
        persistence.save(userInfo)
    }

    fun start() {
        // Login and name changes only mark the user center dirty; a logout replaces the record
        // with the empty one.
        val callback = object : UserCenterCallback {
            override fun onLogin() {
                CommonLog.d(TAG, "ucLoginCallback onLogin")
                userCenterDirty()
            }

            override fun onLogout() {
                CommonLog.d(TAG, "ucLoginCallback onLogout")
                logout()
            }

            override fun onNameModified() {
                CommonLog.d(TAG, "ucLoginCallback onNameModified")
                userCenterDirty()
            }

        }

        // Registered on the application context and never unregistered here, so it lives as long
        // as the process.
        val mReceiver = LogoutReceiver(callback)

        val filter = IntentFilter()
        filter.addAction("com.oppo.usercenter.account_logout")
        filter.addAction("com.heytap.usercenter.account_logout")
        filter.addAction("com.usercenter.action.broadcast.USERINFO_CHANGED")
        // These three actions all go to the same LogoutReceiver, which chooses the callback to
        // invoke.
        appContext.registerReceiver(mReceiver, filter)

        // Must run before AccountAgent.register and before the first update, so the account SDK
        // uses the chosen environment.
        setAccountEnvironment()

        CommonLog.d(TAG, "op mobile init?")
        if (OPUtils.isOPOS(appContext)) {
            CommonLog.d(TAG, "op mobile init!")
            AccountAgent.register(appContext, OPAccountAgentWrapper())
        }

        // Runs the pipeline with no state change, so the stored states alone decide which refresh
        // steps run.
        update()
    }

    private fun update() {
        CommonLog.d(TAG, "update userInfo agin")
        update(IdentityTransformer)
    }

    private fun update(transformer: SingleTransformer<UserInfo2, UserInfo2>) {
        // Unlocked fast check; the check inside the lock decides, so two threads cannot both build
        // a pipeline.
        if (blockingObserver == null) {


            synchronized(lock) {
                // A pipeline is already in flight, so this call returns and its transformer is not
                // applied.
                if (blockingObserver != null) return

                val observable = Single.create(object : SingleOnSubscribe<UserInfo2> {
                    override fun subscribe(it: SingleEmitter<UserInfo2>) {
                        // The pipeline works on a copy, so userInfo is only replaced when
                        // doOnSuccess assigns the result.
                        it.onSuccess(userInfo.clone())
                    }
                })
                        .compose(transformer)
                        .map(object : Function<UserInfo2, UserInfo2> { override fun apply(it: UserInfo2): UserInfo2 {
                            // Without a buuid both states are reset to 0, which forces a user
                            // center refetch.
                            return updateIfNoBuuid(it)
                        } })
                        .flatMap(object : Function<UserInfo2, Single<UserInfo2>> {
                            override fun apply(it: UserInfo2) : Single<UserInfo2> {
                                // May switch to a network Single from the user center; state 3
                                // passes straight through.
                                return updateUserCenterIfNeed(it)
                            }
                        })
                        .flatMap(object : Function<UserInfo2, Single<UserInfo2>> {
                            override fun apply(it: UserInfo2): Single<UserInfo2> {
                                // Skipped when the user center state is 0 after the previous step.
                                return updateServerLoginIfNeed(it)
                            }
                        })
                        .flatMap(object : Function<UserInfo2, Single<UserInfo2>> {
                            override fun apply(it: UserInfo2): Single<UserInfo2> {
                                // Runs the same check again on the result of the first server
                                // step.
                                return updateServerLoginIfNeed(it)
                            }
                        })
                        .subscribeOn(AppExecutors.BACKGROUND())
                        .doOnError(object : Consumer<Throwable> {
                            // Errors thrown by the mapping steps, such as
                            // UserCenterLoginException, also end up here.
                            override fun accept(e: Throwable) {
                                e.printStackTrace()
                                CommonLog.i(TAG, "doOnError ! error = " + e.toString())
                                // Clears blockingObserver so the next update() can build a new
                                // pipeline; userInfo itself is kept unchanged.
                                synchronized(lock) {
                                    errorCount++

                                    blockingObserver = null
                                    // Subscribers get a copy with both states at 0, while the
                                    // stored record keeps its old states.
                                    val t = userInfo.clone()
                                    t.userCenterState = 0
                                    t.serverState = 0
                                    userInfoSubject.onNext(t)
                                }

                            }
                        })
                        .doOnSuccess(object : Consumer<UserInfo2> {
                            override fun accept(e: UserInfo2){
                                CommonLog.i(TAG, "doOnSuccess ! ")
                                // Runs before the lock, so the buuid is written even when the
                                // result below is not stored.
                                KKUAUtils.updateBuuid(appContext, e.buuid)
                                synchronized(lock) {
                                    // Server state 3 marks a server error. That result is
                                    // published, but it is neither stored nor persisted, and the
                                    // shared userCenterServerError flag is set.
                                    if (e.serverState != 3) {
                                        userInfo = e
                                        CommonLog.d(TAG, "doOnSuccess save, userCenterState = " +
                                                userInfo.userCenterState + ", serverState = " + userInfo.serverState)
                                        persistence.save(userInfo)
                                        userCenterServerError = false
                                        userInfoSubject.onNext(e)
                                    } else {
                                        // Published before the flag is set, so subscribers reading
                                        // the flag at that point still see its old value.
                                        userInfoSubject.onNext(e)
                                        userCenterServerError = true
                                        CommonLog.i(TAG, "Server Error !!!!")
                                    }
                                    // Runs before the BlockingMultiObserver gets the value,
                                    // because doOnSuccess comes earlier in the chain.
                                    blockingObserver = null
                                }

                            }
                        })

                // Assigned before subscribing; the callbacks that clear it take the same lock,
                // which is still held, so they cannot run first.
                blockingObserver = BlockingMultiObserver()
                observable.subscribe(checkNotNull(blockingObserver))
                CommonLog.d(TAG, " Setting Block")
            }
        }
    }


    /**
     * Hot subject exposed as an Observable; nothing is replayed to late subscribers.
     */
    fun getUserInfoObservable(): Observable<UserInfo2> {
        CommonLog.d(TAG, "getUserInfoObservable")
        return userInfoSubject
    }

    /**
     * Waits for an in-flight pipeline to finish and then returns the live record; with no pipeline
     * running it returns at once.
     */
    fun blockingGetUserInfo(): UserInfo2 {

        // blockingGet would stall the thread the pipeline may need, so UI and background threads
        // are rejected.
        if (ThreadChecker.isInUIorInBackground()) {
            throw IllegalStateException("Don't call blockingGetUserInfo on UIThread or backgroundThread")
        }
        if (blockingObserver != null && (userInfo.serverState != 0 ||
                        needBuuid && KKUAUtils.getBuuid(appContext) == 0L)) {
            CommonLog.i(TAG, "blockingGetUserInfo update")
            update()
        }
        CommonLog.d(TAG, "before blockingGet session = " + (if (userInfo.session == null) "null" else "***") + " threadid = " + Thread.currentThread().id)
        // The field may already be null when the pipeline has finished; in that case nothing
        // waits.
        blockingObserver?.blockingGet()
        CommonLog.d(TAG, "session = " + (if (userInfo.session == null) "null" else "***") + ", threadid = " + Thread.currentThread().id)

        // Pushes the stored buuid into KKUAUtils when needBuuid is set and KKUAUtils still has 0.
        if (needBuuid && userInfo.buuid != 0L && KKUAUtils.getBuuid(appContext) == 0L) {
            CommonLog.d(TAG, "blockingGetUserInfo updateBuuid, buuid = " + userInfo.buuid)
            KKUAUtils.updateBuuid(appContext, userInfo.buuid)
        }

        return userInfo
    }

    /**
     * Mutates the pipeline's copy in place; a buuid of 0 means neither login state is trusted.
     */
    private fun updateIfNoBuuid(e: UserInfo2): UserInfo2 {
        if (e.buuid == 0L) {
            e.userCenterState = 0
            e.serverState = 0
            CommonLog.d(TAG, "updateIfNoBuuid, userCenterState = " + e.userCenterState
                    + ", serverState = " + e.serverState)
        }
        return e
    }

    /**
     * Works on the pipeline's copy and returns it, changed according to what the user center
     * reports.
     */
    private fun updateUserCenterIfNeed(userInfo: UserInfo2): Single<UserInfo2> {
        CommonLog.i(TAG, "updateUserCenterIfNeed, userCenterState = " + userInfo.userCenterState)

        when (userInfo.userCenterState) {
            // Already logged in locally, so no user center call is made.
            3 -> return Single.just(userInfo)
            0, 1, 2 -> {

                // Marks the user center cache stale before fetching.
                userCenter.notifyDirty()
                return userCenter.fetchUserCenterInfo()
                        .map(object :Function<UserCenterInfo,UserInfo2>{
                            override fun apply(userCenterInfo: UserCenterInfo): UserInfo2 {

                                CommonLog.d(TAG, "updateUserCenterIfNeed, userCenterState = " + userInfo.userCenterState)
                                // Invalid account info resets both states to 0 and clears the
                                // token, nickname and fakeUid.
                                if (userCenterInfo == UserCenterApi.INFOS.INVALID) {
                                    CommonLog.d(TAG, "updateUserCenterIfNeed invalid")
                                    userInfo.serverState = 0
                                    userInfo.userCenterState = 0
                                    userInfo.token = ""
                                    userInfo.nickname = ""
                                    userInfo.fakeUid = ""
                                } else if (userCenterInfo == UserCenterApi.INFOS.NOT_LOGIN) {
                                    // Not logged in: profile fields are cleared and the user
                                    // center state becomes 2.
                                    CommonLog.d(TAG, "updateUserCenterIfNeed not_login")
                                    userInfo.token = ""
                                    userInfo.nickname = ""
                                    userInfo.fakeUid = ""
                                    if (userInfo.userCenterState != 2) {
                                        userInfo.userCenterState = 2
                                        // A completed server login is kept only when userType is
                                        // 0. For example, server state 2 with userType 0 stays 2;
                                        // with userType 1 it drops to 0.
                                        if (userInfo.serverState != 2 || userInfo.userType != 0) {
                                            userInfo.serverState = 0
                                            CommonLog.d(TAG, "updateUserCenterIfNeed server_invalid")
                                        }
                                    }
                                } else {
                                    CommonLog.d(TAG, "updateUserCenterIfNeed, userCenterState = " + userInfo.userCenterState)
                                    // Valid account info: a new login (state 0 or 2) or a changed
                                    // token means the server session has to be redone, so server
                                    // state becomes 0.
                                    when (userInfo.userCenterState) {
                                        0 -> {
                                            CommonLog.d(TAG, "updateUserCenterIfNeed userCenterState uc_invalid or uc_not_login")
                                            userInfo.userCenterState = 3
                                            userInfo.serverState = 0
                                        }
                                        2 -> {
                                            CommonLog.d(TAG, "updateUserCenterIfNeed userCenterState uc_invalid or uc_not_login")
                                            userInfo.userCenterState = 3
                                            userInfo.serverState = 0
                                        }
                                        3 -> if (userInfo.token != userCenterInfo.token) {
                                            CommonLog.d(TAG, " updateUserCenterIfNeed userCenterState token changed")
                                            userInfo.serverState = 0
                                            userInfo.serverState = 0
                                        }
                                        // State 1 with an unchanged token stays 1.
                                        1 -> if (userInfo.token != userCenterInfo.token) {
                                            CommonLog.d(TAG, " updateUserCenterIfNeed userCenterState token out of time")
                                            userInfo.userCenterState = 3
                                            userInfo.serverState = 0
                                        }
                                    }
                                    // Copied in every valid case, so the record always carries the
                                    // latest user center token.
                                    userInfo.token = userCenterInfo.token
                                    userInfo.nickname = userCenterInfo.nickName
                                    userInfo.fakeUid = userCenterInfo.fakeUid
                                    userInfo.region = userCenterInfo.region
                                }
                                return userInfo
                            }
                        })

            } else -> {
                CommonLog.d(TAG, "Wrong UserCenterInfoState")
                // Thrown inside flatMap, so it reaches doOnError as a pipeline failure.
                throw UserCenterLoginException("Wrong UserCenterInfoState")
            }
        }
    }

    /**
     * Logs in only when the user center state is not 0 and the server state is 0 or 1.
     */
    private fun updateServerLoginIfNeed(userInfo: UserInfo2): Single<UserInfo2> {

        CommonLog.i(TAG, "updateServerLoginIfNeed, userCenterState = " + userInfo.userCenterState)
        // Without a user center account the record is passed through, keeping whatever server
        // state it has.
        if (userInfo.userCenterState == 0) {
            return Single.just(userInfo)
        }

        CommonLog.i(TAG, "updateServerLoginIfNeed, serverState = " + userInfo.serverState)
        if (userInfo.serverState != 2 && userInfo.serverState != 3) {
            // The login result replaces the record for the rest of the pipeline; observeOn moves
            // the later steps back to the background executor.
            return loginService.login(userInfo)
                    .observeOn(AppExecutors.BACKGROUND())
        } else {
            return Single.just(userInfo)
        }


    }

    /**
     * go to usercenter.
     */
    fun manageProfile() {
        CommonLog.d(TAG, "manageProfile goto Usercenter")
        // Hands off to the user center's profile UI; the result comes back through the broadcast
        // callbacks registered in start().
        userCenter.manageProfile()
    }


    /**
     * Reads the shared config directly, so it also works when this object was built through the
     * internal constructor without sConfig.
     */
    private fun isAccountRelEnv(): Boolean {
        val config = sConfig
        if (config != null) {
            CommonLog.d(TAG, "isAccountRelEnv, isAccountReleaseEnv = " + config.isAccountReleaseEnv)
            return config.isAccountReleaseEnv
        } else {
            // With no config set, the release environment is used.
            return true
        }
    }


    /**
     * Picks the release or test environment of the account SDK from the config flag.
     */
    private fun setAccountEnvironment() {
        if (isAccountRelEnv()) {
            CommonLog.d(TAG, "AccountEnvironment = " + AccountSDKConfig.ENV.ENV_RELEASE)
            AccountAgent.config(AccountSDKConfig.Builder()
                    .env(AccountSDKConfig.ENV.ENV_RELEASE))
        } else {
            CommonLog.d(TAG, "AccountEnvironment = " + AccountSDKConfig.ENV.ENV_TEST_3)
            AccountAgent.config(AccountSDKConfig.Builder()
                    .env(AccountSDKConfig.ENV.ENV_TEST_3))
        }

    }

    /**
     * Asks the user center live, so it can differ from isLocalLogin, which reads the cached state.
     */
    fun isLogin(): Boolean {
        val b = userCenter.isLogin()
        CommonLog.d(TAG, "isLogin = $b")

        return b
    }

    /**
     * Writes to a shared static, so the value applies to every user of SourceConfig.
     */
    fun setLoginSouce(source: String) {
        CommonLog.d(TAG, "setLoginSouce, source=$source")

        SourceConfig.source = source
    }

    /**
     * Returns true and copies the token, nickname, fakeUid, region and avatar into userInfo when
     * compareTo reports a difference; otherwise it changes nothing.
     */
    fun checkUserInfoObservable(userInfo: UserInfo2, userCenterInfo: UserCenterInfo): Boolean {
        CommonLog.d(TAG, "userCenterInfo = ***")
        CommonLog.d(TAG, "userCenterInfo = " + userCenterInfo.nickName)
        CommonLog.d(TAG, "userCenterInfo = " + userCenterInfo.fakeUid)
        CommonLog.d(TAG, "userCenterInfo = " + userCenterInfo.region)
        if (userInfo.compareTo(userCenterInfo) != 0) {

            userInfo.token = userCenterInfo.token
            userInfo.nickname = userCenterInfo.nickName
            userInfo.fakeUid = userCenterInfo.fakeUid
            userInfo.region = userCenterInfo.region
            val basicUserInfo = userCenterInfo.basicUserInfo
            val avatar: String
            // The avatar becomes "" when the basic info or its URL is missing, so the field never
            // holds null.
            if (basicUserInfo != null && null != basicUserInfo.avatarUrl) {
                avatar = basicUserInfo.avatarUrl
            } else {
                avatar = ""
            }
            userInfo.avatar = avatar
            return true
        } else {
            return false
        }
    }

    /**
     * Marks only the server side stale (state 1); the user center state is kept.
     */
    private object ServerSessionExpiredTransformer : SingleTransformer<UserInfo2, UserInfo2> {

        override fun apply(source: Single<UserInfo2>): Single<UserInfo2> {
            return source.map(ServerSessionExpiredMapper)
        }

        object ServerSessionExpiredMapper : Function<UserInfo2, UserInfo2> {
            override fun apply(it: UserInfo2): UserInfo2 {
                it.serverState = 1
                return it
            }

        }

    }

    /**
     * Leaves the record unchanged, so the stored states decide which refresh steps run.
     */
    private object IdentityTransformer : SingleTransformer<UserInfo2, UserInfo2> {
        override fun apply(upstream: Single<UserInfo2>): Single<UserInfo2> {
            return upstream

        }

    }

    /**
     * User center state 2 plus server state 1: the pipeline refetches the account and then logs in
     * again.
     */
    private object UserAnonymousTransformer : SingleTransformer<UserInfo2, UserInfo2> {

        override fun apply(source: Single<UserInfo2>): Single<UserInfo2> {
            return source.map(UserAnonymousMapper)
        }

        object UserAnonymousMapper : Function<UserInfo2, UserInfo2> {
            override fun apply(it: UserInfo2): UserInfo2{
                it.userCenterState = 2
                it.serverState = 1
                return it
            }

        }

    }


    /**
     * Resets the user center to state 0 and marks the server stale (1).
     */
    private object UserCenterAndServerDirtyTransformer : SingleTransformer<UserInfo2, UserInfo2> {

        override fun apply(source: Single<UserInfo2>): Single<UserInfo2> {
            return source.map(UserCenterAndServerDirtyMapper)
        }

        object UserCenterAndServerDirtyMapper : Function<UserInfo2, UserInfo2> {
            override fun apply(it: UserInfo2): UserInfo2{
                it.userCenterState = 0
                it.serverState = 1
                return it
            }

        }

    }

    /**
     * Touches only the user center state; a stored server state of 2 survives unless the refetch
     * changes it.
     */
    private object UserCenterDirtyTransformer : SingleTransformer<UserInfo2, UserInfo2> {

        override fun apply(source: Single<UserInfo2>): Single<UserInfo2> {
            return source.map(UserCenterDirtyMapper)
        }

        object UserCenterDirtyMapper : Function<UserInfo2, UserInfo2> {
            override fun apply(it: UserInfo2): UserInfo2{
                it.userCenterState = 0
                return it
            }

        }

    }

    /**
     * Sets user center state 2, which the pipeline treats as stale and refetches.
     */
    private object UserCenterExpiredTransformer : SingleTransformer<UserInfo2, UserInfo2> {

        override fun apply(source: Single<UserInfo2>): Single<UserInfo2> {
            return source.map(UserCenterExpiredMapper)
        }

        object UserCenterExpiredMapper : Function<UserInfo2, UserInfo2> {
            override fun apply(it: UserInfo2): UserInfo2{
                it.userCenterState = 2
                return it
            }

        }

    }

    companion object LoginManagerCompanion {

        /**
         * Log tag shared by every CommonLog call in this class.
         */
        const val TAG = "Login"

        /**
         * Can be set once; a second assignment fails the check, even with the same value.
         */
        @JvmStatic @Volatile var sConfig: LoginConfig? = null
            set(config) {
                check(field == null) { "already set." }
                field = config
            }

        @JvmStatic
        fun getInstance(): LoginManager = instance

        @get:JvmName("lazyInstance")
        val instance: LoginManager by lazy {
            LoginManager(checkNotNull(sConfig) { "config not set." })
        }

        /**
         * Shared across instances; set when a pipeline result has server state 3 and cleared on
         * the next stored result.
         */
        var userCenterServerError = false

    }
}
