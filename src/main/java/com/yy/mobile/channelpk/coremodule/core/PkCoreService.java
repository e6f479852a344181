/*
 * Declares the PK core service on top of CoreService. UI listeners register through addCallback
 * and are dropped through removeCallback. The other methods read or push PK state: state, seat and
 * score data, score and time ranges, seat counts, MVP and rank changes, round start and end,
 * status, result, remaining times, early-end use and title texts.
 */
package com.yy.mobile.channelpk.coremodule.core;

import com.yy.mobile.channelpk.coremodule.data.PkData;
import com.yy.mobile.channelpk.coremodule.data.PkSearchData;
import com.yy.mobile.channelpk.coremodule.data.PkSearchResult;
import com.garvato.core.CoreService;

public interface PkCoreService extends CoreService {
    /**
     * Adds a PkUiCallback listener. Pair each call with removeCallback using the same instance.
     */
    void addCallback(PkUiCallback callback);

    PkData getPkState();

    PkSearchData getSeatData();

    void notifyScoreRange(long first, long second);

    void notifyTimeRange(long first, long second);

    PkSearchResult getScoreData();

    void refreshView();

    void removeCallback(PkUiCallback callback);

    void resetSeats();

    void setMvpUid(long uid);

    void setScoreData(PkSearchResult result);

    void updateSeatCount(int first, int second);

    void stopPkTimer();

    void onPkRoundStart();

    void onPkRoundEnd();

    void onUidChanged(long uid);

    void onMvpChanged(long uid);

    void onRankUpdate(long uid);

    void updateRank(long uid, int rank);

    void setPkStatus(int status);

    void setRemainingTimes(int times);

    void resetData();

    void setPkResult(int result);

    void useEarlyEndChance(int count);

    void setTitleText(String text);

    void setSubtitleText(String text);
}
