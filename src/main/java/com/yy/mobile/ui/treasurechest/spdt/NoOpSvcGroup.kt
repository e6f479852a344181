/*
 * Implements group join and leave as calls that do nothing.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class NoOpSvcGroup : SpdtSvcGroup {
    override fun joinGroup2() = Unit

    override fun leaveGroup2() = Unit
}
