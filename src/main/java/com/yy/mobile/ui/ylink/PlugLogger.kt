/*
 * Writes indented timing logs under the "NovaPlug" tag, and only in debuggable builds. The level,
 * and so the indent, comes from the kind of object passed: none 0, Activity 1, either Fragment
 * type 2, anything else 3. Each level keeps its own last message and time, so every line shows how
 * long has passed since the previous line at that level.
 */
package com.yy.mobile.ui.ylink

import android.app.Activity
import android.app.Fragment
import android.util.Log
import android.util.SparseArray
import com.yy.mobile.config.BasicConfig

object PlugLogger {
    /**
     * Maps a level to the last message and time logged at that level.
     */
    private val plugInfos = SparseArray<PlugInfo>()

    private data class PlugInfo(val msg: String, val time: Long)

    @JvmStatic
    @JvmOverloads
    fun i(msg: String, obj: Any? = null, level: Int = when (obj) {
        null -> 0
        is Activity -> 1
        is androidx.fragment.app.Fragment, is Fragment -> 2
        else -> 3
    }) {
        val basicConfig = BasicConfig.getInstance()
        if (basicConfig.isDebuggable.not()) return

        // For example, "a" logged at level 1 at time 1000 followed by "b" at time 1250 prints
        // "b【250ms after a】". The first message at a level has no suffix.
        val plugInfo = plugInfos[level]
        val current = System.currentTimeMillis()
        val timing = plugInfo?.run {
            "【${current - time}ms after ${this.msg}】"
        } ?: ""
        val preMsg = obj?.run { "[${javaClass.simpleName}]" } ?: ""
        Log.i("NovaPlug", "\t".times(level) + preMsg + msg + timing)

        // Replaces the entry for this level so the next call measures from this message.
        plugInfos.put(level, PlugInfo(msg, current))
    }

    private operator fun String.times(n: Int): String = repeat(n)
}
