package com.heytap.okhttp.extension.util

import com.heytap.common.bean.TimeStat
import com.heytap.nearx.taphttp.statitics.bean.CallStat
import kotlin.jvm.JvmStatic
import okhttp3.Call
import okhttp3.RealCall

object CallStats {

    @JvmStatic
    fun getTimeStat(call: Call?): TimeStat? {
        return if (call is RealCall) call.timeStat else null
    }

    @JvmStatic
    fun getConnectIpAddress2(call: Call?): String? {
        // For a non-RealCall this returns an empty string, not null, unlike the other getters
        // here.
        return if (call is RealCall) call.connectIpAddress else ""
    }

    @JvmStatic
    fun getRouteType2(call: Call?): Int?{
        return if(call is RealCall) call.routeType else null
    }

    @JvmStatic
    fun setCallStat(call: Call, callStat: CallStat) {
        // Calls of any other type are left unchanged, and the stat is not stored.
        if (call is RealCall) {
            call.callStat = callStat
        }
    }

    @JvmStatic
    fun getCallStat(call: Call): CallStat? {
        return if (call is RealCall) call.callStat else null
    }
}
