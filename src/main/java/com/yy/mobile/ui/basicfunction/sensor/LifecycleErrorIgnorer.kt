/*
 * Error consumer for the activity lifecycle subscription that discards every error.
 */
package com.yy.mobile.ui.basicfunction.sensor

import io.reactivex.functions.Consumer

/**
 * 忽略生命周期的错误
 */
internal object LifecycleErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
