/*
 * Error consumer for the sensor stream that discards every error it receives.
 */
package com.yy.mobile.ui.basicfunction.sensor

import io.reactivex.functions.Consumer

/**
 * 忽略控制的错误
 */
internal object BindErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
