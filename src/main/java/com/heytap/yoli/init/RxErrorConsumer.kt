/*
 * RxJava error consumer that prints the stack trace of a non-null throwable and logs its message
 * under "launch_init". Null input is ignored.
 */
package com.heytap.yoli.init

import com.heytap.browser.common.log.CommonLog
import io.reactivex.functions.Consumer

object RxErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        if (throwable != null) {
            throwable.printStackTrace()
            CommonLog.e("launch_init", "get RxJavaPlugins error:%s", throwable.message)
        }
    }
}
