package com.yy.mobile.util.log

/**
 * Default logger, just use this one. No need to create new one. Callers reach it as
 * DefaultLogger.DEFAULT.
 */
object DefaultLogger : BaseLogger() {
    val DEFAULT: DefaultLogger get() = this
}
