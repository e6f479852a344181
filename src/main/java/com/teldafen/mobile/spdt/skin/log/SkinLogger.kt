/*
 * Declares tagged info, error and debug logging, each taking any nullable message.
 */
package com.teldafen.mobile.spdt.skin.log

interface SkinLogger {
    fun info(tag: String, msg: Any?)
    fun error(tag: String, msg: Any?)
    fun debug(tag: String, msg: Any?)
}
