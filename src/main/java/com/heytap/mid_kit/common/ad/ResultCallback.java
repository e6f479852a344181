/*
 * Generic callback that maps one parameter to a result.
 */
package com.heytap.mid_kit.common.ad;

public interface ResultCallback<Param,Result> {
    Result onResult(Param result);
}
