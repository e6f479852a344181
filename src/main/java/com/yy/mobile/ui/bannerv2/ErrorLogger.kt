/*
 * Logs any banner stream error under the BannerCurtainPlay tag, so errors are handled rather than
 * left unhandled.
 */
package com.yy.mobile.ui.bannerv2

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        MLog.error(BannerCurtainPlay.TAG, error)
    }
}
