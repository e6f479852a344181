/*
 * Immutable data class carrying a single hasFocus flag and nothing else.
 */
package com.yy.mobile.plugin.main.events

/**
 * 窗口得到或者失去焦点
 */
data class FocusChangedEventArgs(val hasFocus: Boolean) {
    override fun toString(): String {
        return "IActivityClient_onWindowFocusChanged_EventArgs(hasFocus=$hasFocus)"
    }
}
