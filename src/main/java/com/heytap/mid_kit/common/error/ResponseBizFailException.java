/*
 * Checked exception that carries the ResultInfo of a failed business response, so callers can read
 * it back through getInfo.
 */
package com.heytap.mid_kit.common.error;

import com.heytap.struct.webservice.opb.ResultInfo;

public class ResponseBizFailException extends Exception {
    private ResultInfo info;

    public ResponseBizFailException(ResultInfo info) {
        this.info = info;
    }

    public ResultInfo getInfo() {
        return info;
    }
}
