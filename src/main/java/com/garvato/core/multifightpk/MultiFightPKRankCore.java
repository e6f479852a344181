/*
 * Contract for fetching a channel's guest contribution ranking for a given rank day as a stream.
 */
package com.garvato.core.multifightpk;

import com.garvato.core.CoreService;

import io.reactivex.Flowable;

/**
 * @Description: 多人游戏排行核心接口
 */
public interface MultiFightPKRankCore extends CoreService {

    Flowable<GuestContRankEventArgs> queryAllGuestContRank(int rankDay);

}
