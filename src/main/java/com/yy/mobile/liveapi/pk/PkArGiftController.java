/*
 * Service contract for PK crown and loser-gift features. It requests AR gift state and info for a
 * channel pair, exposes the latest crown, loser-gift and scene data, shows or clears the effect,
 * and sends crown gifts.
 */
package com.yy.mobile.liveapi.pk;

import com.garvato.core.CoreService;

import java.util.Map;

public interface PkArGiftController extends CoreService {

    String reqArState(long topCid, long subCid, long sideTopCid);

    void reqPCrossPKArGiftInfo(long topCid, long subCid, long sideTopCid);

    void reqPCrossPKArGiftInfo(long topCid, long subCid, Map<String, String> args);

    PkCrownInfo getPkCrownInfo();

    PkLoserGiftInfo getPkLoserGiftInfo();

    void showPkArgift();

    void clearPkArgift();

    void sendCrownGift(int propId, long targetUid, int propCount, int nObjId);

    boolean isShowPkCrown();

    void setIsShowPkCrown(boolean showPkCrown);

    boolean isInitialState();

    PkSceneConfig getPkScenenConfig();

}
