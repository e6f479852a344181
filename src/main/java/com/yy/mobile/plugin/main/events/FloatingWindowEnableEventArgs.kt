/*
 * Immutable data class holding one enable flag; equal flags make equal instances.
 */
package com.yy.mobile.plugin.main.events

/**
 *  显示/关闭 小窗口
 */
data class FloatingWindowEnableEventArgs(val enable: Boolean) {
    override fun toString(): String {
        return "FloatingWindowEnableEventArgs(enable=$enable)"
    }
}
