/*
 * Converts a sign-in protocol response and its per-anchor info records into entity values,
 * unwrapping Uint32 fields to int or long. convertIsSignin2Rsp copies the scalar fields in order,
 * then the uid set and the info map, passing each map value to convertIsSignin2EntValue. Both
 * methods return a new object even for null input, and an exception stops copying but keeps the
 * fields already set.
 */
package com.garvato.core.artist;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

/**
 * IsSignin2Rsp 实体数据转换工具
 */
public class ArtistDataConverter {

    /**
     * 转换 IsSignin2Rsp 数据
     *
     * @param source 协议响应，可为 null
     * @return 转换结果，出错时返回已填充的部分
     */
    public static IsSignin2RspEntValue convertIsSignin2Rsp(ArtistProtocol.IsSignin2Rsp source) {
        IsSignin2RspEntValue result = new IsSignin2RspEntValue();
        if (source != null) {
            try {
                // A null wrapper field throws here, and every field below stays as constructed.
                result.result = source.result.intValue();
                result.resCode = source.resCode.intValue();
                result.uid = source.uid.longValue();
                // Only fills a uid set that the entity already created, and appends to it without
                // clearing.
                if (result.uidSet != null && source.uidSet != null && source.uidSet.size() > 0) {
                    for (Uint32 anchorId : source.uidSet) {
                        result.uidSet.add(anchorId.longValue());
                    }
                }
                result.date = source.date;
                result.userSigninQuery = source.userSigninQuery.intValue();
                result.anchorSigninQuery = source.anchorSigninQuery.intValue();
                result.userAnchorTotalQuery = source.userAnchorTotalQuery.intValue();
                result.userAnchorRankQuery = source.userAnchorRankQuery.intValue();
                result.anchorSignCount = source.anchorSignCount.intValue();

                if (result.signinInfoMap != null && source.signinInfoMap != null && source.signinInfoMap.size() > 0) {
                    // Each Uint32 key is widened to a long key; the values go through
                    // convertIsSignin2EntValue.
                    for (Map.Entry<Uint32, ArtistProtocol.IsSignin2Info> m : source.signinInfoMap.entrySet()) {
                        long anchorId = m.getKey().longValue();
                        // A null map value becomes an empty entity rather than a null entry.
                        IsSignin2EntValue entValue = convertIsSignin2EntValue(m.getValue());
                        result.signinInfoMap.put(anchorId, entValue);
                    }
                }
                // These two are assigned as is, so the result refers to the same objects as the
                // source.
                result.sessionInfo = source.sessionInfo;
                result.extendInfo = source.extendInfo;
            } catch (Throwable e) {
                // The exception is appended to the message as text, with no stack trace.
                MLog.error("ArtistDataRspEntValueConverter", "[PCliIsSignin2RspEntValue] convert to pc li is signin 2 rsp ent value error!" + e);
            }
        }
        return result;
    }

    /**
     * 转换 IsSignin2Info 数据
     *
     * @param source 单个主播的签到信息，可为 null
     * @return 转换结果，出错时返回已填充的部分
     */
    public static IsSignin2EntValue convertIsSignin2EntValue(ArtistProtocol.IsSignin2Info source) {
        IsSignin2EntValue value = new IsSignin2EntValue();
        if (source != null) {
            try {
                // A null field here leaves this and the later fields unset, and the partly filled
                // value is still returned.
                value.seq = source.seq.intValue();
                value.contCount = source.contCount.intValue();
                value.userExperience = source.userExperience.intValue();
                value.anchorDaySignCount = source.anchorDaySignCount.intValue();
                value.userForAnchorTotalCount = source.userForAnchorTotalCount.intValue();
                value.maxContSignCount = source.maxContSignCount.intValue();
                value.rank = source.rank.intValue();
            } catch (Throwable e) {
                MLog.error("ArtistDataRspEntValueConverter", "[IsSignin2EntValue] convert to pc li is signin 2 rsp ent value error!" + e);
            }
        }
        return value;
    }

}
