/*
 * Runnable singleton that posts a new PkEventStop on PluginBus each time it runs.
 */
package com.yy.mobile.channelpk.ui.pkavenger.dialog

import com.yy.mobile.channelpk.coremodule.event.PkEventStop
import com.yy.mobile.plugin.telleren.PluginBus

/**
 * 通过 PluginBus 发送 PkEventStop 事件
 */
object PostInvitedEventTask : Runnable {
    override fun run() {
        PluginBus.INSTANCE.get().post(PkEventStop())
    }
}
