/*
 * Keeps the in-memory login state and the persisted login preferences in step. It starts in
 * LogoutState and clears stored credentials when the configured app id or key changes. It moves
 * between states only through switchTo, where the new state's transition writes preferences and
 * approves the change.
 */
package com.teldafen.mobile.magnet.core.state

import android.content.Context
import com.teldafen.mobile.magnet.core.init.UdbConfig

class LoginStateStore(context: Context, option: UdbConfig) {

    private val store = PreferenceStore(context)

    init {
        // A changed app id or key invalidates the stored uid, credit and third-party data,
        // resetting them to the same values LogoutState writes.
        if (store.appId != option.appid || store.appkey != option.appKey) {
            store.appId = option.appid
            store.appkey = option.appKey
            store.lastLoginUid = "0"
            store.lastCredit = ""
            store.thirdPartyInfo = ""
        }
    }

    @Volatile
    private var state: LoginState = LogoutState()

    private fun setState(newState: LoginState) {
        this.state = newState
    }

    val currentState: LoginState get() = state

    val currentUid: Long get() = state.currentUid

    val isLogin: Boolean get() = state.isLogin

    /**
     * Falls back to 0 when the stored text is not a number, for example an empty string.
     */
    val storedUid: Long get() = store.lastLoginUid.toLongOrNull() ?: 0

    val credit: String get() = store.lastCredit

    var thirdParty: String get() = store.thirdPartyInfo
    set(value) {store.thirdPartyInfo = value}

    // 会出现的状态:
    // 1. 跨进程登录状态携带UID
    // 2. 默认UID 为0 登出状态
    // 3. 登录事件UID > 0 或者有错误事件
    // 4. 本地登录状态
    // 5. 本地登出状态

    fun switchTo(newState: LoginState) {
        // The unlocked comparison skips equal states cheaply. It is repeated under the lock
        // because another thread may switch first.
        if (this.state != newState) synchronized(this) {
            val last = state
            // transition runs under the lock and may persist data or update the last state even
            // when it returns false and the state is kept.
            if (this.state != newState && newState.transition(last, store)) {
                setState(newState)
            }
        }
    }
}
