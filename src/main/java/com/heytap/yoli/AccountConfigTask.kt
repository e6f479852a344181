/*
 * Configures the account SDK as a timed NamedTask: execute sets the release environment on
 * AccountAgent, then logs the elapsed time under the DEBUG_BOOT tag.
 */
package com.heytap.yoli

import android.util.Log
import com.heytap.browser.tools.NamedTask
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.usercenter.accountsdk.AccountSDKConfig

class AccountConfigTask(
    private val logName: String,
    name: String,
    args: Array<Any?>
) : NamedTask(name, args) {
    override fun execute() {
        val startTime: Long = System.nanoTime()
        AccountAgent.config(
            AccountSDKConfig.Builder()
                .env(AccountSDKConfig.ENV.ENV_RELEASE)
        )
        // Dividing nanoseconds by 1e6 gives a Double, so 1,500,000 ns is logged as 1.5ms.
        val pastTime: Long = System.nanoTime() - startTime
        Log.i(
            "DEBUG_BOOT", "traceMethod async."
                    + logName + " waste time:" + pastTime + " ns," + pastTime / 1e6 + "ms"
        )
    }
}
