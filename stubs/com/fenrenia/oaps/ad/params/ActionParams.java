// Stand-in for the oaps market SDK's base of its ad action params (callers:
// ad.params.booking.BookingParams).
package com.fenrenia.oaps.ad.params;

import java.util.Map;

public class ActionParams extends BaseParams {

    protected ActionParams(Map<String, Object> params) {
        super(params);
    }
}
