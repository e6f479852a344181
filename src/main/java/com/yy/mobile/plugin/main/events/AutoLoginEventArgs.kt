/*
 * Immutable pair of an autoLogin flag and a userId, both with defaults.
 */
package com.yy.mobile.plugin.main.events

/**
 * 自动登陆
 */
data class AutoLoginEventArgs(val autoLogin: Boolean = false, val userId: Long = 0L) {
    override fun toString(): String {
        return "AutoLoginEventArgs(autoLogin=$autoLogin, userId=$userId)"
    }
}
