/*
 * Logs errors from MedalCoreImpl's fan-club name change stream at info level under its tag.
 */
package com.yy.mobile.medal.core

import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

internal object FanNameErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        MLog.info(MedalCoreImpl.TAG, e.toString())
    }
}
