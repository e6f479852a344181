/*
 * Declares the leveled logging calls, verbose through error, that LoggerFacade forwards and
 * AndroidLogger writes to Logcat.
 */
package com.yy.mobile.multivlayout.logging

interface Logger2 {
    fun v(TAG: String, msg: String?)
    fun d(TAG: String, msg: String?)
    fun i(TAG: String, msg: String?)
    fun w(TAG: String, msg: String?)
    fun e(TAG: String, msg: String?)
    fun e(TAG: String, msg: String?, t: Throwable)
    fun e(TAG: String, t: Throwable)
}
