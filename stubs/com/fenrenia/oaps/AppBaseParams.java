// Stand-in for the oaps market SDK's base of its app request params (callers:
// b.request.AppInfoParams).
package com.fenrenia.oaps;

import com.fenrenia.oaps.params.BaseParams;

import java.util.Map;

public class AppBaseParams extends BaseParams {

    protected AppBaseParams(Map<String, Object> params) {
        super(params);
    }
}
