/*
 * Default SpdtInitProcess answer: false, so full setup runs only in the main process.
 */
package com.teldafen.opensdk.mobile.host.init

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
public class NoOtherProcessInitProcess : SpdtInitProcess { //只允许主进程初始化
    override fun canInitInOtherProcess(): Boolean {
        return false
    }
}
