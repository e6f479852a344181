/*
 * Wraps a key-value map and reads and writes one integer, the direction type, under the key
 * "drt_tp", with 0 as the fallback when the read throws ParamException.
 */
package com.fenrenia.oaps.ad.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class DirectionInfo extends BaseParams {

    protected DirectionInfo(Map<String, Object> data) {
        super(data);
    }

    /**
     * Static factory that passes the map to the BaseParams constructor; the result of set is cast
     * back to DirectionInfo so the setter returns this type.
     */
    public static DirectionInfo wrapper(Map<String, Object> data) {
        return new DirectionInfo(data);
    }

    public DirectionInfo setDirectionType(int type) {
        return (DirectionInfo) set("drt_tp", type);
    }

    /**
     * Returns 0 on ParamException, not -1. NumberFormatException is not caught, so it reaches the
     * caller.
     */
    public int getDirectionType() {
        int directionType;
        try {
            directionType = getInt("drt_tp");
        } catch (ParamException e) {
            directionType = 0;
        }
        return directionType;
    }

}
