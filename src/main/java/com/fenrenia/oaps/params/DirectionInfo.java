/*
 * Typed view over a parameter map that stores a direction type as an int under "drt_tp".
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class DirectionInfo extends BaseParams {
    protected DirectionInfo(Map<String, Object> map) {
        super(map);
    }

    public static DirectionInfo wrapper(Map<String, Object> params) {
        return new DirectionInfo(params);
    }

    public DirectionInfo setDirectionType(int type) {
        return (DirectionInfo) set("drt_tp", type);
    }

    public int getDirectionType() {
        try {
            // Falls back to 0 on ParamException, so a missing value reads the same as a stored 0.
            return getInt("drt_tp");
        } catch (ParamException e) {
            return 0;
        }
    }
}
