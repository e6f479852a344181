/*
 * Immutable pair of an int result and a TurnTableEntryInfo, both set once in the constructor.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.turntable.info.TurnTableEntryInfo;

public final class EntryEvent {
    public final int mResult;

    public final TurnTableEntryInfo entry;

    public EntryEvent(int result, TurnTableEntryInfo entry) {
        mResult = result;
        this.entry = entry;
    }
}
