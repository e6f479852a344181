/*
 * Declares a logger with debug, info and error levels, each taking a tag and a message.
 */
package com.teldafen.mobile.magnet.core.log

interface Logger2 {

    fun debug(tag: String, msg: String)

    fun info(tag: String, msg: String)

    fun error(tag: String, msg: String)
}
