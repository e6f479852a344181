/*
 * An RxJava error consumer that logs each Throwable under the AnimationManager tag; playBigLight
 * passes it to subscribe.
 */
package com.teldafen.mobile.heytap.gift.streamlight

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

/**
 * SVGA 解析流的错误回调，只记录日志
 */
internal class ParseErrorLogger<T> : Consumer<Throwable> {

    companion object {
        val ERROR_CONSUMER = ParseErrorLogger<Any>()
    }

    override fun accept(e: Throwable) {
        MLog.info("AnimationManager", "parserSvgaFile $e")
    }
}
