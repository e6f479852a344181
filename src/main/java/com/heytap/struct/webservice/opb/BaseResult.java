/*
 * Pairs a ResultInfo (first) with a typed payload (second); a null status with a present payload
 * marks cached data.
 */
package com.heytap.struct.webservice.opb;

import android.util.Pair;

public class BaseResult<T> extends Pair<ResultInfo, T> {

    public BaseResult(ResultInfo mResultInfo, T response) {
        super(mResultInfo, response);
    }

    /**
     * get cache data if return true
     */
    public boolean isFromCache() {
        return first == null && second != null;
    }
}
