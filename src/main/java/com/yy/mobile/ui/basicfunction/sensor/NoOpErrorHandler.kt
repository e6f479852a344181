/*
 * Also ignores every Throwable; bind uses it for the sensor subscription.
 */
package com.yy.mobile.ui.basicfunction.sensor

import io.reactivex.functions.Consumer

internal object NoOpErrorHandler: Consumer<Throwable> {
    override fun accept(t: Throwable?) {

    }
}
