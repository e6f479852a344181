/*
 * Fixed pair of max and min Uint32 type values implementing TypeRangeProvider; its Packable
 * methods are empty, so packing writes nothing and unpacking leaves it unchanged.
 */
package com.garvato.core.ent.protos;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.Uint32;

public class TypeRange implements TypeRangeProvider {

    private final Uint32 maxType;
    private final Uint32 minType;

    /**
     * Arguments come max first, then min.
     */
    public TypeRange(Uint32 maxType, Uint32 minType) {
        this.maxType = maxType;
        this.minType = minType;
    }

    @Override
    public Uint32 getMaxType() {
        return maxType;
    }

    @Override
    public Uint32 getMinType() {
        return minType;
    }

    @Override
    public void toString(PackBytes out) {
    }

    @Override
    public void unString(PackBytes in) {
    }
}
