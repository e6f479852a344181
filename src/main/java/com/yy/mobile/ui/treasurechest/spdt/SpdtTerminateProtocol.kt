/*
 * Declares, under @SpdtExpect, a way to get the class of a TypeRangeProvider protocol type.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.garvato.core.ent.protos.TypeRangeProvider

@SpdtExpect
interface SpdtTerminateProtocol {

    fun <T : TypeRangeProvider> getProtocolClass(): Class<T>

}
