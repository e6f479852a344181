/*
 * Timed NamedTask that registers a new UserNameChangeReceiver for the user-center name-change
 * action on the given context, matching the inline registerReceiver step in initMainProcess.
 */
package com.heytap.yoli

import android.content.Context
import android.content.IntentFilter
import android.util.Log
import com.heytap.browser.tools.NamedTask

class UserNameReceiverTask(
    private val logName: String,
    name: String,
    args: Array<Any?>,
    private val context: Context
) : NamedTask(name, args) {
    override fun execute() {
        val startTime: Long = System.nanoTime()
        val userNameChangeReceiver = UserNameChangeReceiver()
        val intentFilter = IntentFilter().apply {
            addAction("com.oppo.usercenter.modify_name")
        }
        // Each run registers its own receiver instance, referenced afterwards only through the
        // context registration.
        context.registerReceiver(userNameChangeReceiver, intentFilter)
        val pastTime: Long = System.nanoTime() - startTime
        Log.i(
            "DEBUG_BOOT", "traceMethod async."
                    + logName + " waste time:" + pastTime + " ns," + pastTime / 1e6 + "ms"
        )
    }
}
