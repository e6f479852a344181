/*
 * Keeps statistics for each call in a side table keyed by the Call object. Every accessor goes
 * through fieldsOf, which creates a CallFields entry the first time a call is seen. Because of
 * this, even getters add an entry. Entries go away when the call is garbage collected.
 */
package com.heytap.okhttp.extension.util

import com.heytap.common.bean.TimeStat
import com.heytap.nearx.taphttp.statitics.bean.CallStat
import kotlin.jvm.JvmStatic
import okhttp3.Call
import java.util.WeakHashMap

object CallStats {

    /**
     * The served OkHttp keeps RealCall package-private and without these fields, so each call's
     * stats are kept here instead, and dropped with the call.
     */
    private class CallFields {
        val timeStat = TimeStat()
        var callStat: CallStat? = null
        var connectIpAddress: String = ""
        var routeType: Int? = null
    }

    /**
     * Keys are held weakly, so an entry is dropped once its Call is no longer strongly reachable.
     */
    private val fields = WeakHashMap<Call, CallFields>()

    /**
     * The lock guards only the lookup or insert. Later reads and writes of the returned CallFields
     * happen outside it.
     */
    private fun fieldsOf(call: Call): CallFields = synchronized(fields) {
        fields.getOrPut(call) { CallFields() }
    }

    @JvmStatic
    fun getTimeStat(call: Call?): TimeStat? {
        return call?.let { fieldsOf(it).timeStat }
    }

    @JvmStatic
    fun getConnectIpAddress2(call: Call?): String? {
        // A null call yields an empty string, so this never returns null.
        return call?.let { fieldsOf(it).connectIpAddress } ?: ""
    }

    @JvmStatic
    fun getRouteType2(call: Call?): Int? {
        return call?.let { fieldsOf(it).routeType }
    }

    @JvmStatic
    fun setCallStat(call: Call, callStat: CallStat) {
        fieldsOf(call).callStat = callStat
    }

    @JvmStatic
    fun getCallStat(call: Call): CallStat? {
        return fieldsOf(call).callStat
    }
}
