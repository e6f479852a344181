/*
 * Supplies the @SpdtActual SpdtSvcGroup, whose join and leave calls do nothing here.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class SvcGroupActual : SpdtSvcGroup {
    override fun joinGroup2() {
    }

    override fun leaveGroup2() {
    }
}
