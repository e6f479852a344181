/*
 * Drives a 3x3 grid of nine seats (indices 0..8) through a lottery round. It fades the grid out or
 * shows it, starts and stops the seat zone's lottery animation, and fills each seat's logo, score,
 * top icon and back-side gift list from BigWinnerService. Per call, getResults reads either the
 * winner results or, in watch mode, the watch results. lastWinnerPair tracks which seat holds the
 * top icon across repeated updateWinnerTopLabel calls. hideAllWinnerScore, clearTopLabelInfo and
 * onDispose reset it, so a round must start with one of them before labels are updated again.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner

import androidx.annotation.IntRange
import androidx.core.view.ViewCompat
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerResult
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerResults
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerService
import com.yy.mobile.ui.turntable.v2.bigwinner.widget.WinnerSeatZone
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManager
import com.bratevik.utils.CollectionUtils

class WinnerSeatZoneDelegate(val seatZone: WinnerSeatZone) {

    private var mIsWatchMode = false
    private var TAG = "WinnerSeatZoneDelegate"

    /**
     * Produces the reset value for lastWinnerPair: index -1 and score -1.
     */
    private var DefaultPairSupplier: () -> Pair<Int, Int> = { -1 to -1 }

    // Seat index and score of the current top winner; first is -1 when there is none
    private var lastWinnerPair = DefaultPairSupplier()

    fun onInit() {
        disableAllSeatFlip()
    }

    fun watchMode(isWatchMode: Boolean) {
        mIsWatchMode = isWatchMode
    }

    fun disableAllSeatFlip() {
        // Seats are made non-flippable and non-clickable here, and again when the animation starts
        // or stops.
        for (index in 0..8) {
            val seat = seatZone.getSeatByIndex(index)
            seat.setEnableFlip(false)
            seat.isClickable = false
        }
    }

    /**
     * 隐藏整个3x3的区域
     */
    fun hideSeatZone() {
        MLog.info(TAG, "hideSeatZone")
        // The fade keeps running after this returns; stopLotteryAnim and onDispose cancel it.
        ViewCompat.animate(seatZone)
            .alpha(0.0f)
            .start()
    }

    fun showSeatZone() {
        MLog.info(TAG, "showSeatZone")
        seatZone.alpha = 1.0f
    }

    /**
     * 开始抽奖动画
     */
    fun startLotteryAnim() {
        MLog.info(TAG, "startLotteryAnim")
        disableAllSeatFlip()
        // Both calls reset lastWinnerPair, so the new round starts with no top winner.
        clearTopLabelInfo()
        hideAllWinnerScore()
        seatZone.startLotteryAnim()
    }

    /**
     * 停止抽奖动画
     *
     * 1.停止动画
     * 2.显示区域
     * 3.隐藏所有的分数
     * 4.清空所有座位信息
     * 5.清空胜利者标签信息
     * 6.清空所有座位的背面的礼物列表
     * 7.所有座位不可点击
     */
    fun stopLotteryAnim() {
        MLog.info(TAG, "stopLotteryAnim")
        seatZone.stopLotteryAnim()
        // The pending fade is cancelled before showSeatZone sets alpha, so the fade cannot keep
        // driving alpha to zero afterwards.
        ViewCompat.animate(seatZone).cancel()
        showSeatZone()
        hideAllWinnerScore()
        clearAllSeatInfo()
        clearTopLabelInfo()
        clearAllSeatBackSideScoreList()
        disableAllSeatFlip()
    }

    /**
     * 立即重置每个座位的正面
     */
    fun restFrontSildeImmediate() {
        for (index in 0..8) {
            seatZone.getSeatByIndex(index).resetFront(false)
        }
    }

    /**
     * 填充指定座位的背面礼物列表
     */
    private fun fillDataIntoBackSideScoreList(@IntRange(from = 0, to = 8) index: Int, result: BigWinnerResult?) {
        val seat = seatZone.getSeatByIndex(index)
        // The list is cleared first, so refilling never appends to old items. A null result or an
        // empty giftVector leaves the seat with an empty list.
        seat.clearScoreList()
        if (result != null) {
            if (!CollectionUtils.empty(result.giftVector)) {
                for (pair in result.giftVector) {
                    val giftId = pair.first
                    val giftNum = pair.second
                    MLog.debug(
                        TAG, "addScoreItem index: $index" +
                                " giftId: $giftId giftNum: $giftNum"
                    )
                    // Gift id and count are both converted with toInt before the item is added.
                    seat.addScoreItem(giftId.toInt(), giftNum.toInt())
                }
            } else {
                MLog.info(TAG, "fill error, giftVector" + index + " is empty")
            }
        } else {
            MLog.info(TAG, "fill error, result item" + index + " = null")
        }
    }

    private fun getResults(): BigWinnerResults? {
        val results = CoreManager.getCore(BigWinnerService::class.java)
            .getWinnerResults()
        // In watch mode the watch results are returned in place of the winner results.
        return if (mIsWatchMode) CoreManager.getCore(BigWinnerService::class.java).getWatchResults()
        else results
    }

    /**
     * 填充所有座位的背面礼物列表
     */
    fun fillDataIntoAllBackSideScoreList() {
        MLog.info(TAG, "fillDataIntoAllBackSideScoreList")
        val results = getResults()
        for (index in 0..8) {
            var result: BigWinnerResult? = null
            if (!(results == null || results.bigWinnerResults.isEmpty())) {
                // Seats 0..8 index the list directly; a seat past the end of the list gets no
                // result.
                result = results.bigWinnerResults.getOrNull(index)
            }
            fillDataIntoBackSideScoreList(index, result)
        }
    }

    /**
     * 清空所有座位背面的礼物列表
     */
    fun clearAllSeatBackSideScoreList() {
        MLog.info(TAG, "clearAllSeatBackSideScoreList")
        for (index in 0..8) {
            seatZone.getSeatByIndex(index).clearScoreList()
        }
    }

    /**
     * 更新所有座位信息
     */
    fun updateAllSeatInfo() {
        val seatInfos = CoreManager.getCore(BigWinnerService::class.java)
            .getSeatInfos()
        if (seatInfos.isNotEmpty()) {
            for (i in 0..8) {
                // Seat info keys are 1-based strings, so seat 0 reads key "1" and seat 8 reads
                // "9". A missing key passes a null logo url.
                val logoUrl = seatInfos["${i + 1}"]
                seatZone.getSeatByIndex(i).updateSeatInfo(logoUrl)
                MLog.info(TAG, "update seat$i, logourl:$logoUrl")
            }
        } else {
            MLog.info(TAG, "seatInfos is empty, clear all seat")
            // Empty seat infos clear every seat rather than leaving the old logos.
            clearAllSeatInfo()
        }
    }

    /**
     * 清空所有座位信息
     */
    fun clearAllSeatInfo() {
        MLog.info(TAG, "clearAllSeatInfo")
        for (index in 0..8) {
            seatZone.getSeatByIndex(index).clearSeatInfo()
        }
    }

    /**
     * 更新赢家标签
     */
    fun updateWinnerTopLabel(index: Int) {
        val results = getResults()
        if (results == null || CollectionUtils.empty(results.bigWinnerResults)) {
            MLog.debug(TAG, "updateWinnerTopLabel winnerresult = null")
            clearTopLabelInfo()
            return
        }
        // An index past the end of the results leaves both the icons and lastWinnerPair unchanged.
        val winnerResult = results.bigWinnerResults.getOrNull(index) ?: return
        // On the first call after a reset, this seat becomes the top winner whatever its score.
        if (lastWinnerPair.first == -1) {
            lastWinnerPair = index to winnerResult.score
            seatZone.getSeatByIndex(index).updateTopIcon(true)
            MLog.info(TAG, "updateWinnerTopLabel index:$index lastIndex:0")
        } else if (winnerResult.score > lastWinnerPair.second) {
            val lastIndex = lastWinnerPair.first
            seatZone.getSeatByIndex(lastIndex).updateTopIcon(false)
            lastWinnerPair = index to winnerResult.score
            MLog.info(TAG, "updateWinnerTopLabel index:$index lastIndex:$lastIndex")
            seatZone.getSeatByIndex(lastWinnerPair.first).updateTopIcon(true)
        }
    }

    /**
     * 显示胜利者分数
     */
    fun showWinnerScore(index: Int) {
        val results = getResults()
        // Null results do nothing, as do an empty list and an out-of-range index below.
        if (results == null) {
        } else {
            if (results.bigWinnerResults.isEmpty()) {
                MLog.info(TAG, "showWinnerScore bigWinnerResults is empty")
                return
            }
            val winnerResult = results.bigWinnerResults.getOrNull(index) ?: return
            MLog.info(
                TAG, "showWinnerSocre "
                        + "item$index -> score: ${winnerResult.score}"
            )
            seatZone.getSeatByIndex(index).updateScore(winnerResult.score, true)
        }
    }

    /**
     * 隐藏所有座位的胜利者分数
     */
    fun hideAllWinnerScore() {
        MLog.info(TAG, "hideAllWinnerScore")
        // Resetting here keeps a top winner from an earlier round from carrying into the next one.
        lastWinnerPair = DefaultPairSupplier()
        for (index in 0..8) {
            seatZone.getSeatByIndex(index).updateScore(0, false)
        }
    }

    /**
     * 隐藏所有座位的胜利角标
     */
    fun clearTopLabelInfo() {
        MLog.info(TAG, "clearTopLabelInfo")
        lastWinnerPair = DefaultPairSupplier()
        for (index in 0..8) {
            seatZone.getSeatByIndex(index).updateTopIcon(false, false)
        }
    }

    fun updateWatchSeatInfo() {
        MLog.info(TAG, "updateWatchSeatInfo")
        val watchResults =
            CoreManager.getCore(BigWinnerService::class.java).getWatchResults()
        // Seats are updated only when exactly nine watch results exist, so indexing 0..8 stays in
        // range. Any other count leaves the seats as they were.
        if (watchResults != null
            && !CollectionUtils.empty(watchResults.bigWinnerResults)
            && watchResults.bigWinnerResults.size == 9
        ) {
            for (index in 0..8) {
                val watchResult = watchResults.bigWinnerResults[index]
                MLog.info(TAG, "update watch seat$index avatar :${watchResult.logoUrl}")
                seatZone.getSeatByIndex(index).updateSeatInfo(watchResult.logoUrl)
            }
        }
    }

    fun onDispose() {
        // Only the pending fade and the top-winner state are reset; seat contents are left as they
        // are.
        ViewCompat.animate(seatZone).cancel()
        lastWinnerPair = DefaultPairSupplier()
    }

}
