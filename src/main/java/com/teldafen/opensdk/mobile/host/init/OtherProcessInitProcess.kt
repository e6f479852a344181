/*
 * SpdtInitProcess for the Flavor236Op flavor; it answers true, so full setup runs in every
 * process.
 */
package com.teldafen.opensdk.mobile.host.init

import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(Flavor236Op::class)
public class OtherProcessInitProcess : SpdtInitProcess {
    override fun canInitInOtherProcess(): Boolean {
        return true
    }
}
