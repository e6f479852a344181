/*
 * Test-only entry that joins a channel by sid and ssid from an Activity.
 */
package com.teldafen.mobile.meipai.api

import android.app.Activity

interface MP2YYTestChannelAction {
    /**
     * 测试相关接口,测试使用
     */
    fun joinChannel(context: Activity, sid:Long, ssid:Long)
}
