/*
 * Carries one guest contribution rank result from the rank core to its subscribers: the rank day
 * echoed by the server and the parsed list of guest entries.
 */
package com.garvato.core.multifightpk;

import java.util.List;

/**
 * @see MultiFightPKRankCore
 * @Description: 查询排行榜参数
 */
public class GuestContRankEventArgs {

    public int rankDay;

    public List<GuestContRankInfo> list;

    public GuestContRankEventArgs(int rankDay, List<GuestContRankInfo> rankList) {
        this.rankDay = rankDay;
        this.list = rankList;
    }

    @Override
    public String toString() {
        return "MultiFightPK_OnQueryAllGuestContRank_EventArgs{" +
                "rankDay=" + rankDay +
                ", list=" + list +
                '}';
    }

}
