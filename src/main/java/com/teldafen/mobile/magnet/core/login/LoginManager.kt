/*
 * Receives login lifecycle events, moves the shared LoginStateMachine to the matching state, logs
 * the event, and then relays it to every registered LoginListener. Each handler changes the state
 * right away, but the listeners run later, in a task posted to the Android main-thread scheduler.
 * Before a named login is stored, it gains the third-party info saved in the state machine if that
 * info's yyUid matches the logged-in uid; if not, the saved value is cleared. It implements
 * LoginListener, so it can be passed wherever a listener is expected.
 */
package com.teldafen.mobile.magnet.core.login

import android.util.Base64
import androidx.annotation.MainThread
import com.teldafen.mobile.magnet.core.b.MagnetLog
import com.teldafen.mobile.magnet.core.repo.LoginErrorCode
import com.teldafen.mobile.magnet.core.repo.LoginException
import com.teldafen.mobile.magnet.core.repo.LoginResult
import com.teldafen.mobile.magnet.core.repo.SelfInfo
import com.teldafen.mobile.magnet.core.repo.ThirdPartyInfo
import com.teldafen.mobile.magnet.core.c.CrossProcessState
import com.teldafen.mobile.magnet.core.c.InterruptState
import com.teldafen.mobile.magnet.core.c.LoggedInState
import com.teldafen.mobile.magnet.core.c.LoginStateMachine
import com.teldafen.mobile.magnet.core.c.LogoutState
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 账号管理模块
 */
internal open class LoginManager(
    private val TAG: String,
    private val state: LoginStateMachine,
    private val listeners: List<LoginListener>
) : LoginListener {

    /**
     * Listener calls are posted here and not run inline, so they happen after the current handler
     * returns, even when that handler is already on the main thread.
     */
    private val scheduler: Scheduler = AndroidSchedulers.mainThread()

    /**
     * 匿名登录成功（成功后返回的是Anonymous信息）
     *
     * @param uid 匿名登录后，服务器返回的匿名uid
     */
    @MainThread
    override fun onAnonymousLogin(uid: Long) {
        // An anonymous login is recorded as an InterruptState that carries the uid, not as a
        // logged-in state.
        state.moveToState(InterruptState(uid))
        MagnetLog.info(TAG, "匿名登录: uid = $uid")
        // 通知监听者
        notify { it.onAnonymousLogin(uid) }
    }

    /**
     * 记名登录成功（成功后返回的是SelfInfo信息）
     *
     * @param info 记名登录成功后返回的相关信息
     */
    @MainThread
    override fun onNamedLogin(info: LoginResult) {
        // The info is enriched before the state change, so LoggedInState and the listeners both
        // receive the same enriched result.
        val newInfo = addThirdPartyInfo(info)
        // The log line below masks credit only on a copy, so newInfo keeps the real credit.
        state.moveToState(LoggedInState(newInfo))
        // 日志中不输出续命码
        MagnetLog.info(
            TAG, "登录成功: ${Base64.encodeToString(newInfo.copy(credit = "***").toString().toByteArray(), Base64.NO_WRAP)}"
        )
        // 通知监听者
        notify { it.onNamedLogin(newInfo) }
    }

    /**
     * Returns info unchanged if it already has third-party info. Otherwise it parses the JSON
     * stored in the state machine and attaches it only when its yyUid matches the uid.
     */
    private fun addThirdPartyInfo(info: LoginResult): LoginResult {
        if (info.thirdPartyInfo != null) {
            return info
        }
        // 从状态机里面找
        val thirdPartyInfo = ThirdPartyInfo.fromJson(state.thirdPartyInfo)
        // The comparison is between strings: uid 42 becomes "42", so a stored yyUid of "042" does
        // not match. A failed parse (null) or a mismatch clears the stored value.
        return if (thirdPartyInfo != null && thirdPartyInfo.yyUid == info.selfInfo.uid.toString()) {
            // 找到了，填入
            info.copy(thirdPartyInfo = thirdPartyInfo)
        } else {
            // 找不到, 清空
            state.thirdPartyInfo = ""
            info
        }
    }

    /**
     * 别的进程登录成功（只返回uid）
     */
    @MainThread
    fun onCrossProcessLogin(uid: Long) {
        // Another process holds the login, so only the uid is known. Listeners get a built
        // LoginResult with isNewUser false and an empty credit, and no third-party info is added.
        state.moveToState(CrossProcessState(uid))
        MagnetLog.info(TAG, "在别的进程登录成功: $uid")
        val result = LoginResult(SelfInfo(uid), false, "")
        // 通知监听者
        notify { it.onNamedLogin(result) }
    }

    /**
     * 因为其他设备登录而被踢下线
     */
    @MainThread
    override fun onKickOff(code: LoginErrorCode, reason: String) {
        // A kick-off and a logout both end in LogoutState; only the listener callback differs.
        state.moveToState(LogoutState())
        MagnetLog.info(TAG, "被踢下线: $reason")
        // 通知监听者
        notify { it.onKickOff(code, reason) }
    }

    /**
     * 退出登录成功
     */
    @MainThread
    override fun onLogout() {
        state.moveToState(LogoutState())
        MagnetLog.info(TAG, "退出登录成功")
        // 通知监听者
        notify { it.onLogout() }
    }

    /**
     * 登录中断
     */
    @MainThread
    override fun onLoginInterrupt(error: LoginException) {
        // Here InterruptState keeps the exception, while onAnonymousLogin builds it from a uid.
        state.moveToState(InterruptState(error))
        MagnetLog.error(TAG, "登录断开: ${error.message}")
        // 通知监听者
        notify { it.onLoginInterrupt(error) }
    }

    /**
     * crossinline is needed because the lambda is called inside the Runnable given to
     * scheduleDirect, where a non-local return is not allowed.
     */
    private inline fun notify(crossinline action: (LoginListener) -> Unit) {
        // 在主线程通知监听者
        scheduler.scheduleDirect {
            // Listeners are called in list order; if one throws, the loop stops before the later
            // ones.
            listeners.forEach { action(it) }
        }
    }
}
