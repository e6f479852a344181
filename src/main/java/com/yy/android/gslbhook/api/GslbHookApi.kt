/*
 * Contract for starting the GSLB hook, either plainly or with a switch plus white and black lists;
 * both return a Boolean.
 */
package com.yy.android.gslbhook.api

import android.content.Context

interface GslbHookApi {

    fun init(context: Context, appId: String): Boolean

    fun initWithConfig(context: Context, appId: String, gslbSwitch: Boolean, whiteList: Array<String>, blackList: Array<String>): Boolean

}
