package com.yy.mobile.util.log

/**
 * Default logger, just use this one. No need to create new one.
 */
object DefaultLogger : BaseLogger()
