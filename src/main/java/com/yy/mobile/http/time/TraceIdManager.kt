/*
 * Builds trace ids from a random UUID plus the current minute as yyyyMMddHHmm. A system time-tick
 * broadcast keeps that minute string up to date, so each call only reads it instead of formatting
 * the clock.
 */
package com.yy.mobile.http.time

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.utils.DateUtil
import com.yy.mobile.util.log.MLog

import java.util.Date
import java.util.UUID

object TraceIdManager {

    const val TRACE_ID_HEADER = "x-traceid"

    private val tickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            MLog.info("UUIDManager", "onReceive")
            currentTime = DateUtil.dateToString(Date(), "yyyyMMddHHmm")
        }
    }

    private var currentTime: String

    init {
        val filter = IntentFilter().also {
            it.addAction(Intent.ACTION_TIME_TICK)
        }
        // If the app context is null, the receiver is never registered and the timestamp keeps its
        // init value.
        BasicConfig.getInstance().appContext?.registerReceiver(tickReceiver, filter)
        currentTime = DateUtil.dateToString(Date(), "yyyyMMddHHmm")
    }

    fun getTraceId(): String {
        return "${UUID.randomUUID()}-$currentTime"
    }

}
