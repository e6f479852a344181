/*
 * Immutable data class wrapping one isOpen flag, true or false.
 */
package com.yy.mobile.plugin.main.events

/**
 * 小窗口 打开/关闭
 */
data class FloatingWindowOpenEventArgs(val isOpen: Boolean) {
    override fun toString(): String {
        return "FloatingWindowOpenEventArgs(isOpen=$isOpen)"
    }
}
