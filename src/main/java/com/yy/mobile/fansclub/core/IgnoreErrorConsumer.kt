package com.yy.mobile.fansclub.core

import io.reactivex.functions.Consumer

/**
 * Swallows errors of the union token request.
 */
internal object IgnoreErrorConsumer : Consumer<Throwable> {
    /**
     * Drops the error: the open-up request is never sent and nothing is logged.
     */
    override fun accept(t: Throwable?) {
    }

}
