/*
 * Singleton Logger2 that forwards every call unchanged to whatever implementation is stored in
 * logger, so callers log through one fixed object.
 */
package com.yy.mobile.multivlayout.logging

object LoggerFacade : Logger2 {
    /**
     * Starts as AndroidLogger; assigning another Logger2 reroutes all later calls.
     */
    var logger: Logger2 = AndroidLogger()

    override fun v(TAG: String, msg: String?) {
        logger.v(TAG, msg)
    }

    override fun d(TAG: String, msg: String?) {
        logger.d(TAG, msg)
    }

    override fun i(TAG: String, msg: String?) {
        logger.i(TAG, msg)
    }

    override fun w(TAG: String, msg: String?) {
        logger.w(TAG, msg)
    }

    override fun e(TAG: String, msg: String?) {
        logger.e(TAG, msg)
    }

    override fun e(TAG: String, msg: String?, t: Throwable) {
        logger.e(TAG, msg, t)
    }

    override fun e(TAG: String, t: Throwable) {
        logger.e(TAG, t)
    }
}
