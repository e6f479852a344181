/*
 * Holds one TurnTableLottoryInfo in a public final field set by the constructor.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.turntable.info.TurnTableLottoryInfo;

public final class LotteryInfoEvent {

    public final TurnTableLottoryInfo lotteryInfo;

    public LotteryInfoEvent(TurnTableLottoryInfo info) {
        lotteryInfo = info;
    }
}
