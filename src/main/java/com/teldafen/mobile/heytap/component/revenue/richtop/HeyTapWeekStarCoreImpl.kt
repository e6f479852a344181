/*
 * Keeps last week's week-star winners keyed by gift type and sends the query for them.
 * Construction registers WeekStarProtocols, and onQueryWinnerGift sends its request and returns
 * the response as a Flowable. weekWinnerData rebuilds winnerInfos from string maps.
 * weekWinnerAnchorNickByGiftId reads from winnerInfos and returns an empty string for a type it
 * does not hold.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.util.StringUtils
import com.garvato.core.AbstractBaseCore
import io.reactivex.Flowable

/**
 *  周星榜获胜者信息
 */

@DartsRegister(dependent = WeekWinnerService::class)
class HeyTapWeekStarCoreImpl : AbstractBaseCore(), WeekWinnerService {
    init {
        WeekStarProtocols.registerProtocols()
    }

    override fun onQueryWinnerGift(): Flowable<WeekStarProtocols.ConsumeWeekRankLastWeekWinnerRsp> {

        val req = WeekStarProtocols.ConsumeWeekRankLastWeekWinnerReq()
        return sendEntRequest(WeekStarProtocols.ConsumeWeekRankLastWeekWinnerRsp::class.java, req)

    }

    override fun weekWinnerAnchorNickByGiftId(giftType: Int): String {
        winnerInfos[giftType]?.let {
            return it.anchorNick
        }
        return ""
    }

    override fun weekWinnerData(mlist: MutableList<Map<String, String>>) {
        // Clearing first makes each call replace the earlier winners rather than merge with them.
        winnerInfos.clear()
        for (map in mlist) {
            val type = map["type"] ?: ""
            val typeCode = StringUtils.safeParseInt(type)

            //用户id
            val uid = map["uid"] ?: ""
            val uidCode = StringUtils.safeParseLong(uid)

            //用户昵称
            val nick = map["nick"] ?: ""

            //主播ID
            val anchorId = map["anchor_uid"] ?: ""
            val anchorIdCode = StringUtils.safeParseLong(anchorId)

            //主播昵称
            val anchorNick = map["anchor_nick"] ?: ""

            val winnerInfo = WinnerInfo(typeCode, uidCode, nick, anchorIdCode, anchorNick)
            // Only positive type codes are stored. A later map with the same type overwrites an
            // earlier one, so two entries with type "3" keep only the second.
            if (typeCode > 0) {
                winnerInfos[typeCode] = winnerInfo
            }

        }
    }

    private var winnerInfos: MutableMap<Int, WinnerInfo> = mutableMapOf()

    data class WinnerInfo(
            val type: Int,
            val uid: Long,
            val nick: String,
            val anchorUid: Long,
            val anchorNick: String
    )

}
