/*
 * Config center log sink; ConfigCenter's default discards every call.
 */
package com.example.configcenter

interface ILog {

    fun i(info: String)

    fun d(info: String)

    fun e(error: Throwable)

}
