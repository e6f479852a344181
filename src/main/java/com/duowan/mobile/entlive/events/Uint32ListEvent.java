/*
 * Carries a Vector of Uint32 values by reference, so later changes to the vector show through to
 * subscribers.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Vector;

public final class Uint32ListEvent {
    public final Vector<Uint32> uint32List;

    public Uint32ListEvent(Vector<Uint32> uint32List) {
        this.uint32List = uint32List;
    }
}
