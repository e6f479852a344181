/*
 * Common start, stop and status contract implemented by both dispatchers.
 */
package com.yy.mobile.ui.publicchat.model.dispatch

interface WorkDispatcher {

    fun startWork()

    fun stopWork()

    fun isWorking():Boolean

}
