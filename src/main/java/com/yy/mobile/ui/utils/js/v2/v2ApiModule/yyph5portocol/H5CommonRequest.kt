/*
 * Wraps a max/min type pair and an already encoded byte payload as a TypeRangeProvider request, so
 * YYPService can send raw bytes that come from the page.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.yyph5portocol

import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ent.protos.TypeRangeProvider

class H5CommonRequest(
    max: Int, min: Int, private val payload: ByteArray
) : TypeRangeProvider {
    private val max: Uint32 = Uint32(max)
    private val min: Uint32 = Uint32(min)

    override fun getMaxType(): Uint32 = max

    override fun getMinType(): Uint32 = min

    override fun toString(): String {
        return "H5CommonRequest(max.min=$max.$min)"
    }

    /**
     * Marshals by copying the payload bytes as they are. unString does nothing, so nothing is read
     * back into this type.
     */
    override fun toString(packBytes: PackBytes?) {
        if (packBytes == null) {
            throw NullPointerException()
        }
        packBytes.setBytes(payload)
    }

    override fun unString(packBytes: PackBytes?) = Unit
}
