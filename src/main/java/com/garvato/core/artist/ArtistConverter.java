/*
 * Turns the QueryAnchorDaySignRsp protocol message into a plain ArtistState with int and long
 * fields. converterToPCliIsSignin2RspEntValue calls convertToIsSignin2EntValue once for each entry
 * in the day record map. Both methods always return a new object. A null input gives an object
 * with its default values. Any Throwable while copying is logged, and the partly filled object is
 * still returned.
 */
package com.garvato.core.artist;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

public class ArtistConverter {
    /**
     * Field mapping is result, signState to resCode, uid, then dayStatA, dayStatB, signStatY,
     * signStatZ and dayStatF to rankA through rankE. Each Uint32 is widened with intValue or
     * longValue.
     */
    public static ArtistState converterToPCliIsSignin2RspEntValue(ArtistProtocols.QueryAnchorDaySignRsp value) {
        ArtistState pEntValue = new ArtistState();
        if (value != null) {
            try {
                pEntValue.result = value.result.intValue();
                pEntValue.resCode = value.signState.intValue();
                pEntValue.uid = value.uid.longValue();
                // The uid set is copied only when the target set exists and the source holds at
                // least one element. A null or empty source leaves the target set unchanged.
                if (!(pEntValue.uidSet == null || value.uidSet == null || value.uidSet.size() <= 0)) {
                    for (Uint32 uid : value.uidSet) {
                        pEntValue.uidSet.add(Long.valueOf(uid.longValue()));
                    }
                }
                // date is assigned by reference, and so are signNote and extendInfo below, so
                // these fields share their objects with the protocol message.
                pEntValue.date = value.date;
                pEntValue.rankA = value.dayStatA.intValue();
                pEntValue.rankB = value.dayStatB.intValue();
                pEntValue.rankC = value.signStatY.intValue();
                pEntValue.rankD = value.signStatZ.intValue();
                pEntValue.rankE = value.dayStatF.intValue();
                if (!(pEntValue.dayRecordMap == null || value.dayRecordMap == null || value.dayRecordMap.size() <= 0)) {
                    // Each Uint32 key becomes a long key in the target map. A null value still
                    // produces a default IsSignin2EntValue, because convertToIsSignin2EntValue
                    // returns a new object for null.
                    for (Map.Entry<Uint32, ArtistProtocols.IsSignin2Info> rspItem : value.dayRecordMap.entrySet()) {
                        long uid2 = ((Uint32) rspItem.getKey()).longValue();
                        IsSignin2EntValue itemValue = convertToIsSignin2EntValue((ArtistProtocols.IsSignin2Info) rspItem.getValue());
                        pEntValue.dayRecordMap.put(uid2, itemValue);
                    }
                }
                pEntValue.signNote = value.signNote;
                pEntValue.extendInfo = value.extendInfo;
            } catch (Throwable e) {
                MLog.error("ArtistDataRspEntValueConverter", "[PCliIsSignin2RspEntValue] convert to pc li is signin 2 rsp ent value error!" + e);
            }
        }
        return pEntValue;
    }

    /**
     * Copies seven counters from IsSignin2Info, turning each Uint32 into an int. signSeq goes to
     * seq, and userForAnchorTotal goes to userForAnchorTotalCount.
     */
    public static IsSignin2EntValue convertToIsSignin2EntValue(ArtistProtocols.IsSignin2Info value) {
        IsSignin2EntValue pEntValue = new IsSignin2EntValue();
        if (value != null) {
            try {
                pEntValue.seq = value.signSeq.intValue();
                pEntValue.contCount = value.contSignCount.intValue();
                pEntValue.userExperience = value.userExperience.intValue();
                pEntValue.anchorDaySignCount = value.anchorDaySignCount.intValue();
                pEntValue.userForAnchorTotalCount = value.userForAnchorTotal.intValue();
                pEntValue.maxContSignCount = value.maxContSignCount.intValue();
                pEntValue.rank = value.rank.intValue();
            } catch (Throwable e) {
                MLog.error("ArtistDataRspEntValueConverter", "[IsSignin2EntValue] convert to pc li is signin 2 rsp ent value error!" + e);
            }
        }
        return pEntValue;
    }
}
