/*
 * Takes each login lifecycle event, posts a matching state to the LoginStateStore, logs it, and
 * then relays it to the listeners in list order. The post and the log run at once in the caller's
 * call. Listener calls are queued onto the Android main thread, so they run after the current
 * main-thread task, once the state has been posted. A named login is first filled with a locally
 * cached ThirdPartyInfo when one fits.
 */
package com.teldafen.mobile.magnet.core.login

import android.util.Base64

import androidx.annotation.MainThread

import com.teldafen.mobile.magnet.core.b.MagnetLog as AuthLogger
import com.teldafen.mobile.magnet.core.state.CreditState
import com.teldafen.mobile.magnet.core.state.CrossProcessLoginState
import com.teldafen.mobile.magnet.core.state.LoginEventState
import com.teldafen.mobile.magnet.core.state.LoginStateStore
import com.teldafen.mobile.magnet.core.state.LogoutState
import com.teldafen.mobile.magnet.core.repo.LoginErrorCode
import com.teldafen.mobile.magnet.core.repo.LoginException
import com.teldafen.mobile.magnet.core.repo.LoginResult
import com.teldafen.mobile.magnet.core.repo.SelfInfo
import com.teldafen.mobile.magnet.core.repo.ThirdPartyInfo

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

open class LoginDispatcher(
    private val TAG: String,
    private val state: LoginStateStore,
    private val listeners: List<LoginListener>
) : LoginListener {

    /**
     * scheduleDirect on this scheduler defers the listener calls instead of running them inside
     * the current event method.
     */
    private val scheduler: Scheduler = AndroidSchedulers.mainThread()

    @MainThread
    override fun onAnonymousLogin(anonymousUid: Long) {
        state.post(LoginEventState(anonymousUid))
        AuthLogger.info(TAG, "匿名登录: uid = $anonymousUid")
        scheduler.scheduleDirect {
            dispatchToListeners { it.onAnonymousLogin(anonymousUid) }
        }
    }

    @MainThread
    override fun onNamedLogin(info: LoginResult) {
        // Both the CreditState and the listeners get the filled result, not the raw info.
        val filled = fillLocalAccount(info)
        state.post(CreditState(filled))
        AuthLogger.info(
            TAG,
            "登录成功: uid = " + filled.selfInfo.uid
        )
        scheduler.scheduleDirect { dispatchToListeners { it.onNamedLogin(filled) } }
    }

    /**
     * info 中没有 thirdPartyInfo 时, 使用本地缓存中 uid 一致的 ThirdPartyInfo,
     * 不一致则清除本地缓存的 uid
     */
    private fun fillLocalAccount(info: LoginResult): LoginResult {
        // Only a result without thirdPartyInfo is changed; a result that already has one is
        // returned unchanged.
        if (info.thirdPartyInfo == null) {
            val local = ThirdPartyInfo.find(state.getSavedYyUid())
            // The cached yyUid is a string, so the uid is compared through toString: uid 42
            // matches yyUid "42". If there is no cached entry or the values differ, the saved
            // yyUid is cleared and info is returned unchanged.
            return if (local != null && local.yyUid == info.selfInfo.uid.toString()) {
                LoginResult(info.selfInfo, info.isNewUser, info.credit, local)
            } else {
                state.updateYyUid("")
                info
            }
        }
        return info
    }

    @MainThread
    fun onCrossProcessLogin(uid: Long) {
        state.post(CrossProcessLoginState(uid))
        AuthLogger.info(TAG, "在别的进程登录成功: " + uid)
        // Only the uid is known from the other process, so listeners get a bare result with
        // isNewUser false and an empty credit. No ThirdPartyInfo lookup is done.
        val crossProcessAccount = LoginResult(SelfInfo(uid = uid), false, "")
        scheduler.scheduleDirect { dispatchToListeners { it.onNamedLogin(crossProcessAccount) } }
    }

    @MainThread
    override fun onKickOff(code: LoginErrorCode, reason: String) {
        // Kick-off and logout post the same LogoutState, so only the listeners can tell the two
        // apart.
        state.post(LogoutState())
        AuthLogger.info(TAG, "被踢下线: " + reason)
        scheduler.scheduleDirect { dispatchToListeners { it.onKickOff(code, reason) } }
    }

    @MainThread
    override fun onLogout() {
        state.post(LogoutState())
        AuthLogger.info(TAG, "退出登录成功")
        scheduler.scheduleDirect { dispatchToListeners { it.onLogout() } }
    }

    @MainThread
    override fun onLoginInterrupt(error: LoginException) {
        state.post(LoginEventState(error))
        AuthLogger.error(TAG, "登录断开: " + error.message)
        scheduler.scheduleDirect { dispatchToListeners { it.onLoginInterrupt(error) } }
    }

    private fun dispatchToListeners(block: (LoginListener) -> Unit) {
        listeners.forEach(block)
    }
}
