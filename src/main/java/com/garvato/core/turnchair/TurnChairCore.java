/*
 * Declares the turn-chair operations. These are request methods that return nothing, a boolean
 * state getter, and a get/set pair for an int lottery time value shared with callers.
 */
package com.garvato.core.turnchair;

import com.garvato.core.CoreService;

import java.util.Map;

public interface TurnChairCore extends CoreService {

    void queryTurnChairRecord();

    void queryTurnChairPapular(String roundId);

    void queryTurnChairMyRecord(long uid, int curPage, int pageNum);

    void queryTurnChairBetting(long uid, int type, String roundId, Map<Integer, Integer> infoMap);

    void queryTurnChairMain();

    void queryTurnChairPublic();

    void queryTurnChairUserInfo(long uid);

    void queryTurnChairLottery(String roundId);

    boolean getQueryTurnChairMainState();

    int getLotteryConsummeTime();

    void setLotteryConsummeTime(int time);
}
