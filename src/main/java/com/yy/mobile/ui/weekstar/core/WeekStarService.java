/*
 * Declares the week star core service. Its query methods take parameters that mirror the request
 * messages in WeekStarProtocol. It also has getters and setters for weekly gift data and three
 * boolean flags.
 */
package com.yy.mobile.ui.weekstar.core;

import com.garvato.core.CoreService;

import io.reactivex.Flowable;

import java.util.Map;
import java.util.Vector;

public interface WeekStarService extends CoreService {
    Vector<Map<String, String>> getGetWeeklyGift();

    boolean getIsWeekstar();

    boolean getKickOffMode();

    boolean getLiveMode();

    void queryAnchorChangeMicReq(long anchorId, long cid, long giftId);

    void queryGrabChestReq(String chestId);

    void queryPMobGetWeeklyGiftReq();

    void queryPMobStartActReq(long uid, long anchorId, long topCid, long subCid);

    /**
     * Only this query returns its response, as a Flowable of WeekStarNameRsp; every other query
     * returns void.
     */
    Flowable<WeekStarProtocol.WeekStarNameRsp> queryPMobWeekStarNameReq();

    void queryWeekStar(long anchorId);

    void setGetWeeklyGift();

    void setIsWeekstar(boolean isWeekstar);

    void setKickOffMode(boolean kickOffMode);

    void setLiveMode(boolean liveMode);
}
