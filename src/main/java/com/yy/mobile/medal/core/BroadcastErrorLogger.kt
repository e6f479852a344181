/*
 * Logs errors from MedalCoreImpl's MedalNotify broadcast stream at info level under its tag.
 */
package com.yy.mobile.medal.core

import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

internal object BroadcastErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        MLog.info(MedalCoreImpl.TAG, e.toString())
    }
}
