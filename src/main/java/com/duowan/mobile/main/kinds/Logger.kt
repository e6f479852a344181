/*
 * Process-wide logging facade whose every call goes unchanged to the replaceable logger field.
 * That field starts as MyLogger and can be swapped by KindsManager.setLogger.
 */
package com.duowan.mobile.main.kinds

object Logger : ILogger {
    /**
     * Replacing this redirects all later Logger calls.
     */
    var logger: ILogger = MyLogger()

    override fun v(tag: String, msg: String?) {
        logger.v(tag, msg)
    }

    override fun d(tag: String, msg: String?) {
        logger.d(tag, msg)
    }

    override fun i(tag: String, msg: String?) {
        logger.i(tag, msg)
    }

    override fun w(tag: String, msg: String?) {
        logger.w(tag, msg)
    }

    override fun e(tag: String, msg: String?) {
        logger.e(tag, msg)
    }

    override fun e(tag: String, msg: String?, t: Throwable) {
        logger.e(tag, msg, t)
    }

    override fun e(tag: String, t: Throwable) {
        logger.e(tag, t)
    }
}
