/*
 * Immutable holder of one TurnTableLotteryResult passed in at construction and stored without
 * copying.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.turntable.info.TurnTableLotteryResult;

public final class LotteryResultEvent {

    public final TurnTableLotteryResult lotteryResult;

    public LotteryResultEvent(TurnTableLotteryResult result) {
        lotteryResult = result;
    }
}
