/*
 * Data holder for a PK loser-gift state: channel ids, effect values and counts. Its extra string
 * map also carries MVP effect settings.
 */
package com.yy.mobile.liveapi.pk;

import com.yy.mobile.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class PkLoserGiftInfo {
    public int mState;
    public long topCid;
    public long subCid;
    public int loserEf;
    public int loserEfLvl;
    public int eraserNum;
    public int cfLenNum;
    public Map<String, String> extendInfo = new HashMap<>();

    /**
     * Returns null when the MVPCTYPE key is absent.
     */
    public String getMvpEffect() {
        return extendInfo.get("MVPCTYPE");
    }

    /**
     * The raw string goes to StringUtils.safeParseInt, even when the key is absent and the value
     * is null.
     */
    public int getMvpEffectType() {
        return StringUtils.safeParseInt(extendInfo.get("MVPCTYPEEF"));
    }

    @Override
    public String toString() {
        return "PkLoserGiftInfo{" +
                "mState=" + mState +
                ", ltopcid=" + topCid +
                ", lsubcid=" + subCid +
                ", loserEfLvl=" + loserEfLvl +
                ", eraserNum=" + eraserNum +
                ", cfLENNUM=" + cfLenNum +
                ", loserEf=" + loserEf +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
