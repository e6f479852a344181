/*
 * Bridges PK MVP callbacks to the app. Punish-tool lists are reposted on the default EventBus. MVP
 * identity is read from the string keys pkWin, pkWmvp, pkTmvpTeam and pkTmvp in extendInfo. A
 * nonzero pkWin selects the winner MVP path; otherwise a nonzero pkTmvpTeam selects the TMVP path.
 */
package com.teldafen.mobile.heytap.pk.mvp

import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.core.PkMvpCallbacks
import com.yy.mobile.channelpk.coremodule.data.model.ChannelPkToolInfo
import com.yy.mobile.channelpk.coremodule.data.model.PkMvpSeatRankItem
import com.yy.mobile.channelpk.coremodule.event.PkPropListEvent
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog

class PkNotifyProxy : PkMvpCallbacks() {
    override fun onPkMvpPunishToolsNotifyProxy(list: List<ChannelPkToolInfo>) {
        EventBus.getDefault().post(PkPropListEvent(list))
    }

    /**
     * Returns itemMap's head URL when item is the MVP of seat seatUid, and an empty string
     * otherwise. Example: pkWin "2", seatUid 2, pkWmvp "1001" and item.uid 1001 give the head URL.
     */
    override fun onMvpIdentityCheck(
        seatUid: Int,
        item: PkMvpSeatRankItem,
        itemMap: Map<String, String>,
        extendInfo: Map<String, String>
    ): String {
        val pkWin = extendInfo.get("pkWin")
        val pkWmvpUid = extendInfo.get("pkWmvp")
        val pkTmvpTeamSeat = extendInfo.get("pkTmvpTeam")
        val pkTmvpUid = extendInfo.get("pkTmvp")
        var pkTmvpUserAvatarUrl = ""
        //是否获胜的是自己所在队列并且是 MVP
        if (StringUtils.safeParseInt(pkWin) == seatUid && !StringUtils.isEmpty(pkWmvpUid) && StringUtils.safeParseLong(
                pkWmvpUid
            ) == item.uid
        ) {
            pkTmvpUserAvatarUrl = itemMap["head"] ?: ""
        }

        //是否未获胜未结算完成并且是 TMVP.
        if (StringUtils.safeParseInt(pkWin) == 0) {
            if (!StringUtils.isEmpty(pkTmvpTeamSeat) &&
                pkTmvpTeamSeat != "0" &&
                StringUtils.safeParseInt(pkTmvpTeamSeat) == seatUid &&
                !StringUtils.isEmpty(pkTmvpUid) &&
                StringUtils.safeParseLong(pkTmvpUid) == item.uid
            ) {
                pkTmvpUserAvatarUrl = itemMap["head"] ?: ""
            }
        }

        MLog.info("PKNotifyProxy", "pkTmvpUserAvatarUrl = $pkTmvpUserAvatarUrl")
        return pkTmvpUserAvatarUrl
    }

    override fun onMvpUidInRank(extendInfo: Map<String, String>): Long {
        val pkWin: String? = extendInfo.get("pkWin")

        val pkWmvpUid: String? = extendInfo.get("pkWmvp")

        val pkTmvpTeamSeat: String? = extendInfo.get("pkTmvpTeam")

        val pkTmvpUid: String? = extendInfo.get("pkTmvp")

        // Example: pkWin "0", pkTmvpTeam "1" and pkTmvp "77" return 77; when both pkWin and
        // pkTmvpTeam parse to 0 the result is 0.
        if(StringUtils.safeParseInt(pkWin) != 0){
            return StringUtils.safeParseLong(pkWmvpUid)
        }else if(StringUtils.safeParseInt(pkTmvpTeamSeat) != 0){
            return StringUtils.safeParseLong(pkTmvpUid)
        }

        return 0L
    }



}
