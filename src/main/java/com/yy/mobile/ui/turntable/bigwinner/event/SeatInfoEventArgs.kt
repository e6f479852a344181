/*
 * Wraps a string-keyed seat map; toString prints the whole map for logging.
 */
package com.yy.mobile.ui.turntable.bigwinner.event

class SeatInfoEventArgs(val seatMap: Map<String, String>) {
    override fun toString(): String {
        return "BigWinner_OnUpdateSeatInfo_EventArgs(seatMap=$seatMap)"
    }
}
