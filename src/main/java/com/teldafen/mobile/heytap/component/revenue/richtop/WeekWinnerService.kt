/*
 * Core service contract: it takes winner rows, looks up an anchor nick by gift type and streams
 * winner responses as a Flowable.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

import com.garvato.core.CoreService
import io.reactivex.Flowable

interface WeekWinnerService : CoreService {
    fun weekWinnerData(mlist: MutableList<Map<String, String>>)
    fun weekWinnerAnchorNickByGiftId(giftType: Int): String
    fun onQueryWinnerGift(): Flowable<WeekStarProtocols.ConsumeWeekRankLastWeekWinnerRsp>
}
