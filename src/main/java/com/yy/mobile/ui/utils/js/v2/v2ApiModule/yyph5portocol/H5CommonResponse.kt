/*
 * Holds the bytes of a decoded response plus a max/min type pair; unpacking stores the packet's
 * bytes as payload, while packing writes nothing.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.yyph5portocol

import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ent.protos.TypeRangeSetter

class H5CommonResponse : TypeRangeSetter {

    var payload = ByteArray(0)

    /**
     * Both type values start at zero and change only through the Int setters, which wrap them in
     * Uint32.
     */
    private var maxType: Uint32 = Uint32(0)
    private var minType: Uint32 = Uint32(0)

    override fun getMaxType(): Uint32 = maxType
    override fun getMinType(): Uint32 = minType
    override fun setMinType(minType: Int) {
        this.minType = Uint32(minType)
    }

    override fun setMaxType(maxType: Int) {
        this.maxType = Uint32(maxType)
    }

    override fun toString(packBytes: PackBytes?) {
        // do nothing
    }

    /**
     * Requires a non-null packBytes; a null argument throws at the !! and payload keeps its old
     * value.
     */
    override fun unString(packBytes: PackBytes?) {
        payload = packBytes!!.bytes
    }

    override fun toString(): String {
        return "H5CommonResponse(max.min=$maxType.$minType)" +
                " payload byte[] len:${payload.size}"
    }
}
