/*
 * Keeps a process-wide singleton that links the app's own login state to the partner SDK account.
 * Its init block registers two action factories with OPYYSDK and subscribes to
 * LoginManagerDelegate.userObservable, and each state-2 emission goes through notifyUserInfo to
 * the registered and pending callbacks. The internal userInfoCallback is always pending. When a
 * user is signed in, it fetches a user code through SelfUserCodeViewModel and binds it with the
 * OP2YYAuthAction, which stores yyUid. When the user is null, it clears userCode and logs that
 * action out. The SDK factories read userCode and yyUid later.
 */
package com.heytap.live.business_module.login.business

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.business_module.login.viewmodel.SelfUserCodeViewModel
import com.heytap.live.partner.yy.yy2op_action.login.YY2OPLoginActionImpl
import com.heytap.live.partner.yy.yy2op_action.login.YY2OPUserInfoActionImpl
import com.heytap.live.pb.PbUsercode
import com.heytap.login.UserInfo2
import com.heytap.login.live.AppConstants
import com.heytap.login.live.LiveUserInfo
import com.heytap.login.live.LoginManagerDelegate
import com.heytap.struct.webservice.executor.AppExecutors
import com.teldafen.mobile.heytap.api.OP2YYAuthAction
import com.teldafen.mobile.heytap.api.YY2OPLoginAction
import com.teldafen.mobile.heytap.api.YY2OPUserInfoAction
import com.yy.mobile.baseapi.AuthCallback
import com.yy.mobile.heytap.OPYYSDK
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoginBusiness private constructor() {

    /**
     * Listener for login-state changes; a null argument means there is no signed-in user.
     */
    interface UserInfoCallback2 {
        fun onUserInfoChanged(userInfo : LiveUserInfo?)
    }

    /**
     * Holds the single instance, built the first time LoginBusiness.instance is read, which also
     * runs the init block below.
     */
    private object Holder {
        private val sInstance : LoginBusiness = LoginBusiness()

        val instance : LoginBusiness
            get() = sInstance
    }

    /**
     * Kept as a field so the singleton holds a strong reference; callbacks are stored only as
     * WeakReferences, so an unreferenced listener could be collected and stop firing.
     */
    private val userInfoCallback : UserInfoCallback2 = object : UserInfoCallback2 {
        override fun onUserInfoChanged(userInfo : LiveUserInfo?) {
            if (userInfo != null) {
                val oauthAction = obtainOauthAction()

                // The user code is fetched only when the SDK account is not signed in, or when no
                // auth action could be obtained.
                if (oauthAction == null || !oauthAction.isYYLogined) {
                    ensureUserCode()
                }
            } else {
                userCode = ""
                // Uses the cached field rather than obtainOauthAction, so logout happens only if
                // the action was obtained earlier.
                oauthAction?.logout()
            }

        }
    }

    private var oauthAction: OP2YYAuthAction? = null
    private var userInfoAction: YY2OPUserInfoActionImpl? = null
    private var mDisposable : Disposable? = null
    /**
     * Empty means not fetched yet or cleared on sign-out; ensureUserCode requests a new one only
     * while it is empty.
     */
    var userCode : String = ""

    /**
     * Stays -1 until bindOauthLogin succeeds; the user-info factory falls back to it when the auth
     * action has no current id.
     */
    var yyUid : Long = -1

    private val mUserCodeViewModel : SelfUserCodeViewModel by lazy { SelfUserCodeViewModel() }

    private val registeredCallbacks = LinkedHashSet<WeakReference<UserInfoCallback2>>()
    /**
     * WeakReference compares by identity, so adding the same callback twice stores two entries and
     * it is notified twice.
     */
    private val pendingCallbacks = LinkedHashSet<WeakReference<UserInfoCallback2>>()


    /**
     * Must stay below the fields above: Kotlin runs initializers in declaration order, so
     * pendingCallbacks and userInfoCallback would still be null here otherwise.
     */
    init {
        // Runs whenever the SDK asks for the action and reads the id at that moment; with no auth
        // action and no bind yet it passes "-1".
        OPYYSDK.registerAction(YY2OPUserInfoAction::class.java) {
            val oauthAction = this@LoginBusiness.obtainOauthAction()
            val yyUid = oauthAction?.currentYYId?.toString() ?: this@LoginBusiness.yyUid.toString()

            userInfoAction = YY2OPUserInfoActionImpl(yyUid)
            userInfoAction
        }
        // Captures userCode when the SDK creates the action, so an action made before
        // applyUserCode runs gets the empty code.
        OPYYSDK.registerAction(YY2OPLoginAction::class.java) { YY2OPLoginActionImpl(userCode) }
        observeLoginState()
        addPendingCallback(userInfoCallback)
    }

    fun addCallback(callback: UserInfoCallback2?) {
        if (callback == null) return
        registeredCallbacks.add(WeakReference(callback))
    }

    fun addPendingCallback(iUserInfoBack: UserInfoCallback2) {
        pendingCallbacks.add(WeakReference(iUserInfoBack))
    }

    /**
     * Signed in with no code fetches one; otherwise forceUpdate=true refreshes the session;
     * otherwise nothing happens. Signed in with a code and forceUpdate=true therefore refreshes
     * instead of refetching.
     */
    fun ensureUserCode(forceUpdate : Boolean = false) {
        val user2 = LoginManagerDelegate.getInstance()
        if (user2.isLoggedIn && TextUtils.isEmpty(userCode)) {
            mUserCodeViewModel.requestUserCode(object : SelfUserCodeViewModel.UserCodeCallback {
                override fun onResult(userCode : PbUsercode.UserCode?) {
                    applyUserCode(userCode)
                }

            })
        } else if (forceUpdate) {
            refreshLoginSession()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun applyUserCode(userCode : PbUsercode.UserCode?) {
        // A null result, which is how a failed request arrives, leaves userCode unchanged, so the
        // next ensureUserCode call tries again.
        userCode?.let {
            this.userCode = it.data.code
            bindOauthLogin(this.userCode)
        }
    }


    private fun bindOauthLogin(userCode : String) {
        // Does nothing if the SDK cannot supply an auth action; only a successful bind changes
        // yyUid.
        obtainOauthAction()?.bindLogin(userCode, object : AuthCallback {
            override fun onSuccess(userId : Long, ticket : String, isNew : Boolean) {
                super.onSuccess(userId, ticket, isNew)
                yyUid = userId
            }

            override fun onFail(reason : String?) {
                super.onFail(reason)
            }
        })
    }

    private fun observeLoginState() {
        val user2 = LoginManagerDelegate.getInstance()
        mDisposable = user2.userObservable
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .map(UserInfoMapper)
                .subscribe(object : Consumer<LiveUserInfo> {
                    override fun accept(userInfo : LiveUserInfo?) {
                        userInfo?.let {
                            // State 3 only fills a missing fakeUid and notifies nobody; state 2
                            // notifies; every other state is ignored.
                            if (it.serverState == 3 && ("" == it.fakeUid)) {
                                val delegate = LoginManagerDelegate.getInstance()
                                it.fakeUid = delegate.fakeUID
                            } else if (it.serverState == 2) {
                                if (TextUtils.isEmpty(it.uid)) {
                                    // 如果uid为空，用户信息则通知为空
                                    notifyUserInfo(null)
                                } else {
                                    // 返回记录中的用户信息
                                    val delegate = LoginManagerDelegate.getInstance()
                                    // Forwards the delegate's stored info, not the mapped value
                                    // it.
                                    notifyUserInfo(delegate.userInfo)
                                }
                            }
                        }
                    }
                })
    }

    private object UserInfoMapper : Function<UserInfo2, LiveUserInfo> {
        override fun apply(userInfo : UserInfo2) : LiveUserInfo {
            return AppConstants.toUserInfo(userInfo)
        }
    }


    /**
     * Caches the first non-null action; a null from OPYYSDK is retried on the next call. The app
     * context must be an Application or the cast throws.
     */
    private fun obtainOauthAction(): OP2YYAuthAction? {
        if (oauthAction == null) {
            oauthAction =
                    OPYYSDK.obtainAction(
                            OP2YYAuthAction::class.java,
                            (AppContextHolder.getInstance().appContext) as Application, null, true
                    )
        }
        return oauthAction
    }

    /**
     * Registered callbacks run before pending ones, each set in insertion order.
     */
    fun notifyUserInfo(userInfo : LiveUserInfo?) {
        registeredCallbacks.forEach {
            it.get()?.onUserInfoChanged(userInfo)
        }

        pendingCallbacks.forEach {
            it.get()?.onUserInfoChanged(userInfo)
        }
        // 一次性回调，通知后清除
        registeredCallbacks.clear()
    }

    /**
     * Refreshes only when the app user is signed in and the auth action is missing or not signed
     * in.
     */
    fun retryLoginIfNeeded() {
        val oauthAction = obtainOauthAction()
        if (oauthAction != null) {
            if (oauthAction.isYYLogined) {
                return
            }
        }

        val user = LoginManagerDelegate.getInstance()
        if (user.isLoggedIn) {
            refreshLoginSession()
        }
    }

    fun refreshLoginSession() {
        // Launched on GlobalScope: the call is neither awaited nor tied to any lifecycle.
        GlobalScope.launch {
            LoginManagerDelegate.getInstance().refreshUser()
        }
    }

    /**
     * Stops login-state updates for good, since the subscription is made only in init.
     */
    fun onDestroy() {
        mDisposable?.let {
            if (it.isDisposed) {
                return
            }
            it.dispose()
        }
    }

    companion object {

        val instance: LoginBusiness
            get() = Holder.instance
    }
}
