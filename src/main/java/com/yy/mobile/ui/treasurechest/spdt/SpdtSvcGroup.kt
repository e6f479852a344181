/*
 * Defines joining and leaving a service group, where leaveGroup2 undoes joinGroup2.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtSvcGroup {
    fun joinGroup2()

    fun leaveGroup2()
}
