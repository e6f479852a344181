/*
 * Contract for whether full startup may run outside the main process.
 */
package com.teldafen.opensdk.mobile.host.init

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
public interface SpdtInitProcess{
    fun canInitInOtherProcess(): Boolean
}
