/*
 * Writes indented debug lines to logcat under the DebugPlug tag, and returns at once unless
 * BasicConfig reports a debuggable build. lastEntries keeps the latest message and time for each
 * indent level, so each line shows how long ago the previous message at that level was logged.
 */
package com.yy.mobile.ui.ylink

import android.app.Activity
import android.app.Fragment
import android.util.Log
import android.util.SparseArray
import com.yy.mobile.config.BasicConfig
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object DebugLogger {

    private data class PlugInfo(val msg: String, val time: Long)

    private val lastEntries = SparseArray<PlugInfo>()

    // The level (indent depth) defaults to the kind of caller object.
    @JvmStatic
    @JvmOverloads
    fun logDebug(msg: String, o: Any? = null, i: Int = when (o) {
        null -> 0
        is Activity -> 1
        is Fragment,
        is androidx.fragment.app.Fragment -> 2
        else -> 3
    }) {
        if (!BasicConfig.getInstance().isDebuggable()) return
        val last = lastEntries.get(i)
        val current = System.currentTimeMillis()
        // Example: level 1 last logged "a" at 1000 ms and it is now 1250, so the suffix is 【250ms
        // after a】. The first line logged at a level has no suffix.
        val lastMsg = if (last != null) "【${current - last.time}ms after ${last.msg}】" else ""
        val obj = if (o != null) "[${o.javaClass.simpleName}]" else ""
        Log.i("DebugPlug", "\t".indent(i) + obj + msg + lastMsg)
        lastEntries.put(i, PlugInfo(msg, current))
    }

    private fun String.indent(count: Int) = repeat(count)

}
