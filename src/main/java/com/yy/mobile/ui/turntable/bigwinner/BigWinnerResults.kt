/*
 * Immutable outcome of one round: winning seat, total score, gifts as string pairs, per-seat
 * results.
 */
package com.yy.mobile.ui.turntable.bigwinner

import android.util.Pair

data class BigWinnerResults(
        val bigWinnerSeat: Int, // 大奖座位
        val totalScore: Int, // 总分
        val totalGiftVector: List<Pair<String, String>>, // 所有礼物
        val bigWinnerResults: List<BigWinnerResult>// 各座位的比赛结果
)
