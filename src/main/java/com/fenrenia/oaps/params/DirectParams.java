/*
 * Adds one integer type field under "drt_tp" to the base parameters; getDrtType returns 0 when the
 * lookup throws ParamException, so an absent type and an explicit 0 look the same.
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class DirectParams extends BaseParams {

    //类型参数的key
    private static final String DIRECT_TYPE = "drt_tp";


    protected DirectParams(Map<String, Object> extra) {
        super(extra);
    }

    public static DirectParams create5(Map<String, Object> extra) {
        return new DirectParams(extra);
    }

    public DirectParams setDrtType(int drtType) {
        return (DirectParams) set(DIRECT_TYPE, drtType);
    }

    public int getDrtType() {
        try {
            return getInt(DIRECT_TYPE);
        } catch (ParamException ignore) {
            return 0;
        }
    }
}
