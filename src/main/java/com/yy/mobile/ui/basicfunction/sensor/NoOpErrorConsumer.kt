/*
 * Ignores every Throwable it receives, so those errors are simply dropped.
 */
package com.yy.mobile.ui.basicfunction.sensor

import io.reactivex.functions.Consumer

internal object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {

    }
}
