/*
 * Empty event type; toString always returns the same fixed text, as it has no properties.
 */
package com.yy.mobile.plugin.main.events

/**
 * 从小窗口 进入频道
 */
class JoinChannelFromWindowEventArgs {
    override fun toString(): String {
        return "JoinChannelFromWindowEventArgs()"
    }
}
