/*
 * Pairs an int result with a TurnTableEntryInfo, and the constructor takes the result first, then
 * the info.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.turntable.info.TurnTableEntryInfo;

public final class LotteryEntryEvent {

    public final TurnTableEntryInfo entryInfo;

    public final int mResult;

    public LotteryEntryEvent(int result, TurnTableEntryInfo info) {
        mResult = result;
        entryInfo = info;
    }
}
