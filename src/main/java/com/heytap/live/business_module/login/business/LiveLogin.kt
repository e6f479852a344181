/*
 * Keeps one process-wide live login state that links the app's own login to a partner account and
 * to an IM user signature. Creating the singleton registers action factories with OPYYSDK,
 * subscribes to LoginManager's user-info stream and adds its own listener, so login changes pass
 * from observeUserInfo through notifyUserInfoListeners into userInfoCallback. A signed-in user
 * triggers refreshUserSig and, when the partner side is not logged in, refreshLoginState, which
 * takes a user code from cache or server and binds it through bindYyAccount. A signed-out user
 * clears uid, userSig, userInfo and yyUid. The fields are plain vars with no locking.
 */
package com.heytap.live.business_module.login.business

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.business_module.live_room.listener.UserSigCallbacks
import com.heytap.live.business_module.live_room.operator.LiveRoomMessageHelper
import com.heytap.live.business_module.live_room.viewmodel.ImUserSigRequester
import com.heytap.live.business_module.login.fetch.UserCodeFetcher
import com.heytap.live.business_module.usertasks.operator.UserTaskOperator
import com.heytap.live.cache.UserCache
import com.heytap.live.partner.yy.actions.UserInfoActionHolder
import com.heytap.live.partner.yy.yy2op_action.login.YY2OPLoginActionImpl
import com.heytap.live.partner.yy.yy2op_action.login.YY2OPUserInfoActionImpl
import com.heytap.live.pb.PbUserSigResult
import com.heytap.live.pb.PbUsercode
import com.heytap.login.LoginManager
import com.heytap.login.UserInfo2
import com.heytap.struct.webservice.executor.AppExecutors
import com.teldafen.mobile.heytap.api.OP2YYAuthAction
import com.teldafen.mobile.heytap.api.YY2OPLoginAction
import com.teldafen.mobile.heytap.api.YY2OPUserInfoAction
import com.yy.mobile.baseapi.AuthCallback
import com.yy.mobile.heytap.OPYYSDK
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The private constructor means the only instance comes from getInstance.
 */
class LiveLogin private constructor() {
    val TAG: String = LiveLogin::class.java.simpleName

    /**
     * 用户code，用于绑定YY账号
     */
    var uid: String? = ""
    /**
     * The IM signature, first read from UserCache by fetchUserSig, then replaced by the server
     * value, and reset to "" on logout.
     */
    var userSig: String? = ""
    /**
     * The partner account id is -1 until bindYyAccount succeeds, and again after logout; init also
     * uses it as the fallback id for YY2OPUserInfoActionImpl.
     */
    var yyUid: Long = -1
    /**
     * Filled lazily by obtainAuthAction; clearLogin reads the field directly, so if it was never
     * obtained no partner logout call is made.
     */
    private var authAction: OP2YYAuthAction? = null

    /**
     * 用户信息
     */
    private var userInfoAction: YY2OPUserInfoActionImpl? = null
    /**
     * Replaced only in onUserInfoUpdated while the partner account is logged in, and set to null
     * on logout.
     */
    var userInfo: UserInfo2? = null

    private var mDisposable: Disposable? = null

    /**
     * Gets null when the session has no uid, so implementations must treat null as logged out.
     */
    interface UserInfoBackListener {
        fun userInfoBack(userInfo: UserInfo2?)
    }

    /**
     * Within one refreshLoginState call onSuccess2 fires at most once, but when a cached code was
     * used, a failed server fetch can still call onFail2 afterwards.
     */
    interface CodeCallback {
        fun onSuccess2()
        fun onFail2()
    }

    companion object {
        /**
         * The holder object is initialised on first access, so the constructor and init block run
         * once, under JVM class-init locking.
         */
        fun getInstance(): LiveLogin = SingletonHolder.liveLogin
    }

    private object SingletonHolder {
        val liveLogin: LiveLogin = LiveLogin()
    }

    /**
     * A permanent listener added in init: non-null info updates state and refreshes the signature
     * with isGuide true, while null info resets every login field and the user task data.
     */
    private val userInfoCallback: UserInfoBackListener = object : UserInfoBackListener {
        override fun userInfoBack(userInfo: UserInfo2?) {
            if (userInfo != null) {
                onUserInfoUpdated(userInfo)
                refreshUserSig(false, true)
            } else {
                clearLogin()
                clearUserSig()
                this@LiveLogin.userInfo = null
                yyUid = -1
                UserTaskOperator.getInstance()?.setAnchorId("")
                UserTaskOperator.getInstance()?.clearData()
            }
        }
    }

    /**
     * Compares nicknames with the old userInfo so the partner SDK hears only of a real rename,
     * e.g. "A" to "B" notifies but "A" to "A" does not; with no previous userInfo nothing is sent.
     */
    private fun onUserInfoUpdated(newUserInfo: UserInfo2) {
        val auth = obtainAuthAction()
        val loginState: Boolean = auth?.isYYLogined() ?: false
        if (loginState) {
            LogFacade.debug(TAG, "改名前${userInfo?.nickname}  改名后${newUserInfo.nickname}")
            userInfo?.let {
                if (!it.nickname.equals(newUserInfo.nickname)) {
                    UserInfoActionHolder.instance.getOP2YYUserInfoAction()?.notifyInfoUpdated()
                }
            }
            userInfo = newUserInfo
        } else {
            // The partner side is not logged in, so the new info is not stored and the user code
            // is looked up and bound instead.
            refreshLoginState(false)
        }
    }

    /**
     * One-shot listeners, cleared after each notification; each WeakReference is a distinct
     * object, so adding the same listener twice keeps two entries.
     */
    private val userInfoListeners: MutableSet<WeakReference<UserInfoBackListener>> = LinkedHashSet()
    fun addUserInfoListener(appListener: UserInfoBackListener?) {
        if (appListener == null) {
            return
        }
        userInfoListeners.add(WeakReference(appListener))
    }

    /**
     * Persistent listeners, never cleared; entries whose referent was collected stay in the set
     * but are skipped.
     */
    private val userInfoBackListeners: MutableSet<WeakReference<UserInfoBackListener>> =
        LinkedHashSet()
    fun addUserInfoBackListener(userInfoBackListener: UserInfoBackListener) {
        userInfoBackListeners.add(WeakReference(userInfoBackListener))
    }

    /**
     * widthCache true suppresses the early success callback from the cached signature; the server
     * request is made either way.
     */
    fun refreshUserSig(
        widthCache: Boolean = false,
        isGuide: Boolean = false,
        callback: UserSigCallbacks.UserSigCallback? = null
    ) {
        fetchUserSig(LiveRoomMessageHelper.getUserSigKey(isGuide), widthCache, callback)
    }

    private fun fetchUserSig(
        sigKey: String,
        withCache: Boolean,
        callback: UserSigCallbacks.UserSigCallback?
    ) {
        userSig = UserCache.getImUserSig(sigKey)
        // With a cached value and withCache false, the callback succeeds now and again when the
        // server answers, so callers may get getUserSigSuccess twice.
        if (!userSig.isNullOrEmpty())
            if (!withCache)
                callback?.getUserSigSuccess()
        // Runs even when a cached value exists, so the cache is always refreshed.
        mImUserSigViewModel.requestImUserSig(
            sigKey,
            object : ImUserSigRequester.UserSigCallback {
                override fun userSigReceive(userSig: PbUserSigResult.Data?) {
                    if (userSig != null) {
                        val code = userSig.userSig
                        UserCache.saveImUserSig(sigKey, code)
                        this@LiveLogin.userSig = code
                        callback?.getUserSigSuccess()
                    } else {
                        callback?.getUserSigFail()
                    }
                }
            })
    }

    private fun clearUserSig() {
        userSig = ""
    }

    private fun clearLogin() {
        uid = ""
        authAction?.logout()
    }

    /**
     * 刷新账号状态
     */
    fun refreshLoginState(ensurePostState: Boolean = false, callback: CodeCallback? = null) {
        // The lookup runs only when locally logged in with no code held; once uid is set, a call
        // only reaches the ensurePostState branch.
        if (LoginManager.getInstance().isLocalLogin() && TextUtils.isEmpty(uid)) {
//            本地缓存拿code
            uid = UserCache.getUserCode()
            var userCodeCache = false
            // A cached code is bound and reported at once, and the server is still asked so the
            // cache gets updated.
            if (!TextUtils.isEmpty(uid)) {
//                本地缓存有直接绑定展示
                userCodeCache = true
                bindYyAccount(uid!!)
                callback?.onSuccess2()
            }
            mUserCodeViewModel.fetchUserCode(object : UserCodeFetcher.UserCodeCallback {
                override fun onResult(userCode: PbUsercode.UserCode?) {
                    applyUserCode(userCode, callback, userCodeCache)
                }
            })
            UserTaskOperator.getInstance()?.refreshViewModel(false)
        } else if (ensurePostState) {
            updateUserInfo()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun applyUserCode(
        userCodeBack: PbUsercode.UserCode?,
        callback: CodeCallback?,
        userCodeCache: Boolean
    ) {
        if (userCodeBack != null) {
            val data = userCodeBack.data
            val newUserCode = data.code
            val fakeUid = LoginManager.getInstance().uid
            // Saved under LoginManager's uid even when a cached code was already used.
            UserCache.saveUserCode(fakeUid, newUserCode)
            // The cached path already bound and reported success, so the server code is only
            // stored here and uid keeps the cached value for now.
            if (userCodeCache)
                return
            bindYyAccount(newUserCode)
            // uid is set right after the bind starts, without waiting for it to succeed.
            uid = newUserCode
            callback?.onSuccess2()
        } else {
            callback?.onFail2()
        }
    }

    /**
     * Asynchronous: yyUid changes only in onSuccess, and on failure it keeps its previous value.
     */
    private fun bindYyAccount(newUserCode: String) {
        obtainAuthAction()?.bindLogin(newUserCode, object : AuthCallback {
            override fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean) {
                super.onSuccess(yyUid, ticket, isNewUser)
                this@LiveLogin.yyUid = yyUid
            }

            override fun onFail(reason: String?) {
                super.onFail(reason)
            }
        })
    }

    /**
     * Values arrive on the main-thread executor; the disposable is kept for onDestroy.
     */
    private fun observeUserInfo() {
        mDisposable = LoginManager.getInstance().getUserInfoObservable()
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
            .subscribe(Consumer { userInfo ->
                if (userInfo != null) {
                    // 3：本地登录状态，2：在线登录状态
                    if (userInfo.serverState == 3) {
                        // Local state only fills an empty fakeUid from LoginManager.fakeUID as
                        // text; no listener is notified.
                        if ("" == userInfo.fakeUid) {
                            userInfo.fakeUid = LoginManager.getInstance().fakeUID + ""
                        }
                    } else if (userInfo.serverState == 2) {
                        // Online state with a uid passes the in-memory info, not the emitted
                        // object, to listeners; an empty uid is treated as logout.
                        if (!TextUtils.isEmpty(userInfo.uid)) {
                            notifyUserInfoListeners(LoginManager.getInstance().getUserInfoFromMem())
                        } else {
                            notifyUserInfoListeners(null)
                        }
                    }
                }
            })
    }

    /**
     * The one-shot set is called before the persistent set, and only the one-shot set is cleared,
     * so those listeners fire once.
     */
    fun notifyUserInfoListeners(user: UserInfo2?) {
        for (userInfoListener in userInfoListeners) {
            val info = userInfoListener.get()
            info?.userInfoBack(user)
        }
        for (userInfoBackListener in userInfoBackListeners) {
            userInfoBackListener.get()?.userInfoBack(user)
        }
        userInfoListeners.clear()
    }

    /**
     * 本地已登录而YY未登录时，刷新用户信息
     */
    fun ensureUserInfo() {
        // A null auth action counts as not logged in.
        if (obtainAuthAction()?.isYYLogined() != true && LoginManager.getInstance().isLocalLogin()) {
            updateUserInfo()
        }
    }

    /**
     * 在协程中刷新登录用户信息
     */
    fun updateUserInfo() {
        // Runs in GlobalScope and no Job is kept, so onDestroy cannot cancel it.
        GlobalScope.launch {
            LoginManager.getInstance().updateUserInfo()
        }
    }

    private val mUserCodeViewModel: UserCodeFetcher by lazy {
        UserCodeFetcher()
    }

    private val mImUserSigViewModel: ImUserSigRequester by lazy {
        ImUserSigRequester()
    }

    /**
     * Runs after every property initialiser above it, which addUserInfoBackListener needs; placed
     * higher, the listener sets would still be uninitialised.
     */
    init {
        OPYYSDK.registerAction(
            YY2OPUserInfoAction::class.java
        ) {
            // Prefers the SDK's current YY id, otherwise yyUid as text, which is "-1" before any
            // bind.
            val s: String = obtainAuthAction()?.getCurrentYYId()?.toString() ?: "$yyUid"
            userInfoAction = YY2OPUserInfoActionImpl(s)
            userInfoAction!!
        }
        OPYYSDK.registerAction(YY2OPLoginAction::class.java) {
            YY2OPLoginActionImpl()
        }
        observeUserInfo()
        addUserInfoBackListener(userInfoCallback)
    }

    private fun obtainAuthAction(): OP2YYAuthAction? {
        // A null result is not cached, so the next call tries again.
        if (authAction == null) {
            authAction =
                OPYYSDK.obtainAction(
                    OP2YYAuthAction::class.java,
                    AppContextHolder.getInstance().getAppContext() as Application,
                    null,
                    true
                )
        }
        return authAction
    }

    /**
     * init runs only once for the singleton, so the subscription is not recreated and later login
     * changes no longer reach listeners.
     */
    fun onDestroy() {
        mDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }
}
