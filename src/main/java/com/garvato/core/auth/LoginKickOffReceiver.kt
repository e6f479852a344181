/*
 * Routes Magnet kick-off callbacks to a pluggable KickOffHandler. It first tries the current
 * FragmentActivity, and if that attempt fails it keeps the kick-off to retry on the next
 * FragmentActivity resume. start() must be called before anything is received; it registers both
 * the activity lifecycle callbacks and the login listener, and stop() removes them. Only one
 * kick-off is kept pending at a time. It is cleared when a named login happens or when a retry
 * succeeds. With no handler set, every kick-off counts as handled.
 */
package com.garvato.core.auth

import android.app.Activity
import android.os.Looper
import androidx.annotation.MainThread
import androidx.fragment.app.FragmentActivity
import com.teldafen.mobile.magnet.southpole.Magnet
import com.yy.mobile.util.activity.YYActivityManager
import com.yy.mobile.util.log.MLog

/**
 * 接收和处理顶号消息.
 *
 * 设置 [LoginKickOffReceiver.handler], 即可侵入业务处理流程.
 * 未能处理的顶号会暂存, 在下一个 FragmentActivity resume 时重试.
 */
object LoginKickOffReceiver {

    private const val TAG = "LoginKickOffReceiver"

    /**
     * Runs on every activity resume, but only a FragmentActivity with a pending kick-off triggers
     * a retry. If the handler returns false, the pending entry stays for the next resume.
     */
    private val activityLifecycleCallbacks = object : com.yy.mobile.init.DefaultActivityLifecycleCallbacks() {
        override fun onActivityResumed(activity: Activity?) {
            if (activity is FragmentActivity) {
                pendingKickOff?.let {
                    if (performKickOff(activity, it.code, it.reason)) {
                        setPendingKickOff(null)
                    }
                }
            }
        }
    }

    /**
     * Holds the code and reason so a failed kick-off can be replayed unchanged later.
     */
    private data class KickOffIntent(
        val code: com.teldafen.mobile.magnet.core.repo.LoginErrorCode,
        val reason: String
    )

    /**
     * A single slot: a second unhandled kick-off replaces the first rather than queueing behind
     * it.
     */
    private var pendingKickOff: KickOffIntent? = null

    /**
     * Throws AssertionError off the main thread, so every path that reaches it (kick-off, named
     * login, resume retry) must be called on the main thread.
     */
    private fun setPendingKickOff(kickOff: KickOffIntent?) {
        assertMainThread()
        pendingKickOff = kickOff
    }

    private val loginStateListener = object : com.teldafen.mobile.magnet.core.login.LoginListener {
        @MainThread
        override fun onAnonymousLogin(anonymousUid: Long) {
            super.onAnonymousLogin(anonymousUid)
        }

        @MainThread
        override fun onLoginInterrupt(error: com.teldafen.mobile.magnet.core.repo.LoginException) {
            super.onLoginInterrupt(error)
        }

        @MainThread
        override fun onLogout() {
            super.onLogout()
        }

        // A new named login makes any stored kick-off stale, so it is dropped before a later
        // resume could replay it.
        override fun onNamedLogin(info: com.teldafen.mobile.magnet.core.repo.LoginResult) {
            setPendingKickOff(null)
        }

        override fun onKickOff(code: com.teldafen.mobile.magnet.core.repo.LoginErrorCode, reason: String) {
            // No current activity, a non-FragmentActivity, or one that is finishing all yield
            // false, which stores the kick-off for the next resume.
            YYActivityManager.INSTANCE.currentActivity.let { activity ->
                if (activity is FragmentActivity && !activity.isFinishing) {
                    performKickOff(activity, code, reason)
                } else {
                    false
                }
            }.let { result ->
                if (!result) {
                    setPendingKickOff(KickOffIntent(code, reason))
                }
            }
        }
    }

    /**
     * Null makes performKickOff return true, so kick-offs are logged and dropped instead of being
     * stored.
     */
    var handler: KickOffHandler? = null

    fun start() {
        YYActivityManager.INSTANCE.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        Magnet.addStateListener(loginStateListener)
    }

    /**
     * Unregisters in the reverse order of start(); any pending kick-off is left in place.
     */
    fun stop() {
        Magnet.removeStateListener(loginStateListener)
        YYActivityManager.INSTANCE.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    private fun performKickOff(activity: FragmentActivity, code: com.teldafen.mobile.magnet.core.repo.LoginErrorCode, reason: String): Boolean {
        MLog.info(TAG, "performKickOff activity = $activity, code = $code, reason = $reason")
        // Example: handler null gives true; a handler returning false gives false, which keeps or
        // stores the kick-off for retry.
        return handler?.handleKickOff(activity, code, reason) ?: true
    }

    private fun assertMainThread() {
        // Compares the calling thread's Looper with the main Looper; threads without a Looper
        // return null and fail too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw AssertionError("Only the main thread can do this.")
        }
    }

}
