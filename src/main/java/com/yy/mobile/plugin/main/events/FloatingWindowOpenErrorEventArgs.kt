/*
 * Propertyless event type whose toString returns one fixed text for every instance.
 */
package com.yy.mobile.plugin.main.events

/**
 * 小窗口 打开失败
 */
class FloatingWindowOpenErrorEventArgs {
    override fun toString(): String {
        return "FloatingWindowOpenErrorEventArgs()"
    }
}
