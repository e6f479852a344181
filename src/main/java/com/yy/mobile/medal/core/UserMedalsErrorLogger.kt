package com.yy.mobile.medal.core

import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

internal object UserMedalsErrorLogger : Consumer<Throwable> {
    /**
     * A failed medal query only logs. The cache keeps its previous contents.
     */
    override fun accept(e: Throwable) {
        MLog.info(MedalCoreImpl.TAG, e.toString())
    }
}
