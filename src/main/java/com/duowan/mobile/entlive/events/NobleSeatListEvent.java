/*
 * Carries a Vector of NobleInfo2 entries by reference, so any change made to the vector after
 * posting is visible to subscribers.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.nobleSeat.core.NobleSeatProtocols.NobleInfo2;

import java.util.Vector;

public final class NobleSeatListEvent {
    public final Vector<NobleInfo2> nobleSeats;

    public NobleSeatListEvent(Vector<NobleInfo2> nobleSeats) {
        this.nobleSeats = nobleSeats;
    }
}
