// Stand-in for the oaps market SDK's base of its booking params (callers:
// params.booking.BookingParams, DataMd5Verifier): carries the MD5 of the returned data ("byd_md5").
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.ParamKeys;

import java.util.Map;

public class BookingBaseParams extends BaseParams {

    protected BookingBaseParams(Map<String, Object> params) {
        super(params);
    }

    public static BookingBaseParams wrapper(Map<String, Object> params) {
        return new BookingBaseParams(params);
    }

    /** "" when unset. */
    public String getDataMd5() {
        return contains(ParamKeys.KEY_BYD_MD5) ? String.valueOf(get(ParamKeys.KEY_BYD_MD5)) : "";
    }
}
