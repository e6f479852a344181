/*
 * Logging sink with three levels, handed to the token sources.
 */
package com.yy.mobile.bizmodel.accesstoken

interface Logger {
    fun debug(msg: String)

    fun info(msg: String)

    fun error(msg: String)
}
