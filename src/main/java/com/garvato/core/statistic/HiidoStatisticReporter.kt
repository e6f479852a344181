/*
 * Maps each live-room user action to a fixed event ID and label pair, sometimes with the anchor
 * uid, and sends it through the statistic service as a Flavor236Op event. Every override funnels
 * into hiidoReport, and the object keeps no state, so the calls may come in any order.
 */
package com.garvato.core.statistic

import androidx.annotation.IntRange
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase

object HiidoStatisticReporter : StatisticReporter3 {
    private const val TAG = "OPHiidoReport"

    /**
     * Properties default to a fresh empty map, so events without extras still pass a non-null map.
     * If getCore returns null, the send is skipped but the debug log below still runs, so a log
     * line does not prove the event went out.
     */
    fun hiidoReport(event: String, label: String, properties: Map<String, String> = HashMap<String, String>()) {
        CoreManagerBase.getCore(StatisticService::class.java)?.run {
            // Uses the Class-based overload, passing the Java class of Flavor236Op rather than its
            // KClass.
            sendEventStatistic(
                Flavor236Op::class.java,
                event,
                label,
                properties
            )
        }
        MLog.debug(TAG, "OPHiidoReport=EVENT==$event/label==$label/properties==$properties")
    }

    override fun reportClickRichTop() {
        hiidoReport("10101", "0001")
    }

    override fun reportClickFirstRechargeGiftPack() {
        hiidoReport("10106", "0002")
    }

    override fun reportClickPkGiftPack() {
        hiidoReport("10106", "0003")
    }

    override fun reportClickLiveRank() {
        hiidoReport("10101", "0004")
    }

    override fun reportClickGiftIcon() {
        hiidoReport("10101", "0002")
    }

    override fun reportClickSendDanmu() {
        hiidoReport("10102", "0001")
    }

    override fun reportClickSendGift() {
        hiidoReport("10106", "0001")
    }

    override fun reportJoinChannel(anchorUid: Long, @IntRange(from = 1, to = 8) entryType: Int) {
        hiidoReport(
            "10101", "0005",
            hashMapOf("aid" to anchorUid.toString(), "entry_type" to entryType.toString())
        )
    }

    override fun reportClickSubscribe(anchorUid: Long) {
        hiidoReport(
            "10103", "0001",
            hashMapOf("aid" to anchorUid.toString())
        )
    }

    override fun reportSendPrivateChatSuccess(anchorUid: Long) {
        hiidoReport(
            "10104", "0001",
            hashMapOf("aid" to anchorUid.toString())
        )
    }

    override fun reportShowAnchorPersonalCard(anchorUid: Long) {
        hiidoReport(
            "10105", "0001",
            hashMapOf("aid" to anchorUid.toString())
        )
    }

    override fun reportClickTurnTableIcon() {
        hiidoReport("10106", "0005")
    }

    override fun reportChatGuideShow() {
        hiidoReport("10107", "0001")
    }

    override fun reportSubscribeGuideShow(anchorUid: Long) {
        hiidoReport("10107", "0002", hashMapOf("aid" to anchorUid.toString()))
    }

    override fun reportSubscribeFloatingShow(anchorUid: Long) {
        hiidoReport("10107", "0003", hashMapOf("aid" to anchorUid.toString()))
    }

    override fun reportClickSubscribeFloating(anchorUid: Long) {
        hiidoReport("10107", "0004", hashMapOf("aid" to anchorUid.toString()))
    }

    override fun reportClickWeekStarShow() {
        hiidoReport("10106", "0006")
    }
}
