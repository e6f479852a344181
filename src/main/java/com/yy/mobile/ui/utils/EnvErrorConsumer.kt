/*
 * Error Consumer that logs each received Throwable with its stack trace under the EnvManager tag.
 */
package com.yy.mobile.ui.utils

import android.util.Log
import io.reactivex.functions.Consumer

internal class EnvErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Log.e("EnvManager", "getEnvSettingInfoForSDcard error", throwable)
    }
}
